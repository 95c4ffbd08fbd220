/*
 * Fetches vehicle activities for one line reference from the activity service and maps each to a
 * VehicleVo.
 */
package usecase.map

import app.common.usecase.UseCase
import com.dalsanex.rtm.domain_android.model.vehicule.VehicleVo
import app.error.AppError
import remote.service.ActivityService
import vehicle.VehicleDetailsMapper

class SearchVehiclesByLineUseCase(
    private val repo: ActivityService,
    private val mapper: VehicleDetailsMapper
) : UseCase<SearchVehiclesByLineUseCase.Params, List<VehicleVo>>() {

    override suspend fun doRun(params: Params?): List<VehicleVo> {
        if (params != null) {
            // Result order follows the service response, and a null params throws NullParamHolder
            // before any fetch.
            val result = repo.fetchActivities(params.lineRef)
            return result.map { mapper.convert(it, VehicleVo::class.java)  }
        } else {
            throw AppError.NullParamHolder
        }
    }

    data class Params(val lineRef: String)
}
