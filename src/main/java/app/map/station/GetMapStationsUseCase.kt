/*
 * Loads all stations through the general stations use case, drops subsidiary stations whose
 * operator is not "C13", and converts the remainder into map station objects.
 */
package app.map.station

import app.common.usecase.UseCase
import app.map.mapper.StationMapper as MapStationMapper
import app.map.station.GetStationsUseCase as GetAllStationsUseCase
import com.dalsanex.rtm.domain_android.model.map.MapStationVo

class GetMapStationsUseCase(
    private val getAllStationsUseCase: GetAllStationsUseCase,
    private val mapper: MapStationMapper,
) : UseCase<Unit, List<MapStationVo>>() {

    override suspend fun doRun(params: Unit?): List<MapStationVo> {
        // Subsidiary stations are only kept for operator "C13"
        val stations = getAllStationsUseCase.executeSync()
            .filter { !(it.isSubsidiary && it.operator != "C13") }
        // Conversion runs after filtering, so dropped stations never reach the mapper.
        return mapper.convertAll(stations, MapStationVo::class.java)
    }
}
