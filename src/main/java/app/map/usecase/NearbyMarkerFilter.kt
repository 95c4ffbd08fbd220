/*
 * Keeps the map markers that lie inside the visible bounds and returns them paired with their
 * distance to the user, nearest first. When the limit is lifted, or when the bounds' diagonal is
 * over 1000 m, markers are first grouped by class and each large group is trimmed by distance from
 * positionToFilter. doRun must set the markers field before groupByTypeAndFilter runs, because the
 * helpers read and reassign that field. The companion flag is shared by every instance and is
 * cleared after each grouping pass.
 */
package app.map.usecase

import app.error.AppError
import app.common.usecase.UseCase
import app.di2.AppModule
import app.format.ItineraryTracker
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.dalsanex.rtm.domain_android.model.common.MapMarkerVo
import com.dalsanex.rtm.domain_android.model.line.LineType
import com.dalsanex.rtm.domain_android.model.map.MapStationVo
import org.kodein.di.instance
import kotlin.reflect.KClass

class NearbyMarkerFilter(
    private val getMarkerDistanceUseCase: GetDistanceToMarkerUseCase
) : UseCase<NearbyMarkerFilter.Params, List<Pair<Float, MapMarkerVo>>>() {
    /**
     * Orders pairs only by their Float. sortedWith is stable, so markers at equal distance keep
     * their input order.
     */
    class NearbyDistanceComparator : Comparator<Pair<Float, MapMarkerVo>> {
        override fun compare(
            pair: Pair<Float, MapMarkerVo>,
            pair2: Pair<Float, MapMarkerVo>
        ): Int =
            compareValues(pair.first, pair2.first)
    }

    companion object {
        /**
         * While true, the distance loops stop at once and the filters use each marker's stored
         * distance.
         */
        private var skipDistanceUpdates = false

        fun setSkipDistanceUpdates(skipUpdates: Boolean) {
            skipDistanceUpdates = skipUpdates
        }
    }

    data class Params(
        val markers: List<MapMarkerVo>,
        val currentPosition: LatLng,
        val positionToFilter: LatLng,
        val bounds: LatLngBounds,
        val shouldNotLimitByDistance: Boolean
    )

    private val locationHelper by AppModule.di.instance<ItineraryTracker>()
    /**
     * This is the working list. doRun fills it, and each filter helper replaces it with a narrower
     * copy.
     */
    private var markers: List<MapMarkerVo> = listOf()

    private fun <EntryType : Any> filterByType(
        type: KClass<EntryType>,
        entries: List<MapMarkerVo>,
        positionToFilter: LatLng,
        shouldNotLimitByDistance: Boolean
    ) {
        /**
         * Groups of 10 or fewer are left alone. A larger group refreshes the distance of every
         * marker in the field, not only that group's. It then drops markers of this class that are
         * over 1000 m, unless the limit is lifted. For example, with 12 entries and the limit on,
         * a marker of that class at 1500 m goes and other classes stay.
         */
        if (entries.size > 10) {
            for (i in markers.indices) {
                if (skipDistanceUpdates) {
                    break
                }

                val position = markers[i].markerOptions.position
                markers[i].distance = locationHelper.distanceMeters(
                    position.latitude,
                    position.longitude,
                    positionToFilter.latitude,
                    positionToFilter.longitude
                )
            }

            markers = markers.filter {
                it::class == type && (shouldNotLimitByDistance || it.distance <= 1000f) || it::class != type
            }
        }
    }

    private fun filterStations(positionToFilter: LatLng, shouldNotLimitByDistance: Boolean) {
        // Runs only when the field holds more than 10 MapStationVo. Only BUS and NIGHTBUS stations
        // over 1000 m are dropped. Other line types are kept, and so is any marker whose runtime
        // class is not exactly MapStationVo.
        if (markers.filterIsInstance<MapStationVo>().size > 10) {
            for (i in markers.indices) {
                if (skipDistanceUpdates) {
                    break
                }

                val position = markers[i].markerOptions.position
                markers[i].distance = locationHelper.distanceMeters(
                    position.latitude,
                    position.longitude,
                    positionToFilter.latitude,
                    positionToFilter.longitude
                )
            }

            markers = markers.filter {
                when (it.javaClass) {
                    MapStationVo::class.java -> {
                        val type: LineType = LineType.findLineType((it as MapStationVo).type)

                        when (type) {
                            LineType.BUS, LineType.NIGHTBUS ->
                                it.distance <= 1000f || shouldNotLimitByDistance
                            else -> true
                        }
                    }
                    else -> true
                }
            }
        }
    }

    private fun groupByTypeAndFilter(params: Params) {
        // The groups are built once from the list as it is now. Later reassignments of the field
        // do not change which helpers run.
        markers.groupBy { it::class }.forEach {
            when (it.key) {
                MapStationVo::class -> filterStations(
                    positionToFilter = params.positionToFilter,
                    shouldNotLimitByDistance = params.shouldNotLimitByDistance
                )
                else -> filterByType(
                    type = it.key,
                    entries = it.value,
                    positionToFilter = params.positionToFilter,
                    shouldNotLimitByDistance = params.shouldNotLimitByDistance
                )
            }
        }

        // Clearing the flag here makes a skip request cover only one grouping pass.
        skipDistanceUpdates = false
    }

    override suspend fun doRun(params: Params?): List<Pair<Float, MapMarkerVo>> {
        if (params == null) {
            throw AppError.MissingParams
        }
        markers = params.markers
        // Measured corner to corner, northeast to southwest. It is false whenever the limit is
        // lifted, and in that case the filters run because of the first condition.
        val isFar = !params.shouldNotLimitByDistance && locationHelper.distanceMeters(
            params.bounds.northeast.latitude,
            params.bounds.northeast.longitude,
            params.bounds.southwest.latitude,
            params.bounds.southwest.longitude
        ) > 1000f

        // On filtre d'abord la liste des markers par type quand la zone de visibilité dépasse 1000 mètres
        if (params.shouldNotLimitByDistance || isFar) {
            groupByTypeAndFilter(params)
        }

        // Ensuite on récupère uniquement les markers visible dans la zone visibilité
        val markersInBounds = markers.filter { it.markerOptions.position in params.bounds }

        // Enfin, on récupère la distance entre la position de l'utilisateur et le marker
        // Puis, on trie la liste par distance croissante pour afficher les plus proches en premier dans la liste
        return markersInBounds.map {
            // Each visible marker becomes the pair returned by GetDistanceToMarkerUseCase,
            // measured from currentPosition. The result is then sorted ascending by that distance.
            getMarkerDistanceUseCase.executeSync(
                GetDistanceToMarkerUseCase.Params(
                    marker = it,
                    currentPosition = params.currentPosition
                )
            )
        }.sortedWith(NearbyDistanceComparator())
    }
}
