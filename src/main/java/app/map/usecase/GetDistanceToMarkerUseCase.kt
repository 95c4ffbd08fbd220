/*
 * Computes how far a map marker is from the current position and returns that distance as a Float,
 * paired with the marker that was passed in, so callers can tell which marker each distance
 * belongs to. The work is delegated to the itinerary DistanceUseCase, with the marker's
 * coordinates passed first and the current position second.
 */
package app.map.usecase

import app.error.AppError
import app.common.usecase.UseCase
import app.di2.AppModule
import com.google.android.gms.maps.model.LatLng
import app.itinerary.DistanceUseCase as CalculateDistanceUseCase
import com.dalsanex.rtm.domain_android.model.common.MapMarkerVo
import org.kodein.di.instance

class GetDistanceToMarkerUseCase :
    UseCase<GetDistanceToMarkerUseCase.Params, Pair<Float, MapMarkerVo>>() {
    data class Params(
        val marker: MapMarkerVo,
        val currentPosition: LatLng,
    )
    /**
     * Resolved from the Kodein container in AppModule instead of being injected through the
     * constructor like the dependencies of the other use cases.
     */
    private val calculateDistanceUseCase: CalculateDistanceUseCase by AppModule.di.instance()
    override suspend fun doRun(params: Params?): Pair<Float, MapMarkerVo> {
        if (params == null) throw AppError.NullParamHolder
        val marker =  params.marker
        val markerPosition = marker.markerOptions.position


        val distance = calculateDistanceUseCase.executeSync(CalculateDistanceUseCase.Params(
            markerPosition.latitude,
            markerPosition.longitude,
            params.currentPosition.latitude,
            params.currentPosition.longitude
        )).toFloat()

        return Pair(distance, marker)
    }

}
