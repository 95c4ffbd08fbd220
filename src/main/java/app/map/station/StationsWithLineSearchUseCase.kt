/*
 * For each network point name, fetches that point's stations and loads each station's complete
 * line by reference. The stations and lines are paired, the per-name lists are flattened in input
 * order, and stations whose line could not be loaded are dropped.
 */
package app.map.station

import app.common.usecase.UseCase
import app.error.AppError
import app.line.GetLineByRef
import com.dalsanex.rtm.domain.model.line.LineVo
import com.dalsanex.rtm.domain_android.model.station.StationWithLineVo

class StationsWithLineSearchUseCase(
    private val getCompleteLineUseCase: GetLineByRef,
    private val searchStationCompleteByStationUseCase: StationsOfPtNetworkUseCase,
) : UseCase<StationsWithLineSearchUseCase.Params, List<StationWithLineVo>>() {

    data class Params(
        val ptNetworkNames: List<String>,
    )

    override suspend fun doRun(params: Params?): List<StationWithLineVo> {
        if (params == null) throw AppError.MissingParams
        /**
         * Names are handled one after another, each with a synchronous call per station and per
         * line.
         */
        return params.ptNetworkNames.map { ptNetworkName ->
            val stationsComplete = searchStationCompleteByStationUseCase.executeSync(
                StationsOfPtNetworkUseCase.Params(ptNetworkName)
            )
            // Stations whose line cannot be loaded are dropped
            val listWithLine = stationsComplete.map { stationComplete ->
                var completeLine: LineVo? = null
                // Any failure from the line lookup is swallowed, so completeLine stays null and
                // the station is skipped rather than failing the search.
                runCatching {
                    completeLine = getCompleteLineUseCase.executeSync(
                        GetLineByRef.Params(stationComplete.lineRef)
                    )
                }
                if (completeLine != null)
                    StationWithLineVo(
                        station = stationComplete,
                        line = completeLine!!
                    )
                else
                    null

            }
            // Per-name lists can contain nulls; flatten then filterNotNull yields one flat list
            // without them. An empty names list yields an empty result.
            listWithLine
        }.flatten().filterNotNull()
    }

}
