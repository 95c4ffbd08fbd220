/*
 * Looks up complete stations by line name, direction and station name, and treats an empty outcome
 * as an error. Because fetchStations turns exceptions into an empty list, doRun reports a failed
 * lookup and a lookup with no matches as the same AppError.NotFound.
 */
package app.map.station

import app.common.usecase.UseCase
import com.dalsanex.rtm.domain_android.model.station.StationCompleteVo
import app.error.AppError

class StationCompleteLookupUseCase(private val getStationsForNameUseCase: GetStationsFromLineUseCase) :
    UseCase<StationCompleteLookupUseCase.Params, List<StationCompleteVo>>() {
    // Any failure of the lookup yields an empty list
    private fun fetchStations(lineName: String, direction: Int, stationName: String): List<StationCompleteVo> =
        try {
            getStationsForNameUseCase.executeSync(GetStationsFromLineUseCase.Params(lineName, direction, stationName))
        } catch (e1: Exception) {
            // The exception is only printed, so callers never see its type or message.
            e1.printStackTrace()
            ArrayList<StationCompleteVo>()
        }

    protected override suspend fun doRun(params: Params?): List<StationCompleteVo> {
        val holder = params ?: throw AppError.NullParamHolder
        val localVehicles = fetchStations(holder.lineCialName, holder.direction, holder.stationName)
        // A successful call therefore returns a list with at least one station.
        if (localVehicles.isEmpty()) throw AppError.NotFound("Not found")
        return localVehicles
    }

    data class Params(val lineCialName: String, val direction: Int, val stationName: String)
}
