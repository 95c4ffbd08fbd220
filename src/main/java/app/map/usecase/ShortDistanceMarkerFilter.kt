package app.map.usecase

import app.error.AppError
import app.common.usecase.UseCase
import app.di2.AppModule
import app.format.ItineraryTracker
import com.google.android.gms.maps.model.LatLng
import com.dalsanex.rtm.domain_android.model.common.MapMarkerVo
import org.kodein.di.instance

/**
 * UseCase de filtrage des markers par distance.
 * Ne retourne que les markers dans un rayon de 200 mètres par rapport à la position à filtrer.
 * Calcule également la distance entre la position de l'utilisateur et le marker.
 */
class ShortDistanceMarkerFilter(
    private val getMarkerDistanceUseCase: GetDistanceToMarkerUseCase
) : UseCase<ShortDistanceMarkerFilter.Params, List<Pair<Float, MapMarkerVo>>>() {
    /**
     * Sorts by Float distance, ascending. Ties keep their input order because sortedWith is
     * stable.
     */
    class ShortDistanceComparator : Comparator<Pair<Float, MapMarkerVo>> {
        override fun compare(
            pair: Pair<Float, MapMarkerVo>,
            pair2: Pair<Float, MapMarkerVo>
        ): Int =
            compareValues(pair.first, pair2.first)
    }

    /**
     * Classe utilisée pour les params du UseCase
     *
     * @param markers liste des markers à filtrer
     * @param currentPosition la position de l'utilisateur
     * @param positionToFilter la position pour filter (par défaut, la même que currentPosition)
     */
    data class Params(
        val markers: List<MapMarkerVo>,
        val currentPosition: LatLng,
        val positionToFilter: LatLng = currentPosition
    )

    companion object {
        /**
         * Can be read anywhere but set only through setSkipDistanceUpdates. NearbyMarkerFilter
         * also checks it in its distance loops.
         */
        var skipDistanceUpdates = false
            private set

        fun setSkipDistanceUpdates(skipUpdates: Boolean) {
            skipDistanceUpdates = skipUpdates
        }
    }

    private val locationHelper by AppModule.di.instance<ItineraryTracker>()
    override suspend fun doRun(params: Params?): List<Pair<Float, MapMarkerVo>> {
        if (params == null) {
            throw AppError.MissingParams
        }
        // On calcule la distance entre chaque marker et la position à filtrer
        for (i in params.markers.indices) {
            // Once the flag is set, the remaining markers keep their previously stored distance.
            // The 200 m test below then uses those stored values.
            if (skipDistanceUpdates) {
                break
            }

            val position = params.markers[i].markerOptions.position
            // Writes onto the marker objects in the caller's list, so callers see the updated
            // distances.
            params.markers[i].distance = locationHelper.distanceMeters(
                position.latitude,
                position.longitude,
                params.positionToFilter.latitude,
                params.positionToFilter.longitude
            )
        }

        // Reset after every run, so a skip request lasts at most until the end of the run that
        // sees it.
        skipDistanceUpdates = false

        // On récupère uniquement la liste des markers à moins de 200 mètres de la position à filtrer
        // On récupère la distance entre la position de l'utilisateur et le marker
        // Puis, on trie la liste par distance croissante pour afficher les plus proches en premier dans la liste
        return params.markers.filter { it.distance <= 200f }.map {
            // The 200 m test used positionToFilter, but the returned distance is from
            // currentPosition. The two agree only when the default positionToFilter is used.
            getMarkerDistanceUseCase.executeSync(
                GetDistanceToMarkerUseCase.Params(
                    marker = it,
                    currentPosition = params.currentPosition
                )
            )
        }.sortedWith(ShortDistanceComparator())
    }
}
