/*
 * Drives a live, section-by-section itinerary screen. It reads a trip plan from the fragment
 * bundle, turns it into a list of sections for the view, and keeps a current index that the user
 * moves forward or back through. Each move posts an EventBus event that centers the map on a point
 * or on the bounds of a section's geometry, then shows the live map. Map overlays come from a
 * second asynchronous use case. The first move waits until both the sections have loaded and
 * hideLoading() has been called, in either order.
 */
package com.dalsanex.rtm.ui.itinerary.live

import android.os.Bundle

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.dalsanex.rtm.domain.model.common.itinerary.SectionVo
import com.dalsanex.rtm.domain.model.itinerary.tripPlan.ArrivalSectionVo
import com.dalsanex.rtm.domain.model.itinerary.tripPlan.DepartureSectionVo
import com.dalsanex.rtm.domain.model.itinerary.tripPlan.StepWalkingSectionVo
import com.dalsanex.rtm.domain.model.itinerary.tripPlan.TransportSectionVo
import com.dalsanex.rtm.domain.model.itinerary.tripPlan.TripPlanVo

import analytics.TrackingEvent
import analytics.AnalyticsManager

import org.greenrobot.eventbus.EventBus

import app.di2.AppModule as Injector

import org.kodein.di.instance

import liveitinerary.LiveItineraryFragmentArgs
import liveitinerary.LiveItineraryRouter
import contract.LiveItineraryView

import app.filter.CenterToLatLngBoundsEvent as CenterMapOnBoundsEvent
import app.filter.CenterToLatLngEvent as CenterMapOnPointEvent
import app.filter.SectionMapEvent as MapPathSectionsEvent
import app.filter.SectionMapClearEvent as MapPointSectionsEvent

import app.map.usecase.GetMapSectionsUseCase as GetMapSectionUseCase


import traffic.ui.InterstitialPresenter as BasePresenter

import viewmodel.TrafficViewModel as TrafficSingleton

import app.itinerary4.TripSectionsBuilder as GetItineraryDetailsUseCase

import usecase.invokeAsync

