/*
 * Drives the line schedule map screen: onRestoreState reads the line reference and favorite flag
 * from the bundle, and each onResume loads the line. Once the line arrives, its success handler
 * chains traffic markers, stations grouped by direction, routes and a repeating vehicle refresh.
 * Those follow-up loads read the cached line and do nothing until it is set. The selected
 * direction and the grouped stations are kept in fields so vehicle refreshes and station
 * navigation use the current direction. View actions go to the router with analytics events, and
 * stop halts the timer and the line and station loads.
 */
package app.schedule2

import android.os.Bundle
import analytics.AnalyticsManager
import analytics.TrackingEvent
import app.map.station.GetStationsGroupedByDirectionUseCase
import app.map.usecase.GetMapLineUseCase
import app.traffic3.GetTrafficsUseCase
import app.traffic3.TrafficSortUseCase
import app.util.parseColorOrDefault
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dalsanex.rtm.domain_android.model.map.MapLineVo
import com.dalsanex.rtm.domain_android.model.station.StationCompleteVo
import com.dalsanex.rtm.domain_android.model.traffic.TrafficVo
import java.util.Timer
import java.util.TimerTask
import traffic.ui.InterstitialPresenter
import usecase.map.SearchVehiclesByLineUseCase
import viewmodel.TrafficViewModel

