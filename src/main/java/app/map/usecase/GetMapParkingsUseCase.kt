/*
 * Converts caller-supplied domain parkings into MapParkingVo map items with a single ParkingMapper
 * convertAll call; nothing is fetched here, and null params raise AppError.NullParamHolder.
 */
package app.map.usecase

import app.error.AppError
import app.common.usecase.UseCase
import app.map.mapper.ParkingMapper
import com.dalsanex.rtm.domain.model.parking.ParkingVo
import com.dalsanex.rtm.domain_android.model.map.MapParkingVo

class GetMapParkingsUseCase(
    private val mapper: ParkingMapper,
) : UseCase<GetMapParkingsUseCase.Params, List<MapParkingVo>>() {

    data class Params(
        val parkings: List<ParkingVo>,
    )

    override suspend fun doRun(params: Params?): List<MapParkingVo> {
        if (params == null) throw AppError.NullParamHolder
        return mapper.convertAll(params.parkings, MapParkingVo::class.java)
    }
}
