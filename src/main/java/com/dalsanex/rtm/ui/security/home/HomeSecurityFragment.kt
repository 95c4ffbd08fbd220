/*
 * Drives the home screen of the security feature. It inflates a toolbar-and-scroll layout and
 * turns presenter callbacks into button images, labels, touch and click listeners and the
 * visibility of status frames. The presenter is attached as listener in onStart and detached in
 * onStop, and onResume asks it to refresh, so the views are redrawn each time the screen comes
 * back. Connection state and the starting of speak or message alerts go straight to the shared
 * core object from getOrCreate. Permission clicks open the app settings dialog through a launcher
 * registered when the fragment is built, and shown dialogs are kept in alertDialog.
 */
package com.dalsanex.rtm.ui.security.home

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import analytics.AnalyticsManager
import analytics.TrackingEvent.CustomEvent
import analytics.TrackingEvent.ScreenEvent
import app.common.PermissionRequester
import app.status.VeldaLiaCoreInterface as SecurityCore
import app.ui.binding.ToolbarScrollBinding
import statusbar.EdgeToEdge
import app.res.ColorRes
import res.MenuIds
import app.res.ResourceIds
import res.StringIds
import res.ViewIds
import app.security.HomeSecurityContract
import traffic.ui.LocationFragment
import traffic.ui.ViewUtils
import app.util.getColorCompat
import com.dalsanex.rtm.domain_android.model.permission.PermissionType
import com.dalsanex.rtm.domain_android.model.veldalia.HeaderPages
import com.dalsanex.rtm.domain_android.model.veldalia.PermissionLabelKey
import com.dalsanex.rtm.ui.main.MainActivity
import com.dalsanex.rtm.ui.permissions.detail.PermissionDetailActivity
import com.veldalia.gtwinterface.enums.AlertEndReason
import com.veldalia.sosmgr.AlertInteractionMode
import com.veldalia.state.statemgr.AuthenticationFailedError
import com.veldalia.warymexternlib.AlertState
import com.veldalia.warymexternlib.ConnectionState

class HomeSecurityFragment : LocationFragment(), HomeSecurityView {

    /**
     * Set in onCreateView. The code there uses !!, and every other method uses ?. so that a
     * callback arriving while this is null changes nothing.
     */
    private var binding: ToolbarScrollBinding? = null
    /**
     * Must be assigned before onViewCreated and onStart, its first uses, or a lateinit access
     * error is thrown.
     */
    override lateinit var presenter: HomeSecurityContract
    /**
     * Holds the last dialog shown, either the profile dialog or an alert-end dialog, so that
     * onAlertEnded can dismiss it before it shows a new one.
     */
    private var alertDialog: AlertDialog? = null

    /**
     * Keys are built the same way as in getPermissionLabelRes: the page, the permission, whether
     * it is granted, and whether the alarm is running. Three permissions times granted/denied
     * times running/idle gives the twelve entries. Only granted entries differ between running and
     * idle. Both denied location keys map to one shared string, whether fine or coarse. Only MAIN
     * page keys exist.
     */
    private val permissionLabelResIds: Map<PermissionLabelKey, Int> = mapOf(
        PermissionLabelKey(HeaderPages.MAIN, Manifest.permission.ACCESS_FINE_LOCATION, true, true) to StringIds.permissionFineLocationGranted,
        PermissionLabelKey(HeaderPages.MAIN, Manifest.permission.ACCESS_FINE_LOCATION, false, true) to StringIds.permissionLocationDenied,
        PermissionLabelKey(HeaderPages.MAIN, Manifest.permission.ACCESS_COARSE_LOCATION, true, true) to StringIds.permissionCoarseLocationGranted,
        PermissionLabelKey(HeaderPages.MAIN, Manifest.permission.ACCESS_COARSE_LOCATION, false, true) to StringIds.permissionLocationDenied,
        PermissionLabelKey(HeaderPages.MAIN, Manifest.permission.RECORD_AUDIO, true, true) to StringIds.permissionMicrophoneGranted,
        PermissionLabelKey(HeaderPages.MAIN, Manifest.permission.RECORD_AUDIO, false, true) to StringIds.permissionMicrophoneDenied,
        PermissionLabelKey(HeaderPages.MAIN, Manifest.permission.ACCESS_FINE_LOCATION, true, false) to StringIds.permissionFineLocationGrantedIdle,
        PermissionLabelKey(HeaderPages.MAIN, Manifest.permission.ACCESS_FINE_LOCATION, false, false) to StringIds.permissionLocationDenied,
        PermissionLabelKey(HeaderPages.MAIN, Manifest.permission.ACCESS_COARSE_LOCATION, true, false) to StringIds.permissionCoarseLocationGrantedIdle,
        PermissionLabelKey(HeaderPages.MAIN, Manifest.permission.ACCESS_COARSE_LOCATION, false, false) to StringIds.permissionLocationDenied,
        PermissionLabelKey(HeaderPages.MAIN, Manifest.permission.RECORD_AUDIO, true, false) to StringIds.permissionMicrophoneGrantedIdle,
        PermissionLabelKey(HeaderPages.MAIN, Manifest.permission.RECORD_AUDIO, false, false) to StringIds.permissionMicrophoneDenied
    )

