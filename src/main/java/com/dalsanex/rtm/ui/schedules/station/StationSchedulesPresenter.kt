/*
 * Shows one station's schedules on one line, rebuilding its state from a saved bundle and then
 * loading the line. The fields station and mapLine are read by every loader, and each loader
 * returns without work while they are null. A fixed-rate timer reloads passages and vehicles every
 * 20 seconds; stop cancels it and onResumeCheck starts a new one. Theoretical schedules for a
 * chosen day are grouped by hour in Paris time, with extra ordering for night-bus lines. Favourite
 * toggles first check the current state, then add or remove and run a callback chosen by the
 * caller.
 */
package com.dalsanex.rtm.ui.schedules.station

import android.content.Context
import android.location.Location
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.favorite6.CheckFavorite
import app.favorite2.AddFavoriteUseCase
import app.favorite2.RemoveFavoriteUseCase
import app.map.station.GetStationByLineUseCase
import app.map.station.GetStationsGroupedByDirectionUseCase
import app.map.station.GetRelayStationsUseCase
import app.map.station.NearbyStationsUseCase
import app.map.station.StationsByNameSortedUseCase
import app.map.usecase.GetMapLineUseCase
import app.map2.MapLayersViewModel
import app.passage2.GetPassagesUseCase
import app.schedule.GetGarviTorUseCase
import app.counter.StepTracker
import app.segment.usecase.SubscribeToSegmentByLineRefUseCase
import app.traffic3.TrafficSortUseCase
import app.escalator.usecase.SearchValdalixFromPlaceUseCase
import util.CalendarUtils
import res.Strings
import app.di2.AppModule
import analytics.AnalyticsManager
import analytics.TrackingEvent
import preference.usecase.PreferenceCounterUseCase
import usecase.map.SearchVehiclesByLineUseCase
import viewmodel.TrafficViewModel
import traffic.ui.InterstitialPresenter
import org.kodein.di.instance
import com.google.android.gms.maps.model.LatLng
import com.dalsanex.rtm.domain.model.favorite.FavoriteType
import com.dalsanex.rtm.domain.model.itinerary.PlaceVo
import com.dalsanex.rtm.domain.model.line.LineVo
import com.dalsanex.rtm.domain.model.garviTor.TheoreticalSchedulesByHourVo
import com.dalsanex.rtm.domain_android.model.around_me.FilterType
import com.dalsanex.rtm.domain_android.model.escalator.EscalatorVo
import com.dalsanex.rtm.domain_android.model.line.LineType
import com.dalsanex.rtm.domain_android.model.map.MapLineVo
import com.dalsanex.rtm.domain_android.model.station.StationCompleteVo
import com.dalsanex.rtm.domain_android.model.traffic.TrafficVo
import com.dalsanex.rtm.ui.main.MainActivity
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.Timer
import java.util.TimeZone
import java.util.concurrent.atomic.AtomicReference
import kotlin.concurrent.fixedRateTimer

/**
 * Extends InterstitialPresenter over the view and implements StationView, whose events (favourite,
 * day change, filters, traffic) come from the view. Many fields are internal, which lets the
 * handler objects built with this presenter (LoadMapLine, PassagesMerger, ScheduleUpdater and
 * others) read and set them.
 */
