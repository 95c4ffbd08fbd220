/*
 * Presenter for the home map that loads points of interest and line polylines and hands them to
 * the view and to shared map state. Each point-of-interest loader chains two use cases: a fetch
 * whose success result is passed to a map-conversion use case, whose result is stored on the
 * MapLayersViewModel held as poiSingleton and whose markers are handed one by one to MapMarkers
 * with a FilterType. selectFilter records the chosen filter and decides which loaders run,
 * resetView draws the transport lines, and EventBus subscribers add or clear polylines. stop
 * cancels the use cases that these chains and the line loading start.
 */
package home.map.view

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.di2.AppModule
import app.filter.LineRemovedEvent
import app.filter.MarkerClickEvent
import app.keys.MapMarkers
import app.line.GetAllLines
import app.map.station.GetMapStationsUseCase
import app.map.usecase.ZennoToLoader
import app.map.usecase.TordaLioLoader
import app.map.usecase.GetLineStationsCompleteUseCase
import app.map.usecase.GetMapLineUseCase
import app.map.usecase.GetMapLinesUseCase
import app.map.usecase.GetMapParkingsUseCase
import app.map.usecase.GetMapSellersUseCase
import app.map.usecase.GetMapTotemVehiclesUseCase
import app.map.usecase.GetMapVehiclesByLineUseCase
import app.map.usecase.MapBlaBlaRideBikesUseCase
import app.map.usecase.MarkerDistanceSorter
import app.map2.MapLayersViewModel
import app.seller.GetSellersUseCase
import com.dalsanex.rtm.domain_android.usecase.totem.GetTotemVehiclesUseCase as TotemVehiclesUseCase
import app.usecase.bicycle_station.GetBicycleStationsUseCase
import app.usecase.blablaride.GetBlaBlaRideBikesUseCase
import com.google.android.gms.maps.model.LatLng
import com.dalsanex.rtm.domain_android.model.around_me.FilterType
import com.dalsanex.rtm.domain_android.model.common.MapMarkerVo
import com.dalsanex.rtm.domain_android.model.common.MapPolylineVo
import com.dalsanex.rtm.domain_android.model.line.LineType
import com.dalsanex.rtm.domain_android.model.map.MapPathSectionVo
import com.dalsanex.rtm.domain_android.model.map.MapPointSectionVo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.kodein.di.instance
import parking.usecase.GetParkingsUseCase
import traffic.ui.InterstitialPresenter
import usecase.bicycle_shelters.GetBicycleSheltersUseCase
import usecase.dravetor.GetDravetorStationsUseCase
import usecase.dravetor.MapDravetorStationsUseCase

/**
 * Most collaborators come through the constructor, while the parkings, sellers and BlaBlaRide
 * fetch use cases are resolved from AppModule.di by property delegation.
 */