    /**
     * Must be set before onResume, because updateConnectionViews reads and writes the "first_time"
     * flag here.
     */
    lateinit var alertSharedPreferences: SharedPreferences

    /**
     * Registered as a property initializer, so registration happens while the fragment is being
     * created, as the result API requires. Returning from the launched screen also triggers
     * onResume, which refreshes the status views.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        onPermissionResult(result)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(MenuIds.homeSecurityMenu, menu)
        // A user id of 0 is treated as a guest here and in updateConnectionViews.
        // updateConnectionViews calls invalidateOptionsMenu, so this visibility is recomputed when
        // the connection state changes.
        menu.findItem(ViewIds.infoMenuItem).isVisible = SecurityCore.getOrCreate().getCurrentUserId() != 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root view itself.
        binding = ToolbarScrollBinding.inflate(inflater, container, false)
        applyToolbar(binding!!.toolbar)
        // When there is no context, the icon is set to null.
        binding!!.toolbar.navigationIcon = context?.let {
            ViewUtils.getTintedDrawable(it, ResourceIds.navigationBack, ColorRes.colorAccent)
        }
        binding!!.toolbar.setNavigationOnClickListener { onNavigationClick(it) }
        requireActivity().window.statusBarColor =
            resources.getColor(ColorRes.colorStatusBar, null)
        EdgeToEdge.applyColoredStatusBar(requireActivity())

        (activity as MainActivity?)?.hideBottomNavigation()
        // Also reapplied in onResume and after the profile dialog's OK button, so the keyboard and
        // resize mode hold after other screens or dialogs change them.
        adjustSoftInputMode()
        return binding!!.root
    }

    override fun onStart() {
        super.onStart()
        // Pairs with stopListening in onStop, so presenter callbacks are wired only while the
        // fragment is started.
        presenter.setListener(this)
    }

    override fun onResume() {
        super.onResume()
        // Status views are refreshed first. The core is then told about location permission, and
        // the connection views are rebuilt from the core's current state.
        presenter.refreshStatusViews()
        SecurityCore.getOrCreate().notifyLocationPermissionEnabled()
        adjustSoftInputMode()
        updateConnectionViews()
    }

    private fun adjustSoftInputMode() {
        // Both flags are combined: the keyboard is shown and the window resizes to fit it.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    private fun onPermissionResult(result: ActivityResult) {
    }

    private fun openMicPermissionDetail() {
        // Opens the permission detail screen for the microphone, with the forced flag set to true.
        val intent = Intent(requireContext(), PermissionDetailActivity::class.java)
        intent.putExtra("AUTORISATION_INTENT", PermissionType.MIC)
        intent.putExtra("IS_FORCED_PERMISSION_INTENT", true)
        startActivity(intent)
    }

    /**
     * Always looks up the MAIN page and returns 0 when no entry matches. Example: RECORD_AUDIO,
     * granted false, running true gives permissionMicrophoneDenied.
     */
    private fun getPermissionLabelRes(permission: String, isGranted: Boolean, isAlarmRunning: Boolean): Int {
        return permissionLabelResIds[PermissionLabelKey(HeaderPages.MAIN, permission, isGranted, isAlarmRunning)] ?: 0
    }

