/*
 * Holds the option state for the itinerary options screen: the algorithm choice, the list of
 * selected transport modes and the walk distance. The fragment reports input through
 * toggleTransportMode, useFastestAlgorithm and setWalkDistanceStep, and calls
 * isTransportModeSelected while painting touch previews. onRestoreState loads any options passed
 * in the arguments and pushes the whole state to the view. saveOptions packs the current state
 * into an ItineraryOptionsVo and gives it to the router.
 */
package com.dalsanex.rtm.ui.itinerary.options

import android.os.Bundle

import analytics.AnalyticsManager
import analytics.TrackingEvent
import traffic.ui.InterstitialPresenter
import com.dalsanex.rtm.domain.model.itinerary.ItineraryParametersVo
import com.dalsanex.rtm.domain_android.model.itinerary.ItineraryOptionsVo
import com.dalsanex.rtm.ui.itinerary.options.ItineraryOptionsFragment.TransportMode
import app.format.DisplayFormats
import nav.ItineraryOptionsArgs
import app.itinerary.nav.ItineraryRouter

class ItineraryOptionsPresenterImpl(dialog: ItineraryOptionsDialog, override val callback: ItineraryRouter)
    : InterstitialPresenter<ItineraryOptionsDialog>(dialog), ItineraryOptionsView {

    /**
     * true is saved as FASTEST and false as MINCHANGES, and restoring maps FASTEST back to true.
     */
    private var fastestAlgorithm = true
    /**
     * Every mode starts selected. Restoring saved options only removes modes, so a mode comes back
     * only through toggleTransportMode.
     */
    private val selectedTransports = arrayListOf(TransportMode.BUS, TransportMode.SEA_SHUTTLE, TransportMode.STREETCAR, TransportMode.TRAIN, TransportMode.SUBWAY)
    /**
     * Default 800, shown as step 8 and seek bar progress 6 when no options are restored.
     */
    private var walkDistance: Int = 800

    /**
     * The view is repainted whether the mode is on or off, but the list changes only when it is
     * off.
     */
    private fun applyTransport(transportMode: TransportMode, visible: Boolean) {
        if (!visible)
            selectedTransports.remove(transportMode)

        view?.setOptionsListener(transportMode, visible)
    }

    override fun saveOptions() {

        // Each flag is plain list membership, so any toggles made since the restore are saved as
        // they stand.
        val subway = selectedTransports.contains(TransportMode.SUBWAY)
        val train = selectedTransports.contains(TransportMode.TRAIN)
        val streetcar = selectedTransports.contains(TransportMode.STREETCAR)
        val seaShuttle = selectedTransports.contains(TransportMode.SEA_SHUTTLE)
        val bus = selectedTransports.contains(TransportMode.BUS)

        val algo =  if (fastestAlgorithm) ItineraryParametersVo.AlgorithmType.FASTEST else ItineraryParametersVo.AlgorithmType.MINCHANGES

        val options = ItineraryOptionsVo(
            subway = subway,
            bus = bus,
            streetcar =  streetcar,
            seaShuttle =  seaShuttle,
            train = train,
            walkDistance = walkDistance,
            algorithm = algo

        )
        callback.saveItineraryOptions(view, options)
    }

    override fun setWalkDistanceStep(step: Int) {
        // Seek bar progress 0 arrives here as step 2, so the smallest distance is 200.
        walkDistance = step * 100 // 1 = 100, 3 = 300
        view?.showMessage(DisplayFormats.formatDistance(walkDistance))
    }

    override fun onRestoreState(bundle: Bundle?) {
        // The screen event is tracked on every restore, even when there are no arguments.
        AnalyticsManager.instance.track(TrackingEvent.ScreenEvent(hostActivity, "itineraires_options"))

        // With no arguments, the defaults stay and only the distance and algorithm controls below
        // are painted.
        bundle?.let {
            val args = ItineraryOptionsArgs.fromBundle(it)
            val options = args.options
            options?.let {
                fastestAlgorithm = it.algorithm == ItineraryParametersVo.AlgorithmType.FASTEST

                applyTransport(TransportMode.BUS, it.bus)
                applyTransport(TransportMode.SEA_SHUTTLE, it.seaShuttle)
                applyTransport(TransportMode.STREETCAR, it.streetcar)
                applyTransport(TransportMode.TRAIN, it.train)
                applyTransport(TransportMode.SUBWAY, it.subway)

                walkDistance = it.walkDistance

            }
            // Here the arguments exist but carry no options, and all five modes are still in the
            // list, so each one is painted selected.
            if (options == null) {
                // IF SOMETHING IS WRONG OR NO OPTIONS HAS BEEN SELECTED YET, WE RESET
                for (type in selectedTransports)
                    view?.setOptionsListener(type, true)
            }
        }

        view?.showMessage(DisplayFormats.formatDistance(walkDistance))
        // Integer division drops the remainder: 850 gives step 8, so the seek bar can show only
        // whole hundreds.
        view?.showMessageRes(walkDistance/100)
        // The toggles' listeners call useFastestAlgorithm with this same value.
        view?.setVisible(fastestAlgorithm)

    }

    override fun useFastestAlgorithm(fastest: Boolean) {
        fastestAlgorithm = fastest
    }

    override fun toggleTransportMode(transportSelected: TransportMode) {
        // The contains check keeps the list free of duplicates, so one remove always clears a
        // mode.
        if (selectedTransports.contains(transportSelected))
            selectedTransports.remove(transportSelected)
        else
            selectedTransports.add(transportSelected)
    }

    override fun isTransportModeSelected(transportSelected: TransportMode): Boolean {
        return selectedTransports.contains(transportSelected)
    }
}
