/*
 * Converts the DravetorStationVo list passed in Params into MapDravetorStationVo items for the
 * map, without touching any repository.
 */
package usecase.dravetor

import app.common.usecase.UseCase
import app.map.mapper.DravetorStationMapper
import com.dalsanex.rtm.domain_android.model.dravetor.DravetorStationVo
import com.dalsanex.rtm.domain_android.model.map.MapDravetorStationVo
import app.error.AppError as Failure

class MapDravetorStationsUseCase(private val mapper: DravetorStationMapper):
    UseCase<MapDravetorStationsUseCase.Params, List<MapDravetorStationVo>>() {
    override suspend fun doRun(params: Params?): List<MapDravetorStationVo> {
        // Null params throw MissingParams rather than producing an empty list.
        if (params == null) throw Failure.MissingParams
        return mapper.convertAll(params.stations,MapDravetorStationVo::class.java)
    }
    data class Params(val stations: List<DravetorStationVo>)
}