class LiveItineraryPresenter(
    view: LiveItineraryView,
    private val router: LiveItineraryRouter,
    private val getMapSectionUseCase: GetMapSectionUseCase,
    private val trafficSingleton: TrafficSingleton,
) : BasePresenter<LiveItineraryView>(view), ItineraryLiveView {

    // Resolved lazily from the dependency container
    private val getItineraryDetailsUseCase: GetItineraryDetailsUseCase by Injector.getDi().instance()

    /**
     * Navigation such as navigateBack goes through the router passed to the constructor.
     */
    override val callback: LiveItineraryRouter get() = router

    /**
     * Stays empty until loadTripPlan succeeds, and moveToCurrentSectionIfReady holds off any move
     * while it is empty.
     */
    private var sections: List<SectionVo> = emptyList()

    /**
     * Can be preset from the bundle's targetIndex before the sections exist, and is then applied
     * once they load.
     */
    private var currentIndex: Int = 0

    /**
     * Set once by hideLoading(), and together with a non-empty section list it allows the first
     * move.
     */
    private var started: Boolean = false

    override fun showEmptyState() {
        // Advances only below the last index: with 3 sections (lastIndex 2), index 1 moves to 2,
        // while index 2 does nothing.
        val newIndex = currentIndex + 1
        if (currentIndex < sections.lastIndex) {
            moveToPosition(newIndex, true)
            view?.scrollToPosition(newIndex)
        }
    }

    override fun moveToPosition(position: Int, animate: Boolean) {
        currentIndex = position
        // An index past the end falls back to the last section, so a targetIndex of 5 on a
        // 3-section plan shows section 2 while currentIndex stays 5.
        val section = if (position in sections.indices) sections[position] else sections.last()
        when (section) {
            is DepartureSectionVo -> EventBus.getDefault()
                .post(CenterMapOnPointEvent(LatLng(section.departure.position.latitude, section.departure.position.longitude), animate))

            is TransportSectionVo -> {
                val builder = LatLngBounds.Builder()
                // Bounds are only built when a point was included, because
                // LatLngBounds.Builder.build() throws when it is empty.
                var hasPoint = false
                // A null tripGeometry posts no event; all nested point lists are merged into one
                // bounds.
                section.tripGeometry?.forEach {
                    it.forEach { geometry ->
                        builder.include(LatLng(geometry.latitude, geometry.longitude))
                        hasPoint = true
                    }
                }
                if (hasPoint) {
                    EventBus.getDefault().post(
                        CenterMapOnBoundsEvent(
                            builder.build(),
                            animate
                        )
                    )
                }
            }

            is StepWalkingSectionVo -> {
                val builder = LatLngBounds.Builder()
                var hasPoint = false
                section.pathLink.geometry.forEach {
                    it.forEach { geometry ->
                        builder.include(LatLng(geometry.latitude, geometry.longitude))
                        hasPoint = true
                    }
                }
                if (hasPoint)
                    EventBus.getDefault().post(
                        CenterMapOnBoundsEvent(
                            builder.build(),
                            animate
                        )
                    )
            }

            is ArrivalSectionVo -> EventBus.getDefault()
                .post(CenterMapOnPointEvent(LatLng(section.arrival.position.latitude, section.arrival.position.longitude), animate))
        }
        // Runs for every section type, even when no centering event was posted.
        view?.showLiveMap()
    }


    override fun showBack() {
        // Mirror of showEmptyState(): at index 0 nothing happens, and otherwise it moves one back
        // with animation and scrolls the list.
        val newIndex = currentIndex - 1
        if (currentIndex > 0) {
            moveToPosition(newIndex, true)
            view?.scrollToPosition(newIndex)
        }
    }

    override fun hideLoading() {
        // Only the first call counts; later calls leave the position alone.
        if (started.not()) {
            started = true
            moveToCurrentSectionIfReady()
        }
    }

    override fun onRestoreState(bundle: Bundle?) {
        AnalyticsManager.getInstance()
            .track(
                TrackingEvent.ScreenEvent(hostActivity, "itineraires_detail_paretape")
            )
        bundle?.let {
            LiveItineraryFragmentArgs.fromBundle(it).let { args ->
                if (args.targetIndex != -1) currentIndex = args.targetIndex
                // With a null bundle no plan loads and the screen never moves.
                loadTripPlan(args.tripPlan)
            }
        }
    }

    override fun scrollToTop() {
        callback.navigateBack(view)
    }

    private fun loadTripPlan(tripPlanVo: TripPlanVo) {
        getItineraryDetailsUseCase.execute(GetItineraryDetailsUseCase.TripPlanParams(tripPlanVo)) {
            onSuccess { data ->
                sections = data
                // The view gets the list before it is scrolled to the stored index, and map
                // overlays start loading before the first possible move.
                view?.updateItinerary(sections, trafficSingleton)
                view?.scrollToPosition(currentIndex)
                loadMapSections(sections)
                moveToCurrentSectionIfReady()
            }
            onCancelled {
            }
            onError {
                // A failure to build sections leaves the screen.
                callback.navigateBack(view)
            }
        }
    }

    private fun loadMapSections(sections: List<SectionVo>) {
        getMapSectionUseCase.invokeAsync(GetMapSectionUseCase.Params(sections)) {
            onSuccess { mapSections ->
                EventBus.getDefault().post(MapPathSectionsEvent(mapSections.first))
                EventBus.getDefault().post(MapPointSectionsEvent(mapSections.second))
            }
            onError {
            }
            onCancel {
            }
        }
    }

    /**
     * Both the section list and the start signal must be present. Whichever of loadTripPlan and
     * hideLoading() comes second triggers the move, so their order does not matter.
     */
    private fun moveToCurrentSectionIfReady() {
        if (sections.isNotEmpty() && started) {
            moveToPosition(currentIndex, false)
        }
    }
}
