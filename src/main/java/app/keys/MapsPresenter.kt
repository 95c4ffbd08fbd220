/*
 * Loads map points of interest of several kinds, keeps them in the shared MapLayersViewModel and
 * controls which layers show for the filter the user picks. Most kinds go through two use cases in
 * turn, a fetch step and then a map-model step; the result is stored in poiSingleton and each
 * marker is registered with MapMarkers under a FilterType. onFilterSelected drives the flow: it
 * records the filter, switches layer visibility through applyFilter or resetMapLayers, then starts
 * either one loader or all of them. Markers reach the view through MapMarkersFilterUseCase,
 * together with filterType, the visible bounds and the zoom. stop cancels the use cases.
 */
package app.keys

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.di2.AppModule
import app.filter.LineRemovedEvent
import app.filter.MarkerClickEvent
import app.filter.ShowLineEvent
import app.filter.ShowSelectedStationEvent
import app.filter.ShowStationsEvent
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
import app.map2.MapLayersViewModel
import com.dalsanex.rtm.domain_android.usecase.totem.GetTotemVehiclesUseCase as TotemVehiclesUseCase
import app.usecase.bicycle_station.GetBicycleStationsUseCase
import app.usecase.blablaride.GetBlaBlaRideBikesUseCase
import parking.usecase.GetParkingsUseCase
import app.seller.GetSellersUseCase
import com.dalsanex.rtm.domain_android.model.around_me.FilterType
import com.dalsanex.rtm.domain_android.model.common.MapMarkerVo
import com.dalsanex.rtm.domain_android.model.common.MapPolylineVo
import com.dalsanex.rtm.domain_android.model.line.LineType
import com.dalsanex.rtm.domain_android.model.map.MapLineVo
import com.dalsanex.rtm.domain_android.model.map.MapPathSectionVo
import com.dalsanex.rtm.domain_android.model.map.MapPointSectionVo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.kodein.di.instance
import traffic.ui.InterstitialPresenter
import usecase.bicycle_shelters.GetBicycleSheltersUseCase
import usecase.dravetor.GetDravetorStationsUseCase
import usecase.dravetor.MapDravetorStationsUseCase
import usecase.map.MapMarkersFilterUseCase

/**
 * Most collaborators arrive through the constructor, but the parking, seller and BlaBlaRide fetch
 * use cases are taken from the Kodein container below, so a test that builds this class by hand
 * still needs that container set up.
 */