class HomeMapsPresenter(
    view: HomeMapPolylinesView,
    private val getMapStationsUseCase: GetMapStationsUseCase,
    private val getDravetorStationsUseCase: GetDravetorStationsUseCase,
    private val getMapDravetorStationsUseCase: MapDravetorStationsUseCase,
    private val getTotemVehiclesUseCase: TotemVehiclesUseCase,
    private val getMapTotemVehiclesUseCase: GetMapTotemVehiclesUseCase,
    private val getMapParkingsUseCase: GetMapParkingsUseCase,
    private val getBicycleStationsUseCase: GetBicycleStationsUseCase,
    private val getMapBicycleStationsUseCase: TordaLioLoader,
    private val getBicycleSheltersUseCase: GetBicycleSheltersUseCase,
    private val getMapBicycleSheltersUseCase: ZennoToLoader,
    private val getMapSellersUseCase: GetMapSellersUseCase,
    private val getMapBlaBlaRideBikesUseCase: MapBlaBlaRideBikesUseCase,
    private val findFirstNearestMarkerUseCase: MarkerDistanceSorter,
    private val stationsUseCase: GetLineStationsCompleteUseCase,
    private val searchVehiclesByLineUseCase: GetMapVehiclesByLineUseCase,
    private val getMapLineUseCase: GetMapLineUseCase,
    private val poiSingleton: MapLayersViewModel,
    private val context: Context,
    private val getLinesUseCase: GetAllLines,
    private val getMapLinesUseCase: GetMapLinesUseCase
) : InterstitialPresenter<HomeMapPolylinesView>(view), HomeMapsView {

    private val getParkingsUseCase: GetParkingsUseCase by AppModule.di.instance()

    private val getSellersUseCase: GetSellersUseCase by AppModule.di.instance()

    private val getBlaBlaRideBikesUseCase: GetBlaBlaRideBikesUseCase by AppModule.di.instance()

    /**
     * Current filter, or null when none is selected; selectFilter, applyFilter and clearSelection
     * are the methods that write it.
     */
    private var filterType: FilterType? = null

    private var filterApplied: Boolean = false

    private var latLngPairs: List<Pair<String, LatLng>> = ArrayList()

    /**
     * Does nothing when no view is attached, since view is nullable.
     */
    private fun drawPolylines(result: List<MapPolylineVo>) {
        view?.updatePolylines(result)
    }

    /**
     * Two nested asynchronous calls: all lines are fetched first, and only on success are their
     * refs passed to getMapLinesUseCase, whose result is drawn.
     */
    override fun resetView() {
        getLinesUseCase.execute {
            onSuccess { result ->
                val lineTypes: List<LineType> = listOf(LineType.SUBWAY, LineType.TRAMWAY, LineType.BUS, LineType.TRAIN)
                // Only refs whose type maps to one of the four kept types are requested; any other
                // line type is dropped here and never reaches getMapLinesUseCase.
                val lines = result.filter { lineTypes.contains(LineType.findLineType(it.type)) }.map { it.ref }
                getMapLinesUseCase.execute(GetMapLinesUseCase.Params(lines)) {
                    onSuccess { linesResult ->
                        view?.let { view ->
                            // Subsidiary lines are only kept for non-bus line types
                            view.drawPolylines(linesResult.filter {
                                // A subsidiary tramway line is kept, a subsidiary bus line is
                                // dropped, and a non-subsidiary bus line is kept because the else
                                // branch accepts every non-subsidiary line.
                                if (it.isSubsidiary) lineTypes.filter { type -> type != LineType.BUS }.contains(LineType.findLineType(it.type)) else true
                            })
                        }
                    }
                }
            }
        }
    }


    /**
     * Same two-stage chain as every loader below: fetch, convert to map items, store the list on
     * poiSingleton, then pass each item's marker options to MapMarkers under this loader's filter
     * type; no callback runs when either stage fails.
     */
    private fun loadBicycleShelters() {
        getBicycleSheltersUseCase.execute {
            onSuccess { result ->
                getMapBicycleSheltersUseCase.execute(ZennoToLoader.Params(result)) {
                    onSuccess { resultMap ->
                        poiSingleton.bicycleShelters = resultMap
                        resultMap.forEach {
                            MapMarkers.addFilterMarker(it.markerOptions, FilterType.BICYCLE_SHELTERS, context)
                        }
                        view?.hideEmptyState()
                    }
                }
            }
        }
    }

    /**
     * Unlike the shelters loader, each item's level is also passed to MapMarkers.
     */
    private fun loadBicycleStations() {
        getBicycleStationsUseCase.execute {
            onSuccess { result ->
                getMapBicycleStationsUseCase.execute(TordaLioLoader.Params(result)) {
                    onSuccess { resultMap ->
                        poiSingleton.bicycleStations = resultMap
                        resultMap.forEach {
                            MapMarkers.addFilterMarker(it.markerOptions, FilterType.BICYCLE_STATION, context, it.level)
                        }
                        view?.hideEmptyState()
                    }
                }
            }
        }
    }

    /**
     * Items are stored in poiSingleton.dravetorStations and their markers added under
     * FilterType.DRAVETOR without a level.
     */
    private fun loadDravetorStations() {
        getDravetorStationsUseCase.execute {
            onSuccess { result ->
                getMapDravetorStationsUseCase.execute(MapDravetorStationsUseCase.Params(result)) {
                    onSuccess { resultMap ->
                        poiSingleton.dravetorStations = resultMap
                        resultMap.forEach {
                            MapMarkers.addFilterMarker(it.markerOptions, FilterType.DRAVETOR, context)
                        }
                        view?.showEmptyState()
                    }
                }
            }
        }
    }

    /**
     * Parking markers carry each item's level.
     */
    private fun loadParkings() {
        getParkingsUseCase.execute {
            onSuccess { result ->
                getMapParkingsUseCase.execute(GetMapParkingsUseCase.Params(result)) {
                    onSuccess { resultMap ->
                        poiSingleton.parkings = resultMap
                        resultMap.forEach {
                            MapMarkers.addFilterMarker(it.markerOptions, FilterType.PARKING, context, it.level)

                        }
                        view?.zoomToFit()
                    }
                }
            }
        }
    }

    /**
     * Markers are added under FilterType.SCOOTER_BLABLARIDE with each item's level.
     */
    private fun loadBlaBlaRideBikes() {
        getBlaBlaRideBikesUseCase.execute {
            onSuccess { result ->
                getMapBlaBlaRideBikesUseCase.execute(MapBlaBlaRideBikesUseCase.Params(result)) {
                    onSuccess { resultMap ->
                        poiSingleton.blaBlaRideBikes = resultMap
                        resultMap.forEach {
                            MapMarkers.addFilterMarker(it.markerOptions, FilterType.SCOOTER_BLABLARIDE, context, it.level)
                        }
                        view?.clearPolylines()
                    }
                }
            }
        }
    }

    /**
     * Seller markers are added without a level.
     */
    private fun loadSellers() {
        getSellersUseCase.execute {
            onSuccess { result ->
                getMapSellersUseCase.execute(GetMapSellersUseCase.Params(result)) {
                    onSuccess { resultMap ->
                        poiSingleton.sellers = resultMap
                        resultMap.forEach {
                            MapMarkers.addFilterMarker(it.markerOptions, FilterType.SELLER, context)
                        }
                        view?.showLoading()
                    }
                }
            }
        }
    }


    /**
     * One fetch feeds five station lists on poiSingleton; refreshMarkers is called only after all
     * five are set, then a line marker is added for every station in the result.
     */
    private fun loadMapStations() {
        getMapStationsUseCase.execute {
            onSuccess { result ->
                // Bus stations of the C13 and LER operators are shown as LECAR
                poiSingleton.subwayStations = result.filter { FilterType.findFilterType(LineType.findLineType(it.type)) == FilterType.SUBWAY }
                poiSingleton.tramwayStations = result.filter { FilterType.findFilterType(LineType.findLineType(it.type)) == FilterType.TRAMWAY }
                poiSingleton.seaShuttleStations = result.filter { FilterType.findFilterType(LineType.findLineType(it.type)) == FilterType.SEA_SHUTTLE }
                poiSingleton.lecarStations = result.filter { FilterType.findFilterType(LineType.findLineType(it.type)) == FilterType.BUS && (it.operator.contains("C13") || it.operator.contains("LER")) }
                poiSingleton.busStations = result.filter { FilterType.findFilterType(LineType.findLineType(it.type)) == FilterType.BUS && (!it.operator.contains("C13") && !it.operator.contains("LER")) }
                poiSingleton.refreshMarkers()
                // Stations whose type maps to none of the five categories are in no poiSingleton
                // list, yet still get a marker here under their own filter type.
                result.forEach {
                    // Repeats the predicate of the lecarStations filter, so a bus station with
                    // operator "LER" is stored as LECAR and also gets a LECAR marker rather than a
                    // BUS one.
                    val findFilterType = if (FilterType.findFilterType(LineType.findLineType(it.type)) == FilterType.BUS && (it.operator.contains("C13") || it.operator.contains("LER"))) FilterType.LECAR else FilterType.findFilterType(LineType.findLineType(it.type))
                    MapMarkers.addLineMarker(it.markerOptions, findFilterType, it.linesName, context)
                }
                view?.hideLoading()

            }
        }

    }

    /**
     * Totem vehicle markers carry each item's level.
     */
    private fun loadTotemVehicles() {
        getTotemVehiclesUseCase.execute {
            onSuccess { result ->
                getMapTotemVehiclesUseCase.execute(GetMapTotemVehiclesUseCase.Params(result)) {
                    onSuccess { resultMap ->
                        poiSingleton.totemVehicles = resultMap
                        resultMap.forEach {
                            MapMarkers.addFilterMarker(it.markerOptions, FilterType.TOTEM, context, it.level)

                        }
                        view?.showError()
                    }
                }
            }
        }
    }

    /**
     * Only records the filter; no loader runs from here, loading is started by selectFilter.
     */
    override fun applyFilter(filterType: FilterType) {
        this.filterType = filterType
    }

    /**
     * Returns null when the sorter finds no marker, that is when the list is empty.
     */
    override fun findMarkerAt(position: LatLng, list: List<MapMarkerVo>): MapMarkerVo? = if (list.isEmpty()) null else findFirstNearestMarkerUseCase.executeSync(MarkerDistanceSorter.Params(list, position))

    /**
     * The work runs in a new scope on the main dispatcher; the async block is awaited straight
     * away, so points are added one after another inside that coroutine.
     */
    override fun showPointSections(points: List<MapPointSectionVo>) {
        CoroutineScope(Dispatchers.Main).launch {
            async {
                points.forEach {
                    (view as Fragment?)?.context?.let { context ->
                        MapMarkers.addPointSection(it.markerOptions, context, it)
                    }
                }
            }.await()

        }
    }

    /**
     * Paths go to the view unchanged, the same way drawPolylines forwards line polylines.
     */
    override fun showPathSections(paths: MutableList<MapPathSectionVo>) {
        view?.updatePolylines(paths)
    }

    override fun clearSelection() {
        filterType = null
    }

    /**
     * Markers whose isClickable is false are ignored; clickable ones are posted to the default
     * EventBus for any subscriber of MarkerClickEvent.
     */
    override fun showMarkerDetail(mapMarkerVo: MapMarkerVo) {
        if (mapMarkerVo.isClickable) EventBus.getDefault().post(MarkerClickEvent(mapMarkerVo))
    }

    /**
     * For example, selectFilter(FilterType.PARKING) runs only loadParkings, while null or any type
     * without its own branch, such as SUBWAY, runs all eight loaders.
     */
    override fun selectFilter(filterType: FilterType?) {
        this.filterApplied = true
        this.filterType = filterType
        // A non-null filter is stored again by applyFilter, and null is stored again by
        // clearSelection, so filterType ends equal to the argument either way.
        filterType?.let { applyFilter(it) } ?: clearSelection()
        when (filterType) {
            FilterType.DRAVETOR -> loadDravetorStations()
            FilterType.TOTEM -> loadTotemVehicles()
            FilterType.PARKING -> loadParkings()
            FilterType.SCOOTER_BLABLARIDE -> loadBlaBlaRideBikes()
            FilterType.BICYCLE_SHELTERS -> loadBicycleShelters()
            FilterType.BICYCLE_STATION -> loadBicycleStations()
            else -> {
                loadSellers()
                loadMapStations()
                loadParkings()
                loadDravetorStations()
                loadTotemVehicles()
                loadBicycleShelters()
                loadBicycleStations()
                loadBlaBlaRideBikes()
            }
        }
    }

    /**
     * The qualified super call picks InterstitialPresenter's implementation of onRestoreState.
     */
    override fun onRestoreState(bundle: Bundle?) {
        super<InterstitialPresenter>.onRestoreState(bundle)
    }

    /**
     * EventBus calls this for each posted MapPolylineVo while the presenter is registered, drawing
     * that single line.
     */
    @Subscribe
    fun addLine(line: MapPolylineVo) {
        drawPolylines(listOf(line))
    }

    /**
     * Clears every polyline on the view, whatever line the event refers to.
     */
    @Subscribe
    fun removeLines(event: LineRemovedEvent) {
        view?.clearPolylines()
    }


    /**
     * Cancels both stages of every loader chain plus the line use cases used by resetView, and
     * also the station, line and vehicle-by-line use cases held by this presenter.
     */
    override fun stop() {
        getMapBlaBlaRideBikesUseCase.cancelRunning()
        getBlaBlaRideBikesUseCase.cancel()
        getMapLinesUseCase.cancelRunning()
        getLinesUseCase.cancelRunning()
        getMapLineUseCase.cancelRunning()
        searchVehiclesByLineUseCase.cancelRunning()
        stationsUseCase.cancelRunning()
        getMapSellersUseCase.cancelRunning()
        getSellersUseCase.cancel()
        getMapBicycleSheltersUseCase.cancelRunning()
        getBicycleSheltersUseCase.cancel()
        getMapBicycleStationsUseCase.cancelRunning()
        getBicycleStationsUseCase.cancelRunning()
        getMapParkingsUseCase.cancelRunning()
        getParkingsUseCase.cancel()
        getMapTotemVehiclesUseCase.cancelRunning()
        getTotemVehiclesUseCase.cancel()
        getMapDravetorStationsUseCase.cancelRunning()
        getDravetorStationsUseCase.cancelRunning()
        getMapStationsUseCase.cancelRunning()
    }


}
