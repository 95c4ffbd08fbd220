package app.map.usecase

import app.error.AppError
import app.common.usecase.UseCase
import app.di2.AppModule
import app.itinerary.DistanceUseCase
import com.google.android.gms.maps.model.LatLng
import com.dalsanex.rtm.domain_android.model.common.MapMarkerVo
import org.kodein.di.instance
import java.util.Collections

/**
 * UseCase de tri des markers par distance croissante par rapport à la position de l'utilisateur.
 * Retourne le marker le plus proche.
 */
class MarkerDistanceSorter : UseCase<MarkerDistanceSorter.Params, MapMarkerVo>() {
    /**
     * Classe utilisée pour les params du UseCase
     *
     * @param markers liste des markers à trier
     * @param currentPosition la position de l'utilisateur
     */
    data class Params(
        val markers: List<MapMarkerVo>,
        val currentPosition: LatLng
    )

    private val calculateDistanceUseCase by AppModule.di.instance<DistanceUseCase>()
    /**
     * Returns the marker nearest to currentPosition. With an empty list, first() throws
     * NoSuchElementException.
     */
    override suspend fun doRun(params: Params?): MapMarkerVo {
        if (params == null) {
            throw AppError.MissingParams
        }
        val list = params.markers

        /**
         * Reorders the caller's list in place rather than a copy.
         */
        Collections.sort(list) { o1: MapMarkerVo, o2: MapMarkerVo ->
            val a1 = o1.markerOptions.position.latitude
            val b1 = o1.markerOptions.position.longitude
            val a2 = o2.markerOptions.position.latitude
            val b2 = o2.markerOptions.position.longitude
            // Both distances are recomputed on every comparison, so sorting n markers costs about
            // 2·n·log n distance calls.
            val firstDistance: Float = calculateDistanceUseCase.executeSync(
                DistanceUseCase.Params(
                    lat1 = params.currentPosition.latitude,
                    long1 = params.currentPosition.longitude,
                    lat2 = a1,
                    long2 = b1
                )
            )
            val secondDistance: Float = calculateDistanceUseCase.executeSync(
                DistanceUseCase.Params(
                    lat1 = params.currentPosition.latitude,
                    long1 = params.currentPosition.longitude,
                    lat2 = a2,
                    long2 = b2
                )
            )
            // The distances are compared directly, without truncation.
            return@sort firstDistance.compareTo(secondDistance)
        }
        return list.first()
    }
}
