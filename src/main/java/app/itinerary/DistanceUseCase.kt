/*
 * Returns the tracker's distanceMeters result between two coordinate pairs and rejects a null
 * parameter object with AppError.InvalidParameter. CalculateCurrentStepUseCase uses the same
 * tracker method for its 20 m checks.
 */
package app.itinerary

import app.di2.di
import app.error.AppError
import app.format.ItineraryTracker as ItineraryLocationSingleton
import usecase2.UseCase
import org.kodein.di.instance

class DistanceUseCase : UseCase<DistanceUseCase.Params, Float>() {

    data class Params(val lat1: Double, val long1: Double, val lat2: Double, val long2: Double)

    private val locationHelper: ItineraryLocationSingleton by di.instance()

    override suspend fun doExecute(params: Params?): Float {
        if (params == null) {
            throw AppError.InvalidParameter
        }
        return locationHelper.distanceMeters(params.lat1, params.long1, params.lat2, params.long2)
    }
}