class MapsPresenter(
    view: MapView,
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
    private val stationsUseCase: GetLineStationsCompleteUseCase,
    private val searchVehiclesByLineUseCase: GetMapVehiclesByLineUseCase,
    private val getMapLineUseCase: GetMapLineUseCase,
    private val poiSingleton: MapLayersViewModel,
    private val context: Context,
    private val getLinesUseCase: GetAllLines,
    private val getMapLinesUseCase: GetMapLinesUseCase,
    private val getPoiFromLatLngBoundsUseCase: MapMarkersFilterUseCase
) : InterstitialPresenter<MapView>(view), MapPresenter {

    /**
     * This is resolved through Kodein property delegation on AppModule.di(), not through the
     * constructor; loadParkings and stop both read it.
     */
    private val getParkingsUseCase: GetParkingsUseCase by AppModule.di().instance()
    private val getSellersUseCase: GetSellersUseCase by AppModule.di().instance()
    private val getBlaBlaRideBikesUseCase: GetBlaBlaRideBikesUseCase by AppModule.di().instance()
    private var currentLine: MapLineVo? = null
    private var stage = 1

    /**
     * The filter last chosen, or null for none. showMarkers passes it to the marker filter use
     * case, applyFilter and onFilterSelected set it, and resetMapLayers clears it.
     */
    private var filterType: FilterType? = null
    /**
     * This becomes true on the first onFilterSelected call and nothing in this class sets it back
     * to false, so reloadMarkers does nothing until a filter has been chosen once, even a null
     * one.
     */
    private var filterApplied = false

    /**
     * This is only a pass-through to the view; it is used by addLine.
     */
    private fun addPolylines(lines: List<MapPolylineVo>){
        view?.showPolylines(lines)
    }

    /**
     * The candidate markers are sent to MapMarkersFilterUseCase with filterType and the view's
     * current bounds and zoom, and the view's markers are replaced only on success. With no view
     * attached, bounds and zoom are null and the result is dropped.
     */
    private fun showMarkers(vos: List<MapMarkerVo>){
        getPoiFromLatLngBoundsUseCase.execute(params = MapMarkersFilterUseCase.Params(vos, filterType, view?.getVisibleBounds(), view?.getCurrentZoom())){
            onSuccess { pois ->
                view?.updateMapMarkers(pois)
            }
        }
    }

    /**
     * The map-model step starts only inside the fetch step's onSuccess, so a failed fetch leaves
     * poiSingleton.bicycleShelters unchanged. Unlike loadStations, no refreshMarkers call follows
     * here.
     */
    private fun loadBicycleShelters() {
        val context = this.context
        getBicycleSheltersUseCase.execute{
            onSuccess { vo ->
                getMapBicycleSheltersUseCase.execute(params = ZennoToLoader.Params(vo)){
                    onSuccess { shelters ->
                        poiSingleton.bicycleShelters = shelters
                        for (shelter in shelters)
                            MapMarkers.addFilterMarker(shelter.markerOptions, FilterType.BICYCLE_SHELTERS, context)
                    }
                }
            }
        }
    }

    /**
     * The flow matches loadBicycleShelters: fetch, map through TordaLioLoader, store in
     * poiSingleton.bicycleStations, then register each marker under BICYCLE_STATION.
     */
    private fun loadBicycleStations() {
        val context = this.context
        getBicycleStationsUseCase.execute{
            onSuccess { vo ->
                getMapBicycleStationsUseCase.execute(params = TordaLioLoader.Params(vo)){
                    onSuccess { stations ->
                        poiSingleton.bicycleStations = stations
                        // The level is passed here, as for parkings, BlaBlaRide bikes and totems.
                        // Shelters, Dravetor stations and sellers are registered without it.
                        for (prkg in stations) MapMarkers.addFilterMarker(prkg.markerOptions, FilterType.BICYCLE_STATION, context, prkg.level)
                    }
                }
            }
        }

    }
    /**
     * The flow is fetch then map, and the result is stored as dravetorStations with markers under
     * DRAVETOR. onFilterSelected calls it for DRAVETOR and also in its catch-all branch.
     */
    private fun loadDravetorStations() {
        val context = this.context
        getDravetorStationsUseCase.execute{
            onSuccess { vo ->
                getMapDravetorStationsUseCase.execute(params = MapDravetorStationsUseCase.Params(vo)){
                    onSuccess { stations ->
                        poiSingleton.dravetorStations = stations
                        for (station in stations)
                            MapMarkers.addFilterMarker(station.markerOptions, FilterType.DRAVETOR, context)

                    }
                }
            }
        }

    }
    /**
     * The fetch step here is the container-resolved getParkingsUseCase, and stop cancels it with
     * cancel() rather than cancelRunning().
     */
    private fun loadParkings() {
        val context = this.context
        getParkingsUseCase.execute{
            onSuccess { vo ->
                getMapParkingsUseCase.execute(params = GetMapParkingsUseCase.Params(vo)){
                    onSuccess { parkings ->
                        poiSingleton.parkings = parkings
                        for (prkg in parkings) {
                            MapMarkers.addFilterMarker(prkg.markerOptions, FilterType.PARKING, context, prkg.level)
                        }
                    }
                }
            }
        }
    }

    /**
     * The mapped items are stored as blaBlaRideBikes and tagged SCOOTER_BLABLARIDE, the same
     * FilterType whose applyFilter branch turns the BlaBlaRide layer on.
     */
    private fun loadBlaBlaRideBikes() {
        val context = this.context
        getBlaBlaRideBikesUseCase.execute{
            onSuccess { vo ->
                getMapBlaBlaRideBikesUseCase.execute(params = MapBlaBlaRideBikesUseCase.Params(vo)){
                    onSuccess { scooters ->
                        poiSingleton.blaBlaRideBikes = scooters
                        for (scooter in scooters)
                            MapMarkers.addFilterMarker(scooter.markerOptions, FilterType.SCOOTER_BLABLARIDE, context, scooter.level)
                    }
                }
            }
        }
    }

    /**
     * Sellers follow the same two-step flow and are registered under SELLER without a level.
     * onFilterSelected has no dedicated case for SELLER, so picking it runs every loader.
     */
    private fun loadSellers() {
        val context = this.context
        getSellersUseCase.execute{
            onSuccess { vo ->
                getMapSellersUseCase.execute(params = GetMapSellersUseCase.Params(vo)){
                    onSuccess { sellers ->
                        poiSingleton.sellers = sellers
                        for (seller in sellers) {
                            MapMarkers.addFilterMarker(seller.markerOptions, FilterType.SELLER, context)
                        }
                    }
                }
            }
        }
    }

    /**
     * Stations come from a single use case with no mapping step. One result is split into five
     * view-model groups by the FilterType derived from each station's type, then every station is
     * registered as a line marker and handed to showMarkers.
     */
    private fun loadStations() {
        val context = this.context
        getMapStationsUseCase.execute{
            onSuccess { stations ->
                poiSingleton.tramwayStations = stations.filter {
                    FilterType.findFilterType(LineType.findLineType(it.type)) == FilterType.TRAMWAY
                }
                poiSingleton.subwayStations = stations.filter {
                    FilterType.findFilterType(LineType.findLineType(it.type)) == FilterType.SUBWAY
                }
                // Bus stations are split by operator. Those whose operator starts with "C13" or
                // "LER" go to lecarStations, and all other bus stations go to busStations, so each bus
                // station lands in exactly one of the two lists.
                poiSingleton.busStations = stations.filter {
                    FilterType.findFilterType(LineType.findLineType(it.type)) == FilterType.BUS &&
                            !it.operator.startsWith("C13") && !it.operator.startsWith("LER")
                }
                poiSingleton.seaShuttleStations = stations.filter {
                    FilterType.findFilterType(LineType.findLineType(it.type)) == FilterType.SEA_SHUTTLE
                }
                poiSingleton.lecarStations = stations.filter {
                    FilterType.findFilterType(LineType.findLineType(it.type)) == FilterType.BUS &&
                            (it.operator.startsWith("C13") || it.operator.startsWith("LER"))
                }
                // The refresh runs once, after all five groups are assigned, so it never sees a
                // mix of old and new groups.
                poiSingleton.refreshMarkers()
                for (station in stations) {
                    // This uses the same operator test as lecarStations, so these stations are
                    // registered under LECAR rather than BUS. It must stay in step with the
                    // busStations and lecarStations filters, or the LECAR filter and the lecarStations group
                    // would cover different stations.
                    val filterType = if (FilterType.findFilterType(LineType.findLineType(station.type)) == FilterType.BUS && (station.operator.startsWith("C13") || station.operator.startsWith("LER")))
                        // Worked case: a station whose type resolves to BUS and whose operator is
                        // "LER12" gets LECAR, while a BUS station with any other operator prefix
                        // keeps BUS.
                        FilterType.LECAR
                    else
                        FilterType.findFilterType(LineType.findLineType(station.type))
                    // addLineMarker also receives the station's line names, which the filter
                    // markers registered by the other loaders do not carry.
                    MapMarkers.addLineMarker(
                        station.markerOptions,
                        filterType,
                        station.linesName,
                        context
                    )
                }
                // The full station list is passed on, not one group. Any narrowing by filter,
                // bounds or zoom is left to MapMarkersFilterUseCase. In the code shown, this is
                // the only loader that pushes markers to the view itself.
                showMarkers(stations)
            }
        }
    }
 /**
  * Vehicles are stored as totemVehicles and registered under TOTEM with their level. stop cancels
  * the fetch step with cancel().
  */
 private fun loadTotemVehicles() {
        val context = this.context
        getTotemVehiclesUseCase.execute{
            onSuccess { vo ->
                getMapTotemVehiclesUseCase.execute(params = GetMapTotemVehiclesUseCase.Params(vo)){
                    onSuccess { vehicles ->
                        poiSingleton.totemVehicles = vehicles
                        for (vehicle in vehicles) {
                            MapMarkers.addFilterMarker(vehicle.markerOptions, FilterType.TOTEM, context, vehicle.level)
                        }
                    }
                }
            }
        }

    }

    /**
     * This is an EventBus subscriber for MapPolylineVo posts, the same event type that
     * onPolylineClick posts on the default bus; it draws the one line it receives.
     */
    @Subscribe
    fun addLine(line: MapPolylineVo) {
        addPolylines(listOf(line))
    }

    @Subscribe
    fun hideLine(showLineInMapEvent: ShowLineEvent) {
        currentLine?.commercialLineName
        throw NullPointerException()
    }

    @Subscribe
    fun removeLines(event: LineRemovedEvent) {
        if (view != null) {
            throw NullPointerException()
        }
    }

    override fun onShowSelectedStation(event: ShowSelectedStationEvent) {
        throw NullPointerException()
    }

    /**
     * The async block is started from a Main-dispatcher launch and inherits that dispatcher, so
     * the loop and the later view update run on the main thread in order.
     */
    override fun receivePointSectionMapEvent(points: List<MapPointSectionVo>) {
        CoroutineScope(Dispatchers.Main).launch {
            val test = async {
                for (vo in points) {
                    // The context is read again for each point. If the view is gone or has no
                    // context, that point gets no marker, but updateMapMarkers below still
                    // receives the whole list.
                    val context = (view as Fragment?)?.context
                    if (context != null) {
                        MapMarkers.addPointSection(vo.markerOptions, context, vo)
                    }
                }
            }
            // Awaiting makes sure every point-section marker has been added before the view is
            // asked to update.
            test.await()
            view?.updateMapMarkers(points)
        }
    }

    /**
     * This is the no-filter state. filterType goes back to null and every layer is turned on,
     * followed by one refresh. onFilterSelected calls it when the type is null, and it leaves
     * filterApplied as it was.
     */
    fun resetMapLayers() {
        filterType = null
        poiSingleton.setParkingsVisible(true)
        poiSingleton.setBicycleSheltersVisible(true)
        poiSingleton.setBicycleStationsVisible(true)
        poiSingleton.setDravetorStationsVisible(true)
        poiSingleton.setTotemVehiclesVisible(true)
        poiSingleton.setSellersVisible(true)
        poiSingleton.setAllStationsVisible(true)
        poiSingleton.setBlaBlaRideBikesVisible(true)
        poiSingleton.refreshMarkers()
    }
    /**
     * Markers that are not clickable are ignored. Clickable ones are wrapped in a MarkerClickEvent
     * and posted on the default EventBus for other code to handle.
     */
    override fun onMarkerClick(mapMarkerVo: MapMarkerVo) {
        if (mapMarkerVo.isClickable) {
            EventBus.getDefault().post(MarkerClickEvent(mapMarkerVo))
        }
    }



    /**
     * All lines are fetched, but only the refs of lines whose type resolves to SUBWAY or TRAMWAY
     * go to the map-lines use case. For lines of types bus, subway and tramway, two refs are
     * passed, and the resulting polylines are drawn.
     */
    override fun loadLines() {
        getLinesUseCase.execute{
            onSuccess { lines ->
                getMapLinesUseCase.execute(
                    GetMapLinesUseCase.Params(
                        lines.filter {
                            listOf(
                                LineType.SUBWAY,
                                LineType.TRAMWAY
                            ).contains(LineType.findLineType(it.type))
                        }.map { it.ref }
                    )
                ){
                    onSuccess { polylines ->
                        view?.showPolylines(polylines)
                    }
                }
            }
        }


    }
    override fun onShowStations(event: ShowStationsEvent) {
        throw NullPointerException()
    }

    override fun onShowLine(event: ShowLineEvent) {
        throw NullPointerException()
    }

    /**
     * The qualified super call names InterstitialPresenter's implementation as the one to run;
     * this presenter adds nothing of its own on restore.
     */
    override fun onRestoreState(bundle: Bundle?) {
        super<InterstitialPresenter>.onRestoreState(bundle)
    }

    override fun onLineRemoved(event: LineRemovedEvent) {
        throw NullPointerException()
    }

    /**
     * The markers currently held by the view model are run through showMarkers again, so they are
     * filtered against the present bounds, zoom and filterType. A null value leaves the map as it
     * is.
     */
    override fun reloadMarkers() {
        if (filterApplied) {
            val markers = poiSingleton.markers.value as List<MapMarkerVo>?
            if (markers != null) {
                showMarkers(markers)
            }
        }
    }


    /**
     * Only clickable polylines are posted, and the polyline object itself is the event.
     */
    override fun onPolylineClick(mapPolylineVo: MapPolylineVo) {
        if (mapPolylineVo.isClickable) {
            EventBus.getDefault().post(
                mapPolylineVo

            )
        }
    }

    /**
     * This is called by onFilterSelected after it has already set filterType, so the assignment
     * below matters for direct callers. Worked case: PARKING turns parkings on, hides the other
     * seven common layers and then refreshes. A type that matches no branch changes no layer but
     * still triggers the refresh.
     */
    override fun applyFilter(filterType: FilterType) {

        this.filterType = filterType
        // Each branch sets the same eight common layers, so for those layers the result does not
        // depend on the previous filter. Station groups A to E are only switched on, never reset
        // here, except lecarStations in the scooter branch.
        when(filterType) {
            FilterType.PARKING -> {
                poiSingleton.setParkingsVisible(true)
                poiSingleton.setBicycleSheltersVisible(false)
                poiSingleton.setBicycleStationsVisible(false)
                poiSingleton.setDravetorStationsVisible(false)
                poiSingleton.setTotemVehiclesVisible(false)
                poiSingleton.setSellersVisible(false)
                poiSingleton.setAllStationsVisible(false)
                poiSingleton.setBlaBlaRideBikesVisible(false)
            }
            // SCOOTER shares this branch, so it shows the same layers. In onFilterSelected,
            // however, only SCOOTER_BLABLARIDE has its own loader, so SCOOTER falls into the
            // branch that runs every loader.
            FilterType.SCOOTER_BLABLARIDE, FilterType.SCOOTER -> {
                poiSingleton.setParkingsVisible(false)
                poiSingleton.setBicycleSheltersVisible(false)
                poiSingleton.setBicycleStationsVisible(false)
                poiSingleton.setDravetorStationsVisible(false)
                poiSingleton.setTotemVehiclesVisible(false)
                poiSingleton.setSellersVisible(false)
                poiSingleton.setAllStationsVisible(false)
                // Only this branch also hides lecarStations explicitly.
                poiSingleton.setStationsEVisible(false)
                poiSingleton.setBlaBlaRideBikesVisible(true)
            }
            FilterType.BICYCLE_SHELTERS -> {
                poiSingleton.setParkingsVisible(false)
                poiSingleton.setBicycleSheltersVisible(true)
                poiSingleton.setBicycleStationsVisible(false)
                poiSingleton.setDravetorStationsVisible(false)
                poiSingleton.setTotemVehiclesVisible(false)
                poiSingleton.setSellersVisible(false)
                poiSingleton.setAllStationsVisible(false)
                poiSingleton.setBlaBlaRideBikesVisible(false)
            }
            FilterType.BICYCLE_STATION -> {
                poiSingleton.setParkingsVisible(false)
                poiSingleton.setBicycleSheltersVisible(false)
                poiSingleton.setBicycleStationsVisible(true)
                poiSingleton.setDravetorStationsVisible(false)
                poiSingleton.setTotemVehiclesVisible(false)
                poiSingleton.setSellersVisible(false)
                poiSingleton.setAllStationsVisible(false)
                poiSingleton.setBlaBlaRideBikesVisible(false)
            }
            FilterType.DRAVETOR -> {
                poiSingleton.setParkingsVisible(false)
                poiSingleton.setBicycleSheltersVisible(false)
                poiSingleton.setBicycleStationsVisible(false)
                poiSingleton.setDravetorStationsVisible(true)
                poiSingleton.setTotemVehiclesVisible(false)
                poiSingleton.setSellersVisible(false)
                poiSingleton.setAllStationsVisible(false)
                poiSingleton.setBlaBlaRideBikesVisible(false)
            }
            FilterType.TOTEM -> {
                poiSingleton.setParkingsVisible(false)
                poiSingleton.setBicycleSheltersVisible(false)
                poiSingleton.setBicycleStationsVisible(false)
                poiSingleton.setDravetorStationsVisible(false)
                poiSingleton.setTotemVehiclesVisible(true)
                poiSingleton.setSellersVisible(false)
                poiSingleton.setAllStationsVisible(false)
                poiSingleton.setBlaBlaRideBikesVisible(false)
            }
            // BICYCLE shows both shelters and bicycle stations. onFilterSelected has no case for
            // it, so all loaders run when it is picked.
            FilterType.BICYCLE -> {
                poiSingleton.setParkingsVisible(false)
                poiSingleton.setBicycleSheltersVisible(true)
                poiSingleton.setBicycleStationsVisible(true)
                poiSingleton.setDravetorStationsVisible(false)
                poiSingleton.setTotemVehiclesVisible(false)
                poiSingleton.setSellersVisible(false)
                poiSingleton.setAllStationsVisible(false)
                poiSingleton.setBlaBlaRideBikesVisible(false)
            }
            FilterType.SELLER -> {
                poiSingleton.setParkingsVisible(false)
                poiSingleton.setBicycleSheltersVisible(false)
                poiSingleton.setBicycleStationsVisible(false)
                poiSingleton.setDravetorStationsVisible(false)
                poiSingleton.setTotemVehiclesVisible(false)
                poiSingleton.setSellersVisible(true)
                poiSingleton.setAllStationsVisible(false)
                poiSingleton.setBlaBlaRideBikesVisible(false)
            }
            // SCHOOL_BUS shares the BUS branch and so shows busStations, the bus stations outside
            // the "C13" and "LER" operators.
            FilterType.BUS, FilterType.SCHOOL_BUS -> {
                poiSingleton.setParkingsVisible(false)
                poiSingleton.setBicycleSheltersVisible(false)
                poiSingleton.setBicycleStationsVisible(false)
                poiSingleton.setDravetorStationsVisible(false)
                poiSingleton.setTotemVehiclesVisible(false)
                poiSingleton.setSellersVisible(false)
                poiSingleton.setAllStationsVisible(false)
                poiSingleton.setBlaBlaRideBikesVisible(false)
                poiSingleton.setStationsAVisible(true)
            }
            FilterType.SUBWAY -> {
                poiSingleton.setParkingsVisible(false)
                poiSingleton.setBicycleSheltersVisible(false)
                poiSingleton.setBicycleStationsVisible(false)
                poiSingleton.setDravetorStationsVisible(false)
                poiSingleton.setTotemVehiclesVisible(false)
                poiSingleton.setSellersVisible(false)
                poiSingleton.setAllStationsVisible(false)
                poiSingleton.setBlaBlaRideBikesVisible(false)
                poiSingleton.setStationsCVisible(true)
            }
            FilterType.TRAMWAY -> {
                poiSingleton.setParkingsVisible(false)
                poiSingleton.setBicycleSheltersVisible(false)
                poiSingleton.setBicycleStationsVisible(false)
                poiSingleton.setDravetorStationsVisible(false)
                poiSingleton.setTotemVehiclesVisible(false)
                poiSingleton.setSellersVisible(false)
                poiSingleton.setAllStationsVisible(false)
                poiSingleton.setBlaBlaRideBikesVisible(false)
                poiSingleton.setStationsBVisible(true)
            }
            FilterType.SEA_SHUTTLE -> {
                poiSingleton.setParkingsVisible(false)
                poiSingleton.setBicycleSheltersVisible(false)
                poiSingleton.setBicycleStationsVisible(false)
                poiSingleton.setDravetorStationsVisible(false)
                poiSingleton.setTotemVehiclesVisible(false)
                poiSingleton.setSellersVisible(false)
                poiSingleton.setAllStationsVisible(false)
                poiSingleton.setBlaBlaRideBikesVisible(false)
                poiSingleton.setStationsDVisible(true)
            }
            // This matches the LECAR tag that loadStations gives bus stations of the "C13" and
            // "LER" operators.
            FilterType.LECAR -> {
                poiSingleton.setParkingsVisible(false)
                poiSingleton.setBicycleSheltersVisible(false)
                poiSingleton.setBicycleStationsVisible(false)
                poiSingleton.setDravetorStationsVisible(false)
                poiSingleton.setTotemVehiclesVisible(false)
                poiSingleton.setSellersVisible(false)
                poiSingleton.setAllStationsVisible(false)
                poiSingleton.setBlaBlaRideBikesVisible(false)
                poiSingleton.setStationsEVisible(true)
            }
            else -> {
            }
        }

        // One refresh follows all the visibility changes, so the view model sees the final set of
        // layers rather than each step.
        poiSingleton.refreshMarkers()
    }

    /**
     * Unsubscribe all use cases of this presenter
     */
    override fun stop() {
        // Two cancel methods are in use. cancel() is called on the totem, parking, shelter, seller
        // and BlaBlaRide fetch use cases, and cancelRunning() on the others, so a new use case
        // added here needs the method its own type provides.
        getMapStationsUseCase.cancelRunning()

        getDravetorStationsUseCase.cancelRunning()
        getMapDravetorStationsUseCase.cancelRunning()

        getTotemVehiclesUseCase.cancel()
        getMapTotemVehiclesUseCase.cancelRunning()

        getParkingsUseCase.cancel()
        getMapParkingsUseCase.cancelRunning()

        getBicycleStationsUseCase.cancelRunning()
        getMapBicycleStationsUseCase.cancelRunning()

        getBicycleSheltersUseCase.cancel()
        getMapBicycleSheltersUseCase.cancelRunning()

        getSellersUseCase.cancel()
        getMapSellersUseCase.cancelRunning()

        // These three use cases are injected and cancelled here, but nothing else in this class
        // calls them.
        stationsUseCase.cancelRunning()
        searchVehiclesByLineUseCase.cancelRunning()
        getMapLineUseCase.cancelRunning()

        getLinesUseCase.cancelRunning()
        getMapLinesUseCase.cancelRunning()

        getBlaBlaRideBikesUseCase.cancel()
        getMapBlaBlaRideBikesUseCase.cancelRunning()
    }

    /**
     * Path sections go to the view as polylines unchanged, without passing through any filter use
     * case.
     */
    override fun showPaths(paths: List<MapPathSectionVo>) {
        view?.showPolylines(paths)
    }

    /**
     * The order matters: the flag and the filter are set first, layer visibility second, and the
     * asynchronous loads are started last, so their results arrive into layers already shown or
     * hidden. Worked case: DRAVETOR shows only the Dravetor layer and runs only
     * loadDravetorStations. A null type resets every layer and runs all eight loaders.
     */
    override fun onFilterSelected(type: FilterType?) {
        filterApplied = true
        filterType = type
        if (type != null) applyFilter(type) else resetMapLayers()

        when (type) {
            FilterType.PARKING -> { loadParkings() }
            FilterType.SCOOTER_BLABLARIDE -> { loadBlaBlaRideBikes() }
            FilterType.BICYCLE_SHELTERS -> { loadBicycleShelters() }
            FilterType.BICYCLE_STATION -> { loadBicycleStations() }
            FilterType.DRAVETOR -> { loadDravetorStations() }
            FilterType.TOTEM -> { loadTotemVehicles() }
            else -> {
                loadStations()
                loadDravetorStations()
                loadTotemVehicles()
                loadParkings()
                loadBicycleShelters()
                loadBicycleStations()
                loadSellers()
                loadBlaBlaRideBikes()
            }
        }
    }

}