    private fun onNavigationClick(view: View) {
        // The toolbar back arrow goes up one destination in the navigation graph.
        findNavController().navigateUp()
    }

    private fun onLocationPermissionClick(view: View) {
        // The tracking call runs before the settings dialog opens, so the event is sent even if
        // the dialog is dismissed.
        AnalyticsManager.getInstance().track(
            CustomEvent(
                "Transit Alerte",
                "alerte_autorisation_geoloc_hp"
            )
        )

        // requireContext throws if the fragment is not attached.
        requireContext().let {
            PermissionRequester.showAppSettingsDialog(it, permissionLauncher)
        }
    }

    private fun onMicrophonePermissionClick(view: View) {
        AnalyticsManager.getInstance().track(
            CustomEvent(
                "Transit Alerte",
                "alerte_autorisation_micro_hp"
            )
        )

        requireContext().let {
            PermissionRequester.showAppSettingsDialog(it, permissionLauncher)
        }
    }

    /**
     * Three states. Speak on and SOS configured gives the enabled image plus press feedback and a
     * click that starts an alert. Only speak off with SOS configured reaches the last branch,
     * where a click opens app settings. Every other combination swallows all touches, so nothing
     * can be clicked.
     */
    private fun updateSpeakButton(enableSpeak: Boolean, isSosConfigured: Boolean) {
        binding?.speakButton?.setImageResource(when {
            (enableSpeak && isSosConfigured) -> ResourceIds.speakButtonEnabled
            else -> ResourceIds.speakButtonDisabled
        })

        when {
            enableSpeak && isSosConfigured -> {
                // The touch handler returns false, so the view's own handling still runs and the
                // click listener fires on release.
                binding?.speakButton?.setOnTouchListener { _, event -> onSpeakTouch(event) }
                binding?.speakButton?.setOnClickListener { onSpeakClick(it) }
            }
            enableSpeak || !isSosConfigured -> {
                binding?.speakButton?.setOnClickListener(null)
                // Returning true consumes every event before the view sees it, so no click or
                // press state can happen.
                binding?.speakButton?.setOnTouchListener { _, event -> consumeSpeakTouch(event) }
            }
            else -> {
                // Clearing the touch listener restores the default handling, so the click reaches
                // the settings dialog.
                binding?.speakButton?.setOnTouchListener(null)
                binding?.speakButton?.setOnClickListener { onSpeakPermissionClick(it) }
            }
        }
    }

    private fun onSpeakClick(view: View) {
        AnalyticsManager.getInstance().track(
            CustomEvent(
                "Transit Alerte",
                "alerte_jepeuxparler"
            )
        )

        // If an alert is already running the spoken alert opens at once. If it has ended, an audio-only
        // alert is started and the spoken alert opens only when startAlert returns true.
        var continueAlertProcess = SecurityCore.getOrCreate().getAlertState() != AlertState.ALERT_TERMINATED
        if (SecurityCore.getOrCreate().getAlertState() == AlertState.ALERT_TERMINATED) {
            continueAlertProcess = SecurityCore.getOrCreate().startAlert(AlertInteractionMode.AUDIO_ONLY)
        }
        if (continueAlertProcess) presenter.openSpokenAlert()
    }

    private fun onSpeakPermissionClick(view: View) {
        requireContext().let {
            PermissionRequester.showAppSettingsDialog(it, permissionLauncher)
        }
    }

