/*
 * Shows the detailed sections of one trip plan. onRestoreState reads the trip and a parameter
 * string from the arguments and runs the section builder. Its result is passed to the view with
 * consecutive walking steps grouped, plus a reminder flag, and then the map is updated through
 * EventBus events. Selecting a tab marks a reload, which runs on the next showEmptyView call.
 * Reminders are saved or deleted in the reminder store, keyed by date and parameters, and
 * navigation is delegated to the router.
 */
package app.itinerary.detail

import android.os.Bundle
import analytics.AnalyticsManager
import analytics.TrackingEvent
import app.di2.AppModule
import app.filter.CenterToLatLngBoundsEvent
import app.filter.SectionMapClearEvent
import app.filter.SectionMapEvent
import app.itinerary4.TripSectionsBuilder
import app.map.usecase.GetMapSectionsUseCase
import app.reminder.ReminderStore
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.dalsanex.rtm.domain.model.common.itinerary.SectionVo
import com.dalsanex.rtm.domain.model.itinerary.tripPlan.DepartureSectionVo
import com.dalsanex.rtm.domain.model.itinerary.tripPlan.StepWalkingSectionVo
import com.dalsanex.rtm.domain.model.itinerary.tripPlan.TransportSectionVo
import com.dalsanex.rtm.domain.model.itinerary.tripPlan.TripPlanVo
import com.dalsanex.rtm.domain.model.itinerary.tripPlan.WalkingSectionVo
import com.dalsanex.rtm.domain_android.model.itinerary.triplan.GroupedWalkingStep
import com.dalsanex.rtm.ui.itinerary.detail.ItineraryDetailView
import org.greenrobot.eventbus.EventBus
import java.util.Calendar
import java.util.Date
import org.kodein.di.instance
import traffic.ui.InterstitialPresenter
import viewmodel.TrafficViewModel

class ItineraryDetailPresenter(view: ItineraryView,
                               private val router: TripPlanView,
                               private val mapSectionUseCase: GetMapSectionsUseCase,
                               private val trafficSingleton: TrafficViewModel,
                               private val reminderListener: ReminderStore): InterstitialPresenter<ItineraryView>(view), ItineraryDetailView {

    /**
     * Set only by onRestoreState with a non-null bundle, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var tripPlan: TripPlanVo
    private lateinit var parameters: String
    /**
     * Raised by setSelectedTab and cleared by showEmptyView, so each tab selection causes at most
     * one reload.
     */
    private var needsReload = false
    private var sections: List<SectionVo> = emptyList()
    /**
     * Only read when showEmptyView scrolls the view; it keeps this starting value until
     * setSelectedTab replaces it.
     */
    private var selectedTab = 4

    /**
     * Resolved lazily from the DI container the first time it is accessed.
     */
    private val itineraryDetailsUseCase: TripSectionsBuilder by AppModule.getDi().instance()

    override val callback: TripPlanView
        get() = router

    override fun onRestoreState(savedState: Bundle?) {
        // The screen event is tracked on every restore, even when the bundle is null and nothing
        // loads.
        AnalyticsManager.instance.track(TrackingEvent.ScreenEvent(hostActivity, "itineraires_detail"))
        savedState?.let {
            val tripDetails = ItineraryDetailArgs.fromBundle(it)
            tripPlan = tripDetails.tripPlan.trip
            parameters = tripDetails.parameters
            loadItineraryDetails(tripPlan)
        }
    }

    override fun setSelectedTab(index: Int) {
        selectedTab = index
        needsReload = true
    }

    override fun showEmptyView() {
        // Later calls do nothing until setSelectedTab raises the flag again.
        if (needsReload) {
            view?.scrollToSection(selectedTab)
            loadItineraryDetails(tripPlan)
            needsReload = false
        }
    }

    override fun onBackPressed() {
        callback.navigateUp(view)
    }

    private fun reloadMapSections(mapSections: List<SectionVo>) {
        // The use case returns a pair: the first part is posted to be drawn and the second to be
        // cleared.
        mapSectionUseCase.execute(GetMapSectionsUseCase.Params(mapSections)) {
            withSuccess {result ->
                EventBus.getDefault().post(SectionMapEvent(result.first))
                EventBus.getDefault().post(SectionMapClearEvent(result.second))

                // build() needs at least one included point, so the bounds rely on the sections
                // carrying geometry. Any other section type adds no points.
                EventBus.getDefault().post(CenterToLatLngBoundsEvent(LatLngBounds.Builder().apply {
                    mapSections.filterIsInstance<TransportSectionVo>().forEach { section ->
                        section.tripGeometry?.flatten()?.forEach {
                            include(LatLng(it.latitude, it.longitude))
                        }
                    }
                    mapSections.filterIsInstance<WalkingSectionVo>().forEach { section ->
                        section.pathLink.forEach { link ->
                            link.geometry.flatten().forEach {
                                include(LatLng(it.latitude, it.longitude))
                            }
                        }
                    }
                    mapSections.filterIsInstance<StepWalkingSectionVo>().forEach { section ->
                        section.pathLink.geometry.flatten().forEach {
                            include(LatLng(it.latitude, it.longitude))
                        }
                    }
                }.build()))

                // Loading is hidden once the map sections succeed or fail.
                view?.hideLoading()
            }
            withError {
                view?.hideLoading()
            }
            // Cancellation leaves the view untouched.
            withCancel {
            }
        }
    }

    private fun loadItineraryDetails(tripPlan: TripPlanVo) {
        itineraryDetailsUseCase.execute(TripSectionsBuilder.TripPlanParams(tripPlan)) {
            withSuccess {
                sections = it
                val firstElement = sections.first() as? DepartureSectionVo
                // If the first section is not a departure, the current time is used. For example,
                // 90,500 ms becomes 60,000 ms after rounding.
                val sectionKey = firstElement?.departure?.timeInMillisecond ?: Calendar.getInstance().timeInMillis
                // The date the header saves and deletes under: the trip's, rounded down to the minute
                val date = Date(sectionKey / 60000L * 60000L)
                val items = ArrayList<SectionVo>()

                for (section in sections) {
                    if (section is StepWalkingSectionVo) {
                        // Consecutive steps share one group. For example, [step A, step B,
                        // transport, step C] becomes [group(A, B), transport, group(C)].
                        if (!items.isEmpty() && items.last() is GroupedWalkingStep) {
                            ((items.last() as GroupedWalkingStep).stepWalkingSectionVo as MutableList).add(section)
                        } else {
                            items.add(GroupedWalkingStep(arrayListOf(section)))
                        }

                    } else {
                        items.add(section)
                    }
                }
                // The grouped items and the flat sections are both passed. The reminder flag uses
                // the same date and parameters that setReminder saves or deletes.
                view?.showSections(items, sections, trafficSingleton, reminderListener.contains(date, parameters))

                // The map receives the ungrouped sections.
                reloadMapSections(sections)
            }
            withCancel {
            }
            withError {
                // If the section builder fails, the screen is left.
                callback.navigateUp(view)
            }
        }
    }

    override fun setReminder(time: Date, remind: Boolean) {
        if(remind) {
            // Setting a reminder (the header's toggle turned on) also tells so in a dialog;
            // removing it leaves the view unchanged.
            reminderListener.save(time, parameters)
            view?.showReminderSetDialog()
        } else {
            reminderListener.delete(time, parameters)
        }
    }

    override fun navigateToLive(trip: Int?) {
        // A null trip is passed on to the router unchanged.
        callback.showTripPlan(view, tripPlan, trip)
    }
}
