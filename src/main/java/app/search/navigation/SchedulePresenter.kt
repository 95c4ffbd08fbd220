/*
 * Drives a schedule search screen. When state is restored it logs a screen event, reads the
 * favorite flag from the bundle and starts three asynchronous loads (history, stations, lines)
 * whose results fill private fields. Later query changes either show the cached history for an
 * empty query or search the loaded stations and lines. Selection handlers log an event, record
 * search results in history, then hand navigation to the router with the favorite flag. Every
 * error handler is empty, so failed loads leave the fields at their defaults.
 */
package app.search.navigation

import android.os.Bundle
import analytics.AnalyticsManager
import analytics.TrackingEvent
import app.history.AddHistoryUseCase
import app.history.GetScheduleHistoryUseCase
import app.line.GetAllLines
import app.map.station.GetStationsUseCase
import app.pririvik.StationSearch
import com.dalsanex.rtm.domain.model.history.HistoryFrom
import com.dalsanex.rtm.domain.model.history.HistoryType
import com.dalsanex.rtm.domain.model.line.LineVo
import com.dalsanex.rtm.domain.model.station.StationVo
import com.dalsanex.rtm.domain_android.model.history.HistoryLineVo
import com.dalsanex.rtm.domain_android.model.history.HistoryStationVo
import com.dalsanex.rtm.domain_android.model.history.HistoryVo
import traffic.ui.InterstitialPresenter

class SchedulePresenter(
    view: ScheduleView,
    private val router: NavigationTarget,
    private val getStationsUseCase: GetStationsUseCase,
    private val getLinesUseCase: GetAllLines,
    private val searchUseCase: StationSearch,
    private val addHistoryUseCase: AddHistoryUseCase,
    private val getScheduleSearchHistoryUseCase: GetScheduleHistoryUseCase
) : InterstitialPresenter<ScheduleView>(view), ScheduleContract {

    /**
     * Returns the constructor's router, so each navigation call below goes to it.
     */
    override val callback: NavigationTarget
        get() = router

    /**
     * Stays null until the stations load succeeds; a search run before then gets an empty list
     * instead.
     */
    private var stations: List<StationVo>? = null
    private var lines: List<LineVo>? = null
    /**
     * Read once in onRestoreState and passed unchanged to every navigateTo call.
     */
    private var fromFavorite = false
    /**
     * Holds the latest query so that a history load that finishes late only replaces the view's
     * content when the search box is empty.
     */
    private var query = ""
    /**
     * Starts empty, so an empty query sent before the history load finishes shows an empty list.
     */
    private var history = listOf<HistoryVo>()

    //region presenter life-cycle
    override fun onRestoreState(savedStateBundle: Bundle?) {
        AnalyticsManager.instance.track(TrackingEvent.ScreenEvent(getHostActivity(), "horaires_recherche"))
        // A missing bundle or missing key both give false.
        fromFavorite = savedStateBundle?.getBoolean("fromFavorite") ?: false

        //get the schedule history
        getScheduleSearchHistoryUseCase.execute {
            setOnSuccess { historyData ->
                history = historyData
                if (query.isEmpty()) {
                    view?.showHistory(history)
                }
            }
            setOnError { }
            setOnCancel { }
        }

        //retrieve the stations
        getStationsUseCase.execute {
            setOnSuccess { data -> stations = data }
            setOnError { }
            setOnCancel { }
        }

        //retrieve the lines
        getLinesUseCase.execute(null) {
            // Unlike the other two loads, this use case takes an explicit parameter, and null is
            // passed here.
            setOnSuccess { data -> lines = data }
            setOnError { }
            setOnCancel { }
        }
    }
    //endregion

    //region contract
    override fun onSearchQueryChanged(query: String) {
        this.query = query
        // Clearing the search box shows the cached history again without reloading it.
        if (query.isEmpty()) {
            //show history
            view?.showHistory(history)
        } else {
            //search
            searchUseCase.execute(StationSearch.Params(query, stations ?: arrayListOf(), lines ?: arrayListOf())) {
                setOnSuccess {
                    view?.showSearchResults(it)
                }
                setOnError { }
                setOnCancel { }
            }
        }
    }

    override fun onLineSelected(line: LineVo) {
        //log analytics
        AnalyticsManager.instance.track(TrackingEvent.CustomEvent("Horaires", "horaires_recherche_resultat"))

        //add selected line to history
        addHistoryUseCase.execute(
            AddHistoryUseCase.Params(HistoryFrom.SCHEDULE.from + "_" + HistoryType.LINE.type, line.ref)
        ) {
            setOnSuccess { }
            setOnError { }
            setOnSuccess { }
        }

        // Navigation starts right after the history write is launched and does not wait for its
        // result.
        callback.navigateToLine(view, line.ref, fromFavorite)
    }

    /**
     * Only the first station is used, for both the history key (nomPtReseau) and navigation
     * (comLieu); an empty list makes first() throw NoSuchElementException.
     */
    override fun onStationsSelected(stations: List<StationVo>) {
        AnalyticsManager.instance.track(TrackingEvent.CustomEvent("Horaires", "horaires_recherche_resultat"))
        //add the station to the history
        addHistoryUseCase.execute(
            AddHistoryUseCase.Params(HistoryFrom.SCHEDULE.from + "_" + HistoryType.STATION.type, stations.first().nomPtReseau)
        ) {
            setOnSuccess {  }
            setOnError { }
            setOnCancel {  }
        }

        callback.navigateToStations(view, stations.first().comLieu, fromFavorite)
    }

    /**
     * History entries navigate directly and add no new history record.
     */
    override fun onHistoryLineSelected(line: HistoryLineVo) {
        AnalyticsManager.instance.track(TrackingEvent.CustomEvent("Horaires", "horaires_recherche_resultat"))
        callback.navigateToLine(view, line.lineRef, fromFavorite)
    }

    override fun onStationSelected(station: HistoryStationVo) {
        AnalyticsManager.instance.track(TrackingEvent.CustomEvent("Horaires", "horaires_recherche_resultat"))
        callback.navigateToStations(view, station.comLieu, fromFavorite)
    }
    //endregion
}