    /**
     * Gives press feedback by showing the disabled image on down and the enabled one on up. Other
     * actions, such as a cancelled gesture, leave the image as it is. It returns false, so the
     * click is not blocked.
     */
    private fun onSpeakTouch(event: MotionEvent): Boolean {
        return binding?.speakButton?.run {
            if (event.action == MotionEvent.ACTION_DOWN) {
                setImageResource(ResourceIds.speakButtonDisabled)
            } else if (event.action == MotionEvent.ACTION_UP) {
                setImageResource(ResourceIds.speakButtonEnabled)
            }
            false
        } ?: false
    }

    /**
     * Always true, which swallows the whole gesture.
     */
    private fun consumeSpeakTouch(event: MotionEvent) = true

    /**
     * Unlike the speak button, only two states exist: usable, or fully blocked with every touch
     * consumed.
     */
    private fun updateMessageButton(enableMessage: Boolean) {
        binding?.messageButton?.setImageResource(when {
            enableMessage -> ResourceIds.messageButtonEnabled
            else -> ResourceIds.messageButtonDisabled
        })
        when {
            enableMessage -> {
                binding?.messageButton?.setOnClickListener { onMessageClick(it) }
                binding?.messageButton?.setOnTouchListener { _, event -> onMessageTouch(event) }
            }
            else -> {
                binding?.messageButton?.setOnClickListener(null)
                binding?.messageButton?.setOnTouchListener { _, event -> consumeMessageTouch(event) }
            }
        }
    }

    private fun onMessageClick(view: View) {
        AnalyticsManager.getInstance().track(
            CustomEvent(
                "Transit Alerte",
                "alerte_jenepeuxpasparler"
            )
        )

        // continueAlertProcess is true only when the alert has ended, and then becomes the
        // startAlert result. So openMessageAlert runs only when this click started a message-only alert.
        var continueAlertProcess = SecurityCore.getOrCreate().getAlertState() == AlertState.ALERT_TERMINATED
        if (SecurityCore.getOrCreate().getAlertState() == AlertState.ALERT_TERMINATED) {
            continueAlertProcess = SecurityCore.getOrCreate().startAlert(AlertInteractionMode.MESSAGE_ONLY)
        }
        if (continueAlertProcess) presenter.openMessageAlert()
    }

    /**
     * Same press feedback as onSpeakTouch, using the message images.
     */
    private fun onMessageTouch(event: MotionEvent): Boolean {
        return binding?.messageButton?.run {
            if (event.action == MotionEvent.ACTION_DOWN) {
                setImageResource(ResourceIds.messageButtonDisabled)
            } else if (event.action == MotionEvent.ACTION_UP) {
                setImageResource(ResourceIds.messageButtonEnabled)
            }
            false
        } ?: false
    }

    private fun consumeMessageTouch(event: MotionEvent) = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Required for onCreateOptionsMenu and onOptionsItemSelected to be called.
        setHasOptionsMenu(true)
        presenter.onRestoreState(arguments)

        // Tapping the content area goes to the location permission flow, and tapping the overlay
        // goes to the microphone flow.
        binding?.contentLayout?.setOnClickListener { onLocationPermissionClick(it) }
        binding?.overlayLayout?.setOnClickListener { onMicrophonePermissionClick(it) }

