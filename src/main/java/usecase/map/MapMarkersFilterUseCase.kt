/*
 * Selects which map markers to display for the current filter, viewport and zoom. Each marker's
 * filter type is first remapped, so that some operators' bus stations and the bicycle and scooter
 * subtypes group under a main type. Then three checks must all pass. With a filter chosen, only
 * the type must match; with no filter, the marker must also lie on screen or be of an always-shown
 * kind and meet its zoom threshold.
 */
package usecase.map

import com.google.android.gms.maps.model.LatLngBounds
import com.dalsanex.rtm.domain_android.model.around_me.FilterType
import com.dalsanex.rtm.domain_android.model.common.MapMarkerVo
import com.dalsanex.rtm.domain_android.model.map.MapStationVo
import app.error.AppError
import usecase2.UseCase

class MapMarkersFilterUseCase : UseCase<MapMarkersFilterUseCase.Params, List<MapMarkerVo>>() {

    override suspend fun doExecute(params: Params?): List<MapMarkerVo> {
        // A null params throws NullParamHolder instead of returning an empty list.
        return params?.let {
            val visibleMarkers = arrayListOf<MapMarkerVo>()
            params.mapMarkers.forEach {
                var currentFilterType: FilterType? = it.filterType
                // Bus stations of these operators are filtered as scooters
                if (it is MapStationVo && currentFilterType == FilterType.BUS && (it.operator.contains("C13") || it.operator.contains("LER"))) {
                    currentFilterType = FilterType.SCOOTER
                }
                // The sub-types fold into their parent only when that parent is the chosen filter.
                if (params.filterType == FilterType.BICYCLE && (currentFilterType == FilterType.BICYCLE_STATION || currentFilterType == FilterType.BICYCLE_SHELTERS)) {
                    currentFilterType = FilterType.BICYCLE
                }
                if (params.filterType == FilterType.SCOOTER && currentFilterType == FilterType.SCOOTER_BLABLARIDE) {
                    currentFilterType = FilterType.SCOOTER
                }
                // A marker whose filter type is null fails here whenever a filter is set, and
                // fails the zoom check otherwise, so it is never shown.
                val isSameFilterType: Boolean =
                    (params.filterType == null || params.filterType == currentFilterType)
                // Uses the marker's original type, not the remapped one. With null bounds, only
                // parking, sea shuttle, tramway and subway markers pass.
                val isVisibleOnScreenOrAlwaysShown: Boolean = (params.filterType != null
                        || it.filterType == FilterType.PARKING || it.filterType == FilterType.SEA_SHUTTLE
                        || it.filterType == FilterType.TRAMWAY || it.filterType == FilterType.SUBWAY
                        || params.latLngBounds?.contains(it.markerOptions.position) ?: false)
                // Example: with no filter, zoom 14 hides a marker whose zoom threshold is 15, and
                // zoom 15 shows it. A null current zoom hides every unfiltered marker.
                val isBelowZoom: Boolean = params.filterType != null || (currentFilterType?.zoomType?.let { zoomType -> params.currentZoom != null && zoomType.zoom <= params.currentZoom } ?: false)

                if (isSameFilterType && isVisibleOnScreenOrAlwaysShown && isBelowZoom) {
                    visibleMarkers.add(it)
                }
            }
            visibleMarkers
        } ?: throw AppError.NullParamHolder
    }

    data class Params(
        val mapMarkers: List<MapMarkerVo>,
        val filterType: FilterType?,
        val latLngBounds: LatLngBounds?,
        val currentZoom: Float?
    )
}
