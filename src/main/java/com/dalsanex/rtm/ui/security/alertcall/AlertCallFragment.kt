/*
 * Shows the progress of an alert call: a status line, location and microphone permission labels
 * with icons, a call timer, and buttons that pass user actions to AlertCallPresenter. The
 * presenter updates the screen through the AlertCallView methods, and the fragment passes back,
 * retry and end-call taps to it. The call start time is kept in AlertService.alertStartTime,
 * outside the fragment, so a recreated view resumes counting instead of restarting. binding is
 * only set in onCreateView, so every view method assumes that has already run.
 */
package com.dalsanex.rtm.ui.security.alertcall

import analytics.AnalyticsManager
import analytics.TrackingEvent
import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import app.res.ColorRes
import app.res.ResourceIds
import app.res.ResourceIdsDelta
import app.ui.binding.ChronometerPanelBinding
import com.dalsanex.rtm.domain_android.model.veldalia.HeaderPages
import com.dalsanex.rtm.domain_android.model.veldalia.PermissionLabelKey
import com.dalsanex.rtm.ui.security.AlertService
import com.veldalia.warymexternlib.AlertState
import alertcall.AlertCallPresenter
import traffic.ui.LocationFragment
import traffic.ui.getTintedDrawable

/**
 * Fragment représentant la vue de l'alerte call.
 *
 */
internal class AlertCallFragment : LocationFragment(), AlertCallView {

    /**
     * Must be assigned before onViewCreated, which calls presenter.start() and registers listeners
     * that use it.
     */
    override lateinit var presenter: AlertCallPresenter
    private lateinit var binding: ChronometerPanelBinding
    /**
     * Keyed by page, permission, granted flag and rationale flag. Lookups in this class only build
     * ALERT keys. For ALERT, the audio text is alertAudioGranted whether or not a rationale
     * applies. Denied texts are also the same for both rationale values.
     */
    private val permissionLabelResIds = mapOf(
        PermissionLabelKey(HeaderPages.MAIN, Manifest.permission.ACCESS_FINE_LOCATION, true, true) to ResourceIdsDelta.mainLocationGrantedRationale,
        PermissionLabelKey(HeaderPages.MAIN, Manifest.permission.ACCESS_FINE_LOCATION, false, true) to ResourceIdsDelta.mainLocationDenied,
        PermissionLabelKey(HeaderPages.MAIN, Manifest.permission.RECORD_AUDIO, true, true) to ResourceIdsDelta.mainAudioGrantedRationale,
        PermissionLabelKey(HeaderPages.MAIN, Manifest.permission.RECORD_AUDIO, false, true) to ResourceIdsDelta.mainAudioDenied,
        PermissionLabelKey(HeaderPages.MAIN, Manifest.permission.ACCESS_FINE_LOCATION, true, false) to ResourceIdsDelta.mainLocationGranted,
        PermissionLabelKey(HeaderPages.MAIN, Manifest.permission.ACCESS_FINE_LOCATION, false, false) to ResourceIdsDelta.mainLocationDenied,
        PermissionLabelKey(HeaderPages.MAIN, Manifest.permission.RECORD_AUDIO, true, false) to ResourceIdsDelta.mainAudioGranted,
        PermissionLabelKey(HeaderPages.MAIN, Manifest.permission.RECORD_AUDIO, false, false) to ResourceIdsDelta.mainAudioDenied,
        PermissionLabelKey(HeaderPages.ALERT, Manifest.permission.ACCESS_FINE_LOCATION, true, true) to ResourceIdsDelta.alertLocationGrantedRationale,
        PermissionLabelKey(HeaderPages.ALERT, Manifest.permission.ACCESS_FINE_LOCATION, false, true) to ResourceIdsDelta.alertLocationDenied,
        PermissionLabelKey(HeaderPages.ALERT, Manifest.permission.RECORD_AUDIO, true, true) to ResourceIdsDelta.alertAudioGranted,
        PermissionLabelKey(HeaderPages.ALERT, Manifest.permission.RECORD_AUDIO, false, true) to ResourceIdsDelta.alertAudioDenied,
        PermissionLabelKey(HeaderPages.ALERT, Manifest.permission.ACCESS_FINE_LOCATION, true, false) to ResourceIdsDelta.alertLocationGranted,
        PermissionLabelKey(HeaderPages.ALERT, Manifest.permission.ACCESS_FINE_LOCATION, false, false) to ResourceIdsDelta.alertLocationDenied,
        PermissionLabelKey(HeaderPages.ALERT, Manifest.permission.RECORD_AUDIO, true, false) to ResourceIdsDelta.alertAudioGranted,
        PermissionLabelKey(HeaderPages.ALERT, Manifest.permission.RECORD_AUDIO, false, false) to ResourceIdsDelta.alertAudioDenied
    )

    /**
     * Returns 0 when no entry matches, for example for a permission other than fine location or
     * record audio.
     */
    private fun getPermissionLabelResId(permission: String, isGranted: Boolean, isRationale: Boolean): Int {
        return permissionLabelResIds[PermissionLabelKey(HeaderPages.ALERT, permission, isGranted, isRationale)] ?: 0
    }

