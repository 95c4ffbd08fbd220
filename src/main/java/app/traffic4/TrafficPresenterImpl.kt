/*
 * Drives the line traffic screen. onRestoreState reads the stations, the line and a favorite flag
 * from the arguments, then either shows the stations and starts observing traffic or finishes the
 * screen if stations or line is missing. Each traffic update shows the line's sorted entry from
 * trafficsByKey. Clicks are tracked and passed to the router.
 */
package app.traffic4

import analytics.AnalyticsManager
import analytics.TrackingEvent
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.traffic3.TrafficSortUseCase
import app.util.parseColorOrDefault
import com.dalsanex.rtm.domain.model.line.LineVo
import com.dalsanex.rtm.domain_android.model.station.StationCompleteVo
import com.dalsanex.rtm.domain_android.model.traffic.TrafficVo
import traffic.ui.InterstitialPresenter
import viewmodel.TrafficViewModel

class TrafficPresenterImpl(
    view: TrafficView,
    private val trafficSingleton: TrafficViewModel,
    private val sortTrafficUseCase: TrafficSortUseCase,
    private val router: TrafficRouter
) : InterstitialPresenter<TrafficView>(view),
    TrafficPresenter {

    /**
     * Set only in onRestoreState; stations gives the positions sent on station clicks, and line
     * picks the traffic entry and names the line for navigation.
     */
    private var stations: List<StationCompleteVo>? = null
    private var line: LineVo? = null
    private var fromFavorite: Boolean = false

    override val callback: TrafficRouter
        get() = router

    private fun loadTraffic() {
        view?.let { view ->
            trafficSingleton.trafficLiveData.observe(view as Fragment) {
                onTrafficLoaded(view, it)
            }
        }
    }

    /**
     * The emitted list is ignored and traffic is read from trafficsByKey under the line's ref. A
     * missing entry shows an empty list, and nothing happens while line is null.
     */
    private fun onTrafficLoaded(view: TrafficView, trafficList: List<TrafficVo>?) {
        if(line != null){
            val rawTraffic = trafficSingleton.trafficsByKey[line!!.ref] ?: run {
                view.showTraffic(ArrayList())
                return
            }

            sortTrafficUseCase.execute(TrafficSortUseCase.Params(rawTraffic)) {
                setOnSuccess { sortedList ->
                    view.showTraffic(sortedList)
                }
            }
        }
    }

    override fun onRestoreState(bundle: Bundle?) {
        super<InterstitialPresenter>.onRestoreState(bundle)
        stations = bundle?.getParcelableArrayList("stations")
        line = bundle?.getParcelable("line")
        fromFavorite = bundle?.getBoolean("fromFavorite") ?: false

        if (stations != null && line != null) {
            view?.showStations(stations!!, parseColorOrDefault(line!!.color))
            loadTraffic()
        } else {
            callback.finish(view)
        }
    }

    override fun onTrafficClick(traffic: TrafficVo) {
        AnalyticsManager.instance.track(TrackingEvent.CustomEvent("Horaires", "horaires_infotrafic"))
        callback.navigateToTraffic(
            this.view,
            traffic,
            line?.commercialLineName
        )
    }

    override fun onStationClick(stationCompleteVo: StationCompleteVo) {
        AnalyticsManager.instance.track(TrackingEvent.CustomEvent("Horaires", "horaires_listearrets"))

        // Takes each station's mposition in list order; with no stations the array is empty.
        val stationsPosition = stations.orEmpty()
        .map { station ->
            station.mposition
        }.toTypedArray()

        line?.let { line->
            callback.navigateToStation(
                this.view,
                line,
                stationCompleteVo,
                stationsPosition,
                fromFavorite
            )
        }

    }

}