class SchedulePresenter(
    view: LineMapView,
    private val router: LineMapListener,
    private val lineUseCase: GetMapLineUseCase,
    private val stationsUseCase: GetStationsGroupedByDirectionUseCase,
    private val trafficSingleton: TrafficViewModel,
    private val getTrafficsUseCase: GetTrafficsUseCase,
    private val sortTrafficUseCase: TrafficSortUseCase,
    private val searchVehiclesByLineUseCase: SearchVehiclesByLineUseCase
) : InterstitialPresenter<LineMapView>(view), StationTrafficView {

    /**
     * Null until the line load succeeds; loadStations, loadVehicles, sortTraffics, showTraffic and
     * showStation skip their work while it is null.
     */
    private var line: MapLineVo? = null
    /**
     * Stations keyed by direction number, filled by loadStations; showStation reads the current
     * direction's entry here.
     */
    private var stationsByDirection: Map<Int, List<StationCompleteVo>> = emptyMap()
    /**
     * "0" marks a missing line reference: onRestoreState falls back to it and navigates up when it
     * stays "0".
     */
    private var lineRef: String = "0"
    /**
     * Current direction, changed by selectDirection and passed to each vehicle refresh.
     */
    private var direction: Int = 1
    private var fromFavorite: Boolean = false
    private var refreshTimer: Timer? = null

    override val callback: LineMapListener
        get() = this.router

    override fun onRoutesDrawn() {
        view?.fitRoutesInView()
    }

    private fun loadLine(lineRef: String) {
        lineUseCase.execute(GetMapLineUseCase.Params(lineRef)) {
            // The line must be stored first, because the loads called next all read it through
            // line?.let.
            setOnSuccess { lineVo ->
                line = lineVo
                loadTraffics()
                startRefreshTimer()
                view?.showMapLine(lineVo)
                loadStations(lineRef)
                // Routes are drawn and direction 1 is shown on every successful load, so each
                // resume shows direction 1 again.
                view?.let { mapView ->
                    mapView.showRoutes(lineVo.polyLinesOptions)
                    mapView.showDirection(1)
                }
            }
            setOnCancel { }
            // A failed line load is logged to Crashlytics and leaves the screen, since the other
            // loads need the line.
            setOnError { error ->
                FirebaseCrashlytics.getInstance().log(error.toString())
                FirebaseCrashlytics.getInstance().recordException(Throwable("getLine error"))
                error.printStackTrace()
                router.navigateUp(view)
            }
        }
    }

    private fun loadStations(lineRef: String) {
        line?.let { line ->
            stationsUseCase.execute(GetStationsGroupedByDirectionUseCase.Params(lineRef)) {
                setOnSuccess {
                    stationsByDirection = it
                    view?.showStationsByLine(it, line)
                }
                setOnError {
                    FirebaseCrashlytics.getInstance().log(it.toString())
                    FirebaseCrashlytics.getInstance().recordException(Throwable("getStations error"))
                }
            }
        }
    }

    private fun loadVehicles() {
        line?.let { line ->
            searchVehiclesByLineUseCase.execute(SearchVehiclesByLineUseCase.Params(line.ref)) {
                setOnSuccess {
                    view?.showVehicles(
                        it,
                        parseColorOrDefault(line.color),
                        direction
                    )
                }
                setOnCancel { }
                setOnError { }
            }
        }
    }

    // Reloads the vehicles of the line every 20 seconds
    private fun startRefreshTimer() {
        // Cancelling the previous timer keeps a single polling timer even though loadLine runs on
        // every resume; the new timer thread is not a daemon.
        refreshTimer?.cancel()
        val timer = Timer("refreshSchedules", false)
        timer.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                loadVehicles()
            }

        }, 0, 20000)
        this.refreshTimer = timer
    }

    private fun loadTraffics() {
        // Cached traffic is sorted directly; otherwise it is fetched and then sorted after
        // success, error or cancel alike, so markers are always built from whatever the cache
        // holds.
        if (trafficSingleton.isLoaded()) {
            sortTraffics()
        } else {
            getTrafficsUseCase.execute(null) {
                setOnSuccess { sortTraffics() }
                setOnError { sortTraffics() }
                setOnCancel { sortTraffics() }
            }
        }
    }

    private fun sortTraffics() {
        line?.let { line ->
            val toSort = trafficSingleton.trafficsByKey[line.ref] ?: arrayListOf()
            sortTrafficUseCase.execute(TrafficSortUseCase.Params(toSort)) {
                setOnSuccess {
                    view?.showTrafficMarkers(it)
                }
                setOnError {

                }
                setOnCancel {

                }
            }
        }

    }


    override fun onResume() {
        // Reloading on each resume restarts the timer and the loads that stop cancelled.
        loadLine(lineRef)
    }

    override fun onRestoreState(bundle: Bundle?) {
        val tracker = AnalyticsManager.getInstance()
        val event = TrackingEvent.ScreenEvent(
            getHostActivity(),
            "horaires_selectionarret"
        )
        tracker.track(event)

        // A missing bundle or key gives "0", which sends the screen back, though setupViews still
        // runs afterwards.
        lineRef = bundle?.getString("lineRef") ?: "0"
        fromFavorite = bundle?.getBoolean("fromFavorite") ?: false
        if (lineRef == "0") router.navigateUp(view)
        view?.setupViews()
    }

    override fun showTraffic(traffic: TrafficVo) {
        val tracker = AnalyticsManager.getInstance()
        val event = TrackingEvent.CustomEvent(
            "Horaires",
            "horaires_infotrafic"
        )
        tracker.track(event)
        line?.let {
            router.openTraffic(view, traffic, it.ref)
        }
    }

    override fun navigateUp() {
        router.navigateUp(view)
    }

    override fun showStation(station: StationCompleteVo) {
        val tracker = AnalyticsManager.getInstance()
        val event = TrackingEvent.CustomEvent(
            "Horaires",
            "horaires_listearrets"
        )
        tracker.track(event)
        val stationsPosition: List<LatLng> =
            stationsByDirection[direction]?.map { it.mposition } ?: arrayListOf()
        line?.let {
            router.openStation(view, it, station, stationsPosition.toTypedArray(), fromFavorite)
        }
    }

    override fun selectDirection(i: Int) {
        // The direction event is tracked only once the line is loaded, but the direction is stored
        // and shown either way.
        if (line != null) {
            val tracker = AnalyticsManager.getInstance()
            val event = TrackingEvent.CustomEvent(
                "Horaires",
                "horaires_ligne_direction"
            )
            tracker.track(event)
        }
        // The new direction takes effect at the next vehicle refresh, up to 20 s later.
        direction = i
        view?.showDirection(i)
        view?.fitRoutesInView()
    }

    override fun stop() {
        // The qualifier picks StationTrafficView's stop from among the supertypes'
        // implementations.
        super<StationTrafficView>.stop()
        // Stops vehicle polling and the line's loads with the screen; onResume restarts them through loadLine.
        refreshTimer?.cancel()
        lineUseCase.cancelRunning()
        stationsUseCase.cancelRunning()
    }


}