    /**
     * The text depends on both the granted flag and isRationale, while the icon depends only on
     * the granted flag. For example, locationGranted=true with isRationale=true shows
     * alertLocationGrantedRationale beside the locationGranted icon.
     */
    override fun updatePermissionLabels(locationGranted: Boolean, audioGranted: Boolean, isRationale: Boolean) {
        val locationLabelResId =
            getPermissionLabelResId(Manifest.permission.ACCESS_FINE_LOCATION, locationGranted, isRationale)
        val audioLabelResId = getPermissionLabelResId(Manifest.permission.RECORD_AUDIO, audioGranted, isRationale)
        // When the fragment has no context, the label is set to an empty string.
        val locationText = context?.getString(locationLabelResId) ?: ""
        val audioText = context?.getString(audioLabelResId) ?: ""
        binding.firstText.text = locationText
        binding.secondText.text = audioText
        binding.firstIcon.setImageResource(if (locationGranted) ResourceIds.locationGranted else ResourceIds.locationDenied)
        binding.secondIcon.setImageResource(if (audioGranted) ResourceIds.microphoneGranted else ResourceIds.microphoneDenied)
    }

    /**
     * ALERT_TERMINATED leaves the screen unchanged. The when is used as a value, so it still has
     * to cover every state.
     */
    override fun updateAlertState(alertState: AlertState) {
        if (alertState != AlertState.ALERT_TERMINATED) {
            val text = when (alertState) {
                AlertState.ALERT_ROUTING -> activity?.getString(ResourceIdsDelta.alertStateRouting)
                AlertState.ALERT_MONITORED -> {
                    activity?.getString(ResourceIdsDelta.alertStateMonitored)
                }
                AlertState.ALERT_RECEIVED -> activity?.getString(ResourceIdsDelta.alertStateReceived)
                AlertState.ALERT_TERMINATED -> activity?.getString(ResourceIdsDelta.alertStateTerminated)
            }
            binding.chronometerText.text = text
            if (alertState == AlertState.ALERT_MONITORED) {
                // The start time is written only once, when it is 0. Later MONITORED updates, or a
                // recreated fragment, keep counting from the first moment.
                if (AlertService.alertStartTime == 0L) {
                    AlertService.alertStartTime = System.currentTimeMillis()
                }
                // Runs on every MONITORED update, and each call recomputes the same base from the
                // stored start time.
                startCallTimer()
            }
        }
    }

    /**
     * Chronometer counts from a base on the elapsedRealtime clock, so the wall-clock time already
     * spent is subtracted from now. For example, a start 90 s ago with elapsedRealtime at 500000
     * gives a base of 410000, and the timer shows 01:30.
     */
    fun startCallTimer() {
        binding.secondChronometer.visibility = View.VISIBLE
        binding.secondChronometer.base =
            SystemClock.elapsedRealtime() - (System.currentTimeMillis() - AlertService.alertStartTime)
        binding.secondChronometer.start()
    }

    /**
     * Resetting the shared start time makes the next MONITORED state begin a fresh count. The
     * chronometer stays visible.
     */
    fun stopCallTimer() {
        AlertService.alertStartTime = 0L
        binding.secondChronometer.stop()
    }

    /**
     * Only ever shows the frame; passing false leaves its current visibility as it is.
     */
    override fun showCallIndicator(isVisible: Boolean) {
        if (isVisible) {
            binding.firstFrame.visibility = View.VISIBLE
        }
    }

    override fun setOverlayVisible(isVisible: Boolean) {
        // The overlay is hidden first and then shown again only when isVisible is true.
        binding.secondFrame.visibility = View.GONE
        if (isVisible) {
            binding.secondFrame.visibility = View.VISIBLE
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // attachToParent is false because the fragment manager attaches the returned root itself.
        binding = ChronometerPanelBinding.inflate(inflater, container, false)
        applyToolbar(binding.toolbar)

        binding.toolbar.navigationIcon = context?.let {
            getTintedDrawable(
                it,
                ResourceIds.navigationBack,
                ColorRes.toolbarIcon
            )
        }
        // The toolbar arrow and the system back button (registered in onViewCreated) both lead to
        // navigateBack.
        binding.toolbar.setNavigationOnClickListener {
            presenter.navigateBack()
        }
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called after binding exists, so view updates from the presenter can reach the layout.
        presenter.start()

        binding.secondRow.setOnClickListener {
            presenter.retry()
        }

        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            presenter.navigateBack()
        }

        // Logs an analytics event before retrying, unlike secondRow, which retries without
        // tracking.
        binding.thirdRow.setOnClickListener {
            AnalyticsManager.instance.track(
                TrackingEvent.CustomEvent(
                    "Transitco Alerte",
                    "alerte_autorisation_micro_appel"
                )
            )
            presenter.retry()
        }
        binding.thirdFrame.setOnClickListener {
            AnalyticsManager.instance.track(
                TrackingEvent.CustomEvent(
                    "Transitco Alerte",
                    "alerte_terminer_appel"
                )
            )
            presenter.endCall()
        }

        // Started with its default base, so this chronometer counts from when the view was built,
        // not from the alert start time.
        binding.firstChronometer.start()

        // Démarre le service d'alerte s'il ne tourne pas encore
        if (!AlertService.isRunning) {
            // Skipped when AlertService reports it is already running.
            requireActivity().startService(Intent(requireActivity(), AlertService::class.java))
        }
    }
}
