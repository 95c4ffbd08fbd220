/*
 * Builds one flat list of complete map stations for a commercial line.
 * GetStationsGroupedByDirectionUseCase returns the stations grouped by direction. Each group is
 * converted with StationCompleteMapper, and the groups are then concatenated. As a result, a
 * station present in both directions appears once per direction.
 */
package app.map.usecase

import app.error.AppError
import app.common.usecase.UseCase
import app.map.mapper.StationCompleteMapper
import app.map.station.GetStationsGroupedByDirectionUseCase
import com.dalsanex.rtm.domain_android.model.map.MapStationCompleteVo

class GetLineStationsCompleteUseCase(
    private val getLineStationsUseCase: GetStationsGroupedByDirectionUseCase,
    private val mapStationCompleteMapper: StationCompleteMapper,
) : UseCase<GetLineStationsCompleteUseCase.Params, List<MapStationCompleteVo>>() {

    data class Params(val commercialLineName: String)

    override suspend fun doRun(params: Params?): List<MapStationCompleteVo> {
        if (params == null) throw AppError.NullParamHolder
        return getLineStationsUseCase
            .executeSync(
                GetStationsGroupedByDirectionUseCase.Params(
                    params.commercialLineName,
                ),
            )
            .map {
                // it.value is the station list of one direction; the direction key is dropped and
                // does not appear in the result.
                mapStationCompleteMapper.convertAll(it.value, MapStationCompleteVo::class.java)
            }
            .flatten()
    }
}
