/*
 * Fetches the vehicles for a line reference through SearchVehiclesByLineUseCase, then converts the
 * whole result to MapVehicleVo with VehicleMapper in one convertAll call. Null params raise
 * AppError.NullParamHolder.
 */
package app.map.usecase

import app.error.AppError
import app.common.usecase.UseCase
import app.map.mapper.VehicleMapper
import usecase.map.SearchVehiclesByLineUseCase
import com.dalsanex.rtm.domain_android.model.map.MapVehicleVo

class GetMapVehiclesByLineUseCase(
    private val searchVehiclesByLineUseCase: SearchVehiclesByLineUseCase,
    private val mapVehicleMapper: VehicleMapper,
) : UseCase<GetMapVehiclesByLineUseCase.Params, List<MapVehicleVo>>() {

    data class Params(
        val lineRef: String,
    )

    override suspend fun doRun(params: Params?): List<MapVehicleVo> {
        if (params == null) throw AppError.NullParamHolder
        /**
         * Errors from the search are not caught here and reach the caller of doRun unchanged.
         */
        return searchVehiclesByLineUseCase.executeSync(SearchVehiclesByLineUseCase.Params(params.lineRef))
            .let { mapVehicleMapper.convertAll(it, MapVehicleVo::class.java) }
    }
}