class StationSchedulesPresenter(
    view: StationSchedulesView,
    private val context: Context,
    override val callback: app.navigation.station.StationView,
    private val trafficSingleton: TrafficViewModel,
    internal val expertSingleton: StepTracker,
    internal val getLineStationsUseCase: GetStationsGroupedByDirectionUseCase,
    private val getMapLineUseCase: GetMapLineUseCase,
    private val getPassagesUseCase: GetPassagesUseCase,
    private val sortTrafficUseCase: TrafficSortUseCase,
    private val searchVehiclesByLineUseCase: SearchVehiclesByLineUseCase,
    internal val shouldShowAddStationToFavPopupUseCase: PreferenceCounterUseCase,
    private val subscribeToSegmentByLineRefUseCase: SubscribeToSegmentByLineRefUseCase,
    private val searchStationCompleteFromStationUseCase: StationsByNameSortedUseCase,
    private val searchNightStationCompleteFromStationUseCase: NearbyStationsUseCase,
    private val searchValdalixFromPlaceUseCase: SearchValdalixFromPlaceUseCase,
    private val getRelayStationsUseCase: GetRelayStationsUseCase,
    private val poiSingleton: MapLayersViewModel
) : InterstitialPresenter<StationSchedulesView>(view), StationView {

    /**
     * Read from the bundle and used once to fetch the map line; later loaders use mapLine.ref
     * instead.
     */
    private var lineRef: String? = null
    internal var routePoints: List<LatLng>? = null
    /**
     * When this is null after restore, onRestoreState runs neither the favourite check nor the map
     * line load.
     */
    internal var stationConcatId: String? = null
    internal var station: StationCompleteVo? = null
    internal var mapLine: MapLineVo? = null
    /**
     * Replaced by loadNetworkLines and by loadNightStations, so the last success to arrive wins.
     * loadPassages sends these stations' network point names along with the station's own.
     */
    internal var stationsOnLine: List<StationCompleteVo> = emptyList()
    /**
     * startRefreshTimer cancels any previous timer before making a new one, so at most one keeps
     * firing.
     */
    private var refreshTimer: Timer? = null
    internal var valdalix: List<EscalatorVo>? = null
    /**
     * Sent to the theoretical schedules request; relay stations use the station's own direction
     * instead.
     */
    internal var direction: Int = 1
    /**
     * Changed in place by onPreviousDayClick and onNextDayClick, one day per call. today stays fixed at
     * construction, and isToday is measured against it.
     */
    internal var garviTorDay = Calendar.getInstance()
    private var fromFavorite: Boolean = false
    /**
     * Used only by onPreviousDayClick to decide whether the shown day is today.
     */
    internal var today = Calendar.getInstance()

    /**
     * The four use cases below are Kodein delegated properties, resolved from AppModule's
     * container on first access rather than at construction.
     */
    internal val addFavoriteScheduleUseCase: AddFavoriteUseCase by AppModule.getModule().instance()

    internal val removeFavoriteScheduleUseCase: RemoveFavoriteUseCase by AppModule.getModule().instance()

    private val isFavoriteUseCase: CheckFavorite by AppModule.getModule().instance()

    private val getGarviTorUseCase: GetGarviTorUseCase by AppModule.getModule().instance()

    /**
     * The bundle may be null, and every restored value has a default. The favourite observer is
     * registered before any load starts. Whether the screen came from a favourite decides between
     * an unconditional add and a state check. The line load runs in both branches, but only when
     * lineRef is set.
     */
    override fun onRestoreState(savedInstanceState: Bundle?) {
        AnalyticsManager.getInstance().track(TrackingEvent.ScreenEvent(getHostActivity(), "horaires_resultat "))
        lineRef = savedInstanceState?.getString("lineRef")
        stationConcatId = savedInstanceState?.getString("stationConcatId")
        // Bundle.getInt returns 0 for a missing key, so 1 is used only when the whole bundle is
        // null.
        direction = savedInstanceState?.getInt("direction") ?: 1
        fromFavorite = savedInstanceState?.getBoolean("fromFavorite") ?: false
        observeFavoriteChanges()
        stationConcatId?.let { concatId ->
            if (fromFavorite) {
                // Coming from a favourite, the station is added without first checking whether it
                // is already a favourite.
                addFavoriteScheduleUseCase.execute(
                    AddFavoriteUseCase.Params(
                        concatId
                    )
                ) {
                    onSuccess { view?.hideMap() }
                }
            } else {
                isFavoriteUseCase.execute(
                    CheckFavorite.Params(
                        FavoriteType.STATION,
                        concatId
                    )
                ) {
                    // The star, then the visit count: the third visit of a station that is no
                    // favourite offers to add it and its line's alerts.
                    onSuccess(ToggleFavoriteResult(this@StationSchedulesPresenter, concatId))
                }
            }

            lineRef?.let { ref ->
                getMapLineUseCase.execute(GetMapLineUseCase.Params(ref)) {
                    // The line, then its stations: LoadMapLine and ApplyStationMap show the
                    // station, start the loads and the refresh timer.
                    onSuccess(LoadMapLine(this@StationSchedulesPresenter, ref, concatId))
                    // Errors and cancellations of the line lookup are dropped. station and mapLine
                    // then stay null, and the timer loads do nothing.
                    onCancel { }
                    onError { }
                }
            }
        }
    }

    /**
     * Runs on every resume, paired with stop, which cancels the timer.
     */
    override fun onResumeCheck() {
        startRefreshTimer()
    }

    internal fun startRefreshTimer() {
        refreshTimer?.cancel()
        // Arguments are the thread name, a non-daemon thread, a 0 ms first delay and a 20 000 ms
        // period. The first load therefore runs at once on the timer's own thread, not the main
        // thread. Fixed-rate scheduling lets late runs follow each other quickly to catch up.
        refreshTimer = fixedRateTimer("refreshSchedules", false, 0L, 20_000L) {
            loadPassages()
            loadVehicles()
        }
    }

    override fun stop() {
        // The parent's stop runs first. A cancelled java.util.Timer cannot be rescheduled, which
        // is why startRefreshTimer always creates a new one.
        super<InterstitialPresenter>.stop()
        refreshTimer?.cancel()
    }

    /**
     * Skipped for subsidiary lines and when no line is loaded. Errors and cancellations are
     * ignored, so the last vehicles shown stay until the next tick.
     */
    private fun loadVehicles() {
        if (mapLine?.isSubsidiary == true) return
        val mLineRef = mapLine?.ref ?: return
        searchVehiclesByLineUseCase.execute(SearchVehiclesByLineUseCase.Params(mLineRef)) {
            onSuccess(VehiclesUpdater(this@StationSchedulesPresenter))
            onError { }
            onCancel { }
        }
    }

    /**
     * Searches by the station's network point name. Each result is a pair. stationsOnLine keeps
     * only the second element, while ShowConnections receives the full pairs. No error handler is
     * set, so a failure leaves the previous connections.
     */
    internal fun loadNetworkLines() {
        station?.let {
            it.networkPointName?.let { networkPointName ->
                searchStationCompleteFromStationUseCase.execute(StationsByNameSortedUseCase.Params(networkPointName)) {
                    onSuccess { lines ->
                        stationsOnLine = lines.map { pair -> pair.second }
                        ShowConnections(this@StationSchedulesPresenter)(lines)
                    }
                }
            }
        }
    }

    /**
     * Searches by network point name and position. It writes the same stationsOnLine as
     * loadNetworkLines.
     */
    internal fun loadNightStations() {
        station?.let {
            searchNightStationCompleteFromStationUseCase.execute(
                NearbyStationsUseCase.Params(it.networkPointName, it.mposition)
            ) {
                onSuccess { lines ->
                    stationsOnLine = lines.map { pair -> pair.second }
                    ShowNearbyStations(this@StationSchedulesPresenter)(lines)
                }
            }
        }
    }

    /**
     * Builds the name list with the station first, then each station in stationsOnLine, without
     * removing duplicates. For example, station A with connections B and C requests [A, B, C].
     */
    internal fun loadPassages() {
        val mStation = station ?: return
        val networkNames = listOf(mStation.networkPointName) + stationsOnLine.map {
            it.networkPointName
        }
        getPassagesUseCase.execute(GetPassagesUseCase.Params(networkNames)) {
            onSuccess(PassagesMerger(this@StationSchedulesPresenter))
            onError(ErrorHandler(this@StationSchedulesPresenter))
            onCancel(CancelHandler(this@StationSchedulesPresenter))
        }
    }

    /**
     * Uses the station's own line ref, network point name and direction. No error handler is set.
     */
    internal fun loadRelayStations() {
        station?.let {
            getRelayStationsUseCase.execute(
                GetRelayStationsUseCase.Params(
                    it.lineRef,
                    it.networkPointName,
                    it.direction
                )
            ) {
                onSuccess(ApplyRelayStations(this@StationSchedulesPresenter))
                onCancel { }
            }
        }
    }

    /**
     * Called only from refreshView, and only for subway lines, with the station's short name as
     * the id.
     */
    private fun loadValdalix(stationId: String) {
        searchValdalixFromPlaceUseCase.execute(SearchValdalixFromPlaceUseCase.Params(stationId)) {
            onSuccess(ValdalixUpdater(this@StationSchedulesPresenter))
        }
    }

    /**
     * Observes expertSingleton.flag with the view as lifecycle owner, so the view must be a
     * Fragment, or the cast throws. A true value shows the refresh indicator, and a false value
     * does nothing.
     */
    private fun observeFavoriteChanges() {
        expertSingleton.flag.observe(view as Fragment) { enabled ->
            if (enabled) {
                view.setRefreshing(true)
            }
        }
    }

    /**
     * On each traffic emission, looks up the traffic list keyed by the current line ref, with an
     * empty key when no line is loaded. When the lookup finds nothing, nothing is shown and the
     * previous traffic stays.
     */
    internal fun observeTraffic() {
        view?.let { stationView ->
            trafficSingleton.trafficLiveData.observe(stationView as Fragment) {
                val traffics = trafficSingleton.trafficsByKey[mapLine?.ref ?: ""]
                if (traffics != null) {
                    sortTrafficUseCase.execute(TrafficSortUseCase.Params(traffics)) {
                        onSuccess { stationView.showTraffic(it) }
                    }
                }
            }
        }
    }

    private fun showStation() {
        val mStation = station ?: return
        val mLine = mapLine ?: return
        view?.showStationDetails(mStation, mLine)
        refreshView()
    }

    /**
     * With both station and line, shows details and then either loads valdalix or updates the
     * loading indicator. With a station but no line, it only centres the map and shows filters.
     * hideSchedules is reached when station is null, and also when view is null, where it has no
     * effect.
     */
    fun refreshView() {
        station?.let { mStation ->
            mapLine?.let { mLine ->
                view?.showStationDetails(mStation, mLine)
                // Only subway lines load valdalix. Other types hide the loading indicator right
                // away.
                if (LineType.findLineType(mLine.type) == LineType.SUBWAY) {
                    loadValdalix(mStation.shortName ?: "")
                } else {
                    view?.showLoadingIndicator()
                }
            }
            // Centring and filters need only the station, not the line.
            view?.centerMap(mStation.mposition)
            view?.showFilters(getNearbyFilterTypes())
        } ?: view?.hideSchedules()
    }

    /**
     * Returns before touching the view when the station name or the line is missing. The view is
     * set up first: traffic shown only on other days, map enabled only within the five-day limit
     * of isBeyondMaxDay, and a title. The request date uses the ddMMyyyy pattern with Locale.US,
     * so its digits stay ASCII whatever the device locale. The title uses the device locale.
     */
    internal fun loadTheoreticalSchedules(calendar: Calendar, isToday: Boolean) {
        val networkPointName = station?.networkPointName ?: return
        val mLine = mapLine ?: return
        val dateFormat = SimpleDateFormat("ddMMyyyy", Locale.US)
        val dayFormat = SimpleDateFormat("EEEE dd MMMM", Locale.getDefault())
        view?.setTrafficVisible(!isToday)
        view?.setMapEnabled(!isBeyondMaxDay(calendar))
        view?.setTitle(if (isToday) context.getString(Strings.today) else dayFormat.format(calendar.time))
        view?.setScheduleVisible(true)
        getGarviTorUseCase.execute(
            GetGarviTorUseCase.Params(
                networkPointName,
                mLine.ref,
                direction,
                dateFormat.format(calendar.time),
                isToday,
                mLine.isSubsidiary
            )
        ) {
            onSuccess(ScheduleUpdater(this@StationSchedulesPresenter, isToday))
            onError(ScheduleErrorHandler(this@StationSchedulesPresenter))
        }
    }

    /**
     * CalendarUtils turns the epoch times into calendars. The night builder is chosen only when
     * the line type maps to NIGHTBUS. With no mapLine, the fallback type code 2 is used instead.
     */
    internal fun fetchTheoreticalSchedules(times: List<Long>, now: Calendar, highlightNext: Boolean): List<TheoreticalSchedulesByHourVo> {
        val calendars = CalendarUtils.toCalendars(times)
        return if (LineType.findLineType(mapLine?.type ?: 2) == LineType.NIGHTBUS) {
            buildNightSchedules(calendars, now, highlightNext)
        } else {
            buildDaySchedules(calendars, now, highlightNext)
        }
    }

    /**
     * Returns the first calendar in list order that is strictly after now, so it is the earliest
     * upcoming one only if the times are ascending. It returns null when none is later.
     */
    private fun findNextSchedule(calendars: List<Calendar>, now: Calendar): Calendar? {
        return calendars.firstOrNull { it.after(now) }
    }

    /**
     * groupBy sets each calendar's zone to Europe/Paris before reading its hour, and keeps
     * first-seen key order and item order. Only the hour holding the next schedule is highlighted,
     * and only when highlightNext is set. nextSchedule comes from the same list, so contains finds
     * it. For example, times 07:50, 08:05 and 08:20 with now at 08:00 give {7:[50], 8:[5,20]},
     * with hour 8 highlighted.
     */
    private fun buildDaySchedules(calendars: List<Calendar>, now: Calendar, highlightNext: Boolean): List<TheoreticalSchedulesByHourVo> {
        val nextSchedule = findNextSchedule(calendars, now)
        val schedulesByHour = calendars.groupBy {
            it.timeZone = TimeZone.getTimeZone("Europe/Paris")
            it.get(Calendar.HOUR_OF_DAY)
        }
        return schedulesByHour.map { (hour, schedules) ->
            val highlighted = (if (nextSchedule != null) schedules.contains(nextSchedule) else false) && highlightNext
            TheoreticalSchedulesByHourVo(hour, highlighted, schedules.map { it.get(Calendar.MINUTE) })
        }
    }

    /**
     * Needs at least one time, because maxOf on an empty key list throws NoSuchElementException.
     * hourRange spans 0 to the latest hour, so the current hour falls outside it only when it is
     * later than every key.
     */
    private fun buildNightSchedules(calendars: List<Calendar>, now: Calendar, highlightNext: Boolean): List<TheoreticalSchedulesByHourVo> {
        val nextSchedule = findNextSchedule(calendars, now)
        val schedulesByHour = calendars.groupBy {
            it.timeZone = TimeZone.getTimeZone("Europe/Paris")
            it.get(Calendar.HOUR_OF_DAY)
        }
        val hours = schedulesByHour.keys.toList()
        val hourRange = 0..hours.maxOf { it }
        val orderedHours = orderNightHours(hours)
        val currentHour = now.get(Calendar.HOUR_OF_DAY)
        // When true, the upcoming hour is highlighted instead of the next schedule
        val highlightUpcomingHour = if (currentHour !in hourRange) {
            val upcomingHour = orderedHours.firstOrNull { it > currentHour }
            schedulesByHour[upcomingHour ?: 0].isNullOrEmpty()
        } else if (nextSchedule != null) {
            // Within the range, upcoming-hour mode is on only when the next schedule falls on
            // another day of the year than now.
            !isSameDay(nextSchedule, now)
        } else {
            false
        }
        return orderedHours.map { hour ->
            val schedules = schedulesByHour[hour]
            if (schedules != null) {
                val minutes = schedules.map {
                    it.timeZone = TimeZone.getTimeZone("Europe/Paris")
                    it.get(Calendar.MINUTE)
                }
                // Rows with schedules are highlighted only outside upcoming-hour mode, and only
                // the row containing the next schedule.
                val highlighted = if (!highlightUpcomingHour && highlightNext && nextSchedule != null) {
                    schedules.contains(nextSchedule)
                } else {
                    false
                }
                TheoreticalSchedulesByHourVo(hour, highlighted, minutes)
            } else {
                // Only the added hours have no schedules, because every key of schedulesByHour has
                // at least one.
                val highlighted = if (highlightUpcomingHour && highlightNext) {
                    hour == (orderedHours.firstOrNull { it > currentHour } ?: 0)
                } else {
                    false
                }
                TheoreticalSchedulesByHourVo(hour, highlighted, emptyList())
            }
        }
    }

    // When all hours are before 8 o'clock, the day hours (and midnight) are listed first
    private fun orderNightHours(hours: List<Int>): List<Int> {
        val extraHours = mutableListOf<Int>()
        // For example, [1,2,3] becomes [8,12,16,20,0,1,2,3], and [0,5] becomes [8,12,16,20,0,5]
        // with no second 0. [23,1] is returned unchanged because 23 is not below 8.
        val onlyEarlyHours = hours.all { it in 0 until 8 }
        val containsMidnight = hours.contains(0)
        if (onlyEarlyHours) {
            extraHours.addAll(listOf(8, 12, 16, 20))
            if (!containsMidnight) {
                extraHours.add(0)
            }
        }
        return extraHours + hours
    }

    private fun isBeyondMaxDay(calendar: Calendar): Boolean {
        // Now plus five days, to the millisecond. A day five days ahead at a later time of day
        // than now therefore already counts as beyond.
        val maxDay = Calendar.getInstance()
        maxDay.add(Calendar.DATE, 5)
        return calendar.after(maxDay)
    }

    internal fun isNightTime(): Boolean {
        val now = Calendar.getInstance()
        // Uses the device's default zone. For example, 21:59 gives false, 22:00 gives true, 04:59
        // gives true and 05:00 gives false.
        return now.get(Calendar.HOUR_OF_DAY) > 21 || now.get(Calendar.HOUR_OF_DAY) < 5
    }

    private fun isSameDay(first: Calendar, second: Calendar): Boolean {
        // Only DAY_OF_YEAR is compared, each in its calendar's own zone; the year is not checked.
        return first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR)
    }

    /**
     * The callbacks are named for the resulting state: ifFavorite runs after an add succeeds, and
     * ifNotFavorite after a removal succeeds. If the check or the write fails, neither runs.
     */
    private fun updateFavoriteState(id: String, ifFavorite: () -> Unit, ifNotFavorite: () -> Unit) {
        isFavoriteUseCase.execute(CheckFavorite.Params(FavoriteType.STATION, id)) {
            onSuccess { isFavorite ->
                // Toggles the favorite: removes it when present, adds it otherwise
                if (isFavorite) {
                    removeFavoriteScheduleUseCase.execute(RemoveFavoriteUseCase.Params(id)) {
                        onSuccess { ifNotFavorite() }
                    }
                } else {
                    addFavoriteScheduleUseCase.execute(AddFavoriteUseCase.Params(id)) {
                        onSuccess { ifFavorite() }
                    }
                }
            }
        }
    }

    override fun showStationDetails(station: StationCompleteVo, line: LineVo) {
        AnalyticsManager.getInstance().track(TrackingEvent.CustomEvent("Horaires", "horaires_arret_autrescorrespondances"))
        // Tracks the event, then asks the callback to open the schedule of the given station, with
        // that station's direction and the given line's ref.
        callback.openSchedule(view, station.concatId, station.direction, line.ref)
    }

    override fun onTrafficAlertConfirmed() {
        mapLine?.commercialLineName?.let {
            // The event name is built by replacing the % with the line's commercial name.
            AnalyticsManager.getInstance().track(TrackingEvent.CustomEvent("Horaires", "horaires_btok_%_alertetrafic".replace("%", it)))
        }
        mapLine?.ref?.let {
            // The subscription is fired without callbacks. toggleFavorite then toggles the favorite
            // as well.
            subscribeToSegmentByLineRefUseCase.execute(SubscribeToSegmentByLineRefUseCase.Params(it)) { }
        }
        toggleFavorite()
    }

    /**
     * Does nothing without a station concat id. After an add, the map and error are hidden. After
     * a removal, the schedules are cleared and the map is shown.
     */
    override fun toggleFavorite() {
        mapLine?.commercialLineName?.let {
            AnalyticsManager.getInstance().track(TrackingEvent.CustomEvent("Horaires", "favori_bt_%_horaires".replace("%", it)))
        }
        station?.concatId?.let {
            updateFavoriteState(it, {
                view?.hideMap()
                view?.hideError()
            }, {
                view?.clearSchedules()
                view?.showMap()
            })
        }
    }

    override fun onPreviousDayClick() {
        AnalyticsManager.getInstance().track(TrackingEvent.CustomEvent("Horaires", "horaires_arret_horairestheoriques"))
        // Changes garviTorDay in place, so repeated clicks add up. No lower limit is set here.
        garviTorDay.add(Calendar.DATE, -1)
        loadTheoreticalSchedules(garviTorDay, isSameDay(today, garviTorDay))
    }

    override fun onNextDayClick() {
        AnalyticsManager.getInstance().track(TrackingEvent.CustomEvent("Horaires", "horaires_arret_horairestheoriques"))
        garviTorDay.add(Calendar.DATE, 1)
        // Passes false for isToday whatever day results.
        loadTheoreticalSchedules(garviTorDay, false)
    }

    /**
     * Does nothing unless the view is a Fragment hosted by MainActivity with a navController, and
     * the station has a position.
     */
    override fun onNearbyFilterClick(filterType: FilterType) {
        AnalyticsManager.getInstance().track(TrackingEvent.CustomEvent("Horaires", "horaires_arret_aproximite"))
        ((view as? Fragment)?.activity as? MainActivity)?.navController?.let { navController ->
            station?.mposition?.let {
                callback.applyFilterAt(navController, filterType, it)
            }
        }
    }

    /**
     * The cast to Fragment? throws for a non-null view that is not a Fragment.
     */
    override fun onLineClick() {
        ((view as Fragment?)?.activity as? MainActivity)?.let { activity ->
            callback.openShuttleInfo(activity)
        }
    }

    override fun loadLines(lineRef: String, versionToDisplay: Int, completionHandler: (String) -> Unit) {
        // Resolved from the DI container at each call. The completion handler is wrapped in
        // ExecuteWithStation.
        val useCase: GetStationByLineUseCase by AppModule.getModule().instance()
        useCase.execute(GetStationByLineUseCase.Params(lineRef, versionToDisplay), ExecuteWithStation(completionHandler))
    }

    /**
     * Builds an address-type PlaceVo from the station's title and coordinates, with its other
     * fields null, and passes lng along unchanged.
     */
    override fun goTo(lng: LatLng?) {
        ((view as? Fragment)?.activity as? MainActivity)?.navController?.let { navController ->
            station?.let { station ->
                val target: PlaceVo = PlaceVo(
                    AtomicReference(null),
                    null,
                    AtomicReference(station.mTitle),
                    station.mposition.latitude,
                    station.mposition.longitude,
                    null,
                    PlaceVo.Type.ADDRESS
                )
                callback.openItineraryTo(navController, target, lng)
            }
        }
    }

    override fun dismiss() {
        callback.navigateUp(view)
    }

    override fun onValdalixClick() {
        AnalyticsManager.getInstance().track(TrackingEvent.CustomEvent("Horaires", "horaires_arret_infospratiques_em"))
        ((view as? Fragment)?.activity as? MainActivity)?.navController?.apply {
            // Passes the current line, station and valdalix as they are. Any of them may still be
            // null if their loads have not finished.
            callback.showValdalix(this, mapLine, station, valdalix)
        }
    }

    override fun onTrafficClick(traffic: TrafficVo) {
        AnalyticsManager.getInstance().track(TrackingEvent.CustomEvent("Horaires", "horaires_infotrafic"))
        callback.openTraffic(view, traffic.id, mapLine?.ref)
    }

    override fun refreshExpert() {
        expertSingleton.refresh()
    }

    /**
     * Scans each POI list: empty lists are skipped, and so is a list whose first item's type is
     * already collected. Otherwise the list's items are scanned until the first one within range
     * that has a type, which is added, and the scan moves on. Without a station, distances are
     * measured from 0,0.
     */
    private fun getNearbyFilterTypes(): List<FilterType> {
        val types = arrayListOf<FilterType>()
        val markers = poiSingleton.getAllLists()
        for (marker in markers) {
            if (marker.isNotEmpty()) {
                val markerType: FilterType? = marker.firstOrNull()?.filterType
                if (types.contains(markerType)) continue
                for (details in marker) {
                    val pointTest = Location("")
                    pointTest.latitude = station?.mposition?.latitude ?: 0.0
                    pointTest.longitude = station?.mposition?.longitude ?: 0.0
                    val pointPoi = Location("")
                    pointPoi.latitude = details.latLng.latitude
                    pointPoi.longitude = details.latLng.longitude
                    val distance = pointTest.distanceTo(pointPoi)
                    // Location.distanceTo gives metres. 150 m is kept, 250 m is not, and exactly 0
                    // is excluded too.
                    val isDistanceOk = distance > 0 && distance <= 200
                    if (isDistanceOk) {
                        val type = details.filterType
                        if (type != null) {
                            types.add(type)
                            break
                        }
                    }
                }
            }
        }

        val outputTypes = arrayListOf<FilterType>()
        // Folds the two bicycle types into BICYCLE and the scooter type into SCOOTER without
        // removing duplicates. Both bicycle types nearby therefore give [BICYCLE, BICYCLE].
        for (type in types) {
            when (type) {
                FilterType.BICYCLE_STATION, FilterType.BICYCLE_SHELTERS -> outputTypes.add(FilterType.BICYCLE)
                FilterType.SCOOTER_BLABLARIDE -> outputTypes.add(FilterType.SCOOTER)
                else -> outputTypes.add(type)
            }
        }
        return outputTypes.toList()
    }

    /**
     * Reloads the relay stations whichever way the toggle went, so their stars are refreshed.
     */
    override fun toggleOtherLineFavorite(concatId: String) {
        updateFavoriteState(concatId, {
            loadRelayStations()
        }, {
            loadRelayStations()
        })
    }

    /**
     * Reloads connections after either outcome, and at night also the nearby night stations. Both
     * write stationsOnLine.
     */
    override fun toggleConnectionFavorite(concatId: String) {
        updateFavoriteState(concatId, {
            loadNetworkLines()
            if (isNightTime()) {
                loadNightStations()
            }
        }, {
            loadNetworkLines()
            if (isNightTime()) {
                loadNightStations()
            }
        })
    }

}
