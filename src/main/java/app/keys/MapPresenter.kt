/*
 * Declares the presenter side of the map screen. It has handlers for the station, line and
 * line-removal events from app.filter, for marker and polyline clicks, for filter choices, and for
 * point and path sections to draw, plus calls to load lines and reload markers.
 */
package app.keys

import app.filter.LineRemovedEvent
import app.filter.ShowLineEvent
import app.filter.ShowSelectedStationEvent
import app.filter.ShowStationsEvent
import com.dalsanex.rtm.domain_android.model.around_me.FilterType
import com.dalsanex.rtm.domain_android.model.common.MapMarkerVo
import com.dalsanex.rtm.domain_android.model.common.MapPolylineVo
import com.dalsanex.rtm.domain_android.model.map.MapPathSectionVo
import com.dalsanex.rtm.domain_android.model.map.MapPointSectionVo
import traffic.ui.BaseActivityUtils

/**
 * What MapsFragment asks of its presenter (MapsPresenter).
 */
interface MapPresenter : BaseActivityUtils {
    fun onShowSelectedStation(event: ShowSelectedStationEvent)
    fun receivePointSectionMapEvent(points: List<MapPointSectionVo>)
    fun onMarkerClick(mapMarkerVo: MapMarkerVo)
    fun loadLines()
    fun onShowStations(event: ShowStationsEvent)
    fun onShowLine(event: ShowLineEvent)
    fun onLineRemoved(event: LineRemovedEvent)
    fun reloadMarkers()
    fun onPolylineClick(mapPolylineVo: MapPolylineVo)
    fun applyFilter(filterType: FilterType)
    fun showPaths(paths: List<MapPathSectionVo>)
    /**
     * Unlike applyFilter, this takes a nullable FilterType, so implementations must handle a null
     * choice.
     */
    fun onFilterSelected(type: FilterType?)
}
