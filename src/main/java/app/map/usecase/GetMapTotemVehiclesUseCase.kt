/*
 * Converts TotemVehicleVo items into MapTotemVehicleVo map items with a single TotemVehicleMapper
 * convertAll call. The Params field named stations holds those totem vehicles, and null params
 * raise AppError.NullParamHolder.
 */
package app.map.usecase

import app.error.AppError
import app.common.usecase.UseCase
import app.map.mapper.TotemVehicleMapper
import com.dalsanex.rtm.domain_android.model.map.MapTotemVehicleVo
import com.dalsanex.rtm.domain_android.model.totem.TotemVehicleVo

class GetMapTotemVehiclesUseCase(
    private val mapper: TotemVehicleMapper,
) : UseCase<GetMapTotemVehiclesUseCase.Params, List<MapTotemVehicleVo>>() {

    data class Params(
        val stations: List<TotemVehicleVo>,
    )

    override suspend fun doRun(params: Params?): List<MapTotemVehicleVo> {
        if (params == null) throw AppError.NullParamHolder
        return mapper.convertAll(params.stations, MapTotemVehicleVo::class.java)
    }
}