        // Tied to viewLifecycleOwner, so it is removed when the view is destroyed. The isAdded
        // check guards findNavController, which needs an attached fragment.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            if (isAdded) this@HomeSecurityFragment.findNavController().navigateUp()
        }

        (activity as? ComponentActivity)?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (isAdded) {
                    this@HomeSecurityFragment.findNavController().navigateUp()
                }
            }
        })

        // Shown only when the presenter reports the alarm enabled and a context exists.
        if (presenter.isAlarmEnabled() && context != null) {
            AnalyticsManager.getInstance().track(
                ScreenEvent(activity, "transitalerte_popin_completer_profil")
            )
            // The dismiss listener runs after every close, including after OK. This flag keeps
            // OK's setAlarmEnabled(true) from being undone. Cancel, back or an outside tap leaves
            // it false, so the alarm is set to disabled.
            var alarmConfirmed = false
            // Stored in alertDialog so that a later alert end can dismiss it.
            alertDialog = AlertDialog.Builder(requireContext())
                .setMessage(requireContext().getString(StringIds.completeProfileMessage))
                .setPositiveButton(android.R.string.ok) { _: DialogInterface?, _: Int ->
                    AnalyticsManager.getInstance().track(
                        CustomEvent(
                            "Transit Alerte",
                            "alerte_monprofil_pop_in_completer_profil_oui"
                        )
                    )
                    adjustSoftInputMode()
                    alarmConfirmed = true
                    presenter.setAlarmEnabled(true)
                }
                .setNegativeButton(requireContext().getString(StringIds.cancel)) { _, _ ->
                    AnalyticsManager.getInstance().track(
                        CustomEvent(
                            "Transit Alerte",
                            "alerte_monprofil_pop_in_completer_profil_annuler"
                        )
                    )
                }
                .setOnDismissListener { if (!alarmConfirmed) presenter.setAlarmEnabled(false) }
                .show()
        }
        presenter.onRestoreState(arguments)
    }

    private val navigateUpCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (isAdded) this@HomeSecurityFragment.findNavController().navigateUp()
        }
    }

    override fun onStop() {
        super.onStop()
        // Ends the listening started in onStart.
        presenter.stopListening()
    }

    override fun onUserConnectionStateChanged(
        connectionState: ConnectionState,
        authenticationFailedError: AuthenticationFailedError?
    ) {
        // The base class handles the change first, then the views are rebuilt from the core's
        // current state.
        super.onUserConnectionStateChanged(connectionState, authenticationFailedError)
        updateConnectionViews()
        // When a null error comes in, the else branch is taken and nothing more is done. For the
        // listed errors, stored credentials are cleared first and then a login with saved
        // credentials is asked for, in that order.
        when (authenticationFailedError) {
            AuthenticationFailedError.INVALID_PASSWORD_CODE,
            AuthenticationFailedError.WRONG_CREDENTIALS,
            AuthenticationFailedError.LOGIN_ALREADY_EXISTING,
            AuthenticationFailedError.TIME_OUT,
            AuthenticationFailedError.BAD_INSTANCE,
            AuthenticationFailedError.CREATION_UNAUTHORIZED -> {
                presenter.clearCredentials()
                presenter.loginWithSavedCredentials()
            }
            else -> Unit
        }
    }

    /**
     * Splits the view on guest (user id 0) versus signed-in. Both branches invalidate the options
     * menu, so the info item's visibility follows the same test.
     */
    private fun updateConnectionViews() {
        val connectionState = SecurityCore.getOrCreate().getConnectionState()
        val isGuest = SecurityCore.getOrCreate().getCurrentUserId() == 0

        when {
            isGuest -> {
                // The title is hidden first and shown again unless the core is connecting or
                // authenticating. Example: a guest in CONNECTING keeps the title hidden.
                binding?.titleText?.visibility = View.GONE
                if (SecurityCore.getOrCreate().getCurrentUserId() == 0
                    && connectionState != ConnectionState.CONNECTING
                    && connectionState != ConnectionState.AUTHENTICATING) {
                    binding?.titleText?.visibility = View.VISIBLE
                }
                binding?.groupSecondary?.visibility = View.GONE
                binding?.groupPrimary?.visibility = View.GONE
                context?.let { binding?.cardLayout?.setBackgroundColor(getColorCompat(it, ColorRes.colorAccent)) }
                activity?.invalidateOptionsMenu()
            }
            else -> {
                binding?.groupSecondary?.visibility = View.VISIBLE
                binding?.titleText?.visibility = View.GONE

                activity?.invalidateOptionsMenu()
                context?.let { binding?.cardLayout?.setBackgroundColor(getColorCompat(it, ColorRes.colorSurface)) }

                // Defaults to true, so the first signed-in pass with no stored value checks the
                // microphone permission. The flag is written false whether or not the detail
                // screen opened, so this happens at most once. apply updates the in-memory value
                // at once and writes to disk in the background.
                val needOpenMicPermissionDetail = alertSharedPreferences.getBoolean("first_time", true)
                if (needOpenMicPermissionDetail) {
                    // requireContext would throw when the fragment is detached, so the check is
                    // skipped then, but the flag is still cleared.
                    if (isAdded) {
                        val isMicPermissionGranted = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
                        if (!isMicPermissionGranted) {
                            openMicPermissionDetail()
                        }
                    }
                    alertSharedPreferences.edit().putBoolean("first_time", false).apply()
                }
            }
        }
    }

    /**
     * enableMessage true marks both alerts unavailable. Otherwise isSosConfigured picks between
     * both available, or speak needing a permission while message stays available.
     */
    override fun onSecuritySettingsChanged(
        enableSpeak: Boolean,
        enableMessage: Boolean,
        isSosConfigured: Boolean
    ) {
        when {
            enableMessage -> {
                binding?.speakTitle?.text = context?.getString(StringIds.alertTitleUnavailable)
                binding?.messageTitle?.text = context?.getString(StringIds.alertTitleUnavailable)
                binding?.speakSubtitle?.text = context?.getString(StringIds.alertSubtitleUnavailable)
                binding?.messageSubtitle?.text = context?.getString(StringIds.alertSubtitleUnavailable)
            }
            else -> when {
                isSosConfigured -> {
                    binding?.speakTitle?.text  = context?.getString(StringIds.speakTitleAvailable)
                    binding?.messageTitle?.text = context?.getString(StringIds.messageTitleAvailable)
                    binding?.speakSubtitle?.text = context?.getString(StringIds.speakSubtitleAvailable)
                    binding?.messageSubtitle?.text = context?.getString(StringIds.messageSubtitleAvailable)
                }
                else -> {
                    binding?.speakTitle?.text = context?.getString(StringIds.alertTitleUnavailable)
                    binding?.speakSubtitle?.text = context?.getString(StringIds.speakSubtitlePermissionRequired)
                    binding?.messageTitle?.text = context?.getString(StringIds.messageTitleAvailable)
                    binding?.messageSubtitle?.text = context?.getString(StringIds.messageSubtitleAvailable)
                }
            }
        }
        // Passes isSosConfigured as enableSpeak and !enableMessage as isSosConfigured. Example:
        // enableMessage false and SOS off gives (false, true), the settings-click branch, which
        // matches the permission-required subtitle. enableMessage true gives (x, false), where
        // every touch is consumed.
        updateSpeakButton(isSosConfigured, !enableMessage)
        // The message button is usable only when enableMessage is false.
        updateMessageButton(!enableMessage)
    }

    override fun onLocationSharingChanged(isRunning: Boolean) {
        // When added, the frame is hidden first, then shown if sharing is running. When not added,
        // a running state still shows the frame, and a stopped state leaves it as it was.
        if (isAdded) binding?.locationSharingFrame?.visibility = View.GONE
        if (isRunning) binding?.locationSharingFrame?.visibility = View.VISIBLE
    }

    override fun onNotificationStateChanged(isRunning: Boolean) {
        // Unlike location sharing, both changes apply only while the fragment is added.
        if (isAdded) {
            binding?.frameHost?.visibility = View.GONE
            if (isRunning) binding?.frameHost?.visibility = View.VISIBLE
        }
    }

    override fun onAlertOptionsChanged(
        showLocation: Boolean,
        showMicrophone: Boolean,
        isSosConfigured: Boolean,
        isAudioOnly: Boolean
    ) {
        // Audio-only without location looks up the coarse key as granted. showLocation looks up
        // the fine key as granted. Otherwise the fine key as denied is used. isSosConfigured fills
        // the running flag. Example: showLocation false, isAudioOnly true, isSosConfigured false
        // gives permissionCoarseLocationGrantedIdle. With no context, the label is empty.
        val locationLabel = when {
            (isAudioOnly && !showLocation) -> context?.getString(getPermissionLabelRes(
                permission = Manifest.permission.ACCESS_COARSE_LOCATION,
                isGranted = isAudioOnly,
                isAlarmRunning = isSosConfigured
            ))
            showLocation -> context?.getString(getPermissionLabelRes(
                permission = Manifest.permission.ACCESS_FINE_LOCATION,
                isGranted = showLocation,
                isAlarmRunning = isSosConfigured
            ))
            else -> context?.getString(getPermissionLabelRes(
                permission = Manifest.permission.ACCESS_FINE_LOCATION,
                isGranted = false,
                isAlarmRunning = isSosConfigured
            ))
        } ?: ""
        // The microphone label follows showMicrophone, with the same running flag.
        val microphoneLabel = context?.getString(getPermissionLabelRes(
            permission = Manifest.permission.RECORD_AUDIO,
            isGranted = showMicrophone,
            isAlarmRunning = isSosConfigured
        )) ?: ""

        binding?.locationStatusText?.text = locationLabel
        binding?.microphoneStatusText?.text = microphoneLabel

        // The location icon shows as granted in the same two cases that pick a granted label.
        binding?.locationStatusIcon?.setImageResource(when {
            showLocation || isAudioOnly -> ResourceIds.locationPermissionGranted
            else -> ResourceIds.locationPermissionMissing
        })
        binding?.microphoneStatusIcon?.setImageResource(when {
            showMicrophone -> ResourceIds.microphonePermissionGranted
            else -> ResourceIds.microphonePermissionMissing
        })
    }

    override fun onAlertEnded(
        message: String,
        alertEndReason: AlertEndReason
    ) {
        // With no activity, nothing is shown. Otherwise any dialog still held is dismissed, so at
        // most one of these stays open.
        activity?.let {
            alertDialog?.dismiss()
            alertDialog = AlertDialog.Builder(it)
                .setMessage(message)
                .setPositiveButton(StringIds.callEmergency) { _, _ ->
                    when (alertEndReason) {
                        AlertEndReason.MAX_NUM_ALERTS -> AnalyticsManager.getInstance().track(
                            CustomEvent("Transit Alerte", "alerte_popin_tropdattente_ok")
                        )
                        AlertEndReason.EMERGENCY_STATE -> AnalyticsManager.getInstance().track(
                            CustomEvent("Transit Alerte", "alerte_popin_blocagealertepcs_ok")
                        )
                        AlertEndReason.NO_RESPONSE -> AnalyticsManager.getInstance().track(
                            CustomEvent("Transit Alerte", "alerte_popin_saturation_ok")
                        )
                        else -> Unit
                    }
                    // ACTION_DIAL opens the dialer with the number filled in. It does not place
                    // the call and needs no call permission.
                    val intent = Intent(Intent.ACTION_DIAL)
                    intent.data = Uri.parse("tel:112")
                    startActivity(intent)
                }
                .setNegativeButton(requireContext().getString(StringIds.cancel)) { _, _ ->
                    when (alertEndReason) {
                        AlertEndReason.MAX_NUM_ALERTS -> AnalyticsManager.getInstance().track(
                            CustomEvent("Transit Alerte", "alerte_popin_tropdattente_annuler")
                        )
                        AlertEndReason.EMERGENCY_STATE -> AnalyticsManager.getInstance().track(
                            CustomEvent("Transit Alerte", "alerte_popin_blocagealertepcs_annuler")
                        )
                        AlertEndReason.NO_RESPONSE -> AnalyticsManager.getInstance().track(
                            CustomEvent("Transit Alerte", "alerte_popin_saturation_annuler")
                        )
                        else -> Unit
                    }
                }
                .show()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == ViewIds.infoMenuItem) {
            AnalyticsManager.getInstance()
                .track(CustomEvent("Transit Alerte", "alerte_informations"))
            // Picking the info item opens the security info. super still runs, so normal menu
            // handling continues.
            presenter.openSecurityInfo()
        }
        return super.onOptionsItemSelected(item)
    }
}
