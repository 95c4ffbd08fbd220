/*
 * Expands one network point name into complete stations, one for each station line listed there.
 * It first resolves the station through GetStationFromNomPtReseauUseCase. It then asks
 * PririVikByNameUseCase for lines using that station's own nomPtReseau rather than the raw input.
 * Finally it merges the same station with each returned line.
 */
package app.map.station

import app.common.usecase.UseCase
import app.di2.AppModule
import app.stationmap.StationCompleteMapper
import app.station2.GetStationFromNomPtReseauUseCase
import com.dalsanex.rtm.domain_android.model.station.StationCompleteVo
import app.error.AppError
import org.kodein.di.instance

class StationsOfPtNetworkUseCase(
    private val getStationsLineWithNameUseCase: PririVikByNameUseCase,
    private val stationMerger: StationCompleteMapper
) : UseCase<StationsOfPtNetworkUseCase.Params, List<StationCompleteVo>>() {
    /**
     * This dependency is resolved lazily from AppModule.di on first access, unlike the two passed
     * to the constructor.
     */
    private val getStationFromNomPtReseauUseCase: GetStationFromNomPtReseauUseCase by AppModule.di.instance()

    data class Params(val ptNetworkName: String)

    protected override suspend fun doRun(params: Params?): List<StationCompleteVo> {
        val holder = params ?: throw AppError.NullParamHolder
        val localStation = getStationFromNomPtReseauUseCase.executeSync(GetStationFromNomPtReseauUseCase.Params(holder.ptNetworkName))
        // The lines are queried by the resolved station's nomPtReseau, so an input name is only
        // usable if GetStationFromNomPtReseauUseCase can resolve it.
        val list = getStationsLineWithNameUseCase.executeSync(PririVikByNameUseCase.Params(localStation.nomPtReseau))
        val arrayList = ArrayList<StationCompleteVo>()
        // An empty line list yields an empty result here, not the NotFound that
        // StationCompleteLookupUseCase raises.
        for (vo in list) {
            arrayList.add(stationMerger.toStationComplete(localStation, vo))
        }
        return arrayList
    }
}
