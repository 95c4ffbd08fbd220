/*
 * Explains a single runtime permission, chosen by a PermissionType passed in the launching intent,
 * and lets the user grant or decline it. onCreate reads the type and two flags from the intent.
 * bindContent then picks the title, image and HTML description for that type and wires the
 * buttons. Grant logs an event and, unless access is already held, hands PermissionRequester the
 * matching launcher plus the settings launcher. Decline logs an event and then either calls
 * presenter.onDetach or showPermissionDialog. Most result callbacks just finish the activity, so
 * the screen closes after one request round.
 */
package com.dalsanex.rtm.ui.permissions.detail

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.NotificationManagerCompat
import androidx.core.text.HtmlCompat
import com.dalsanex.rtm.domain_android.model.permission.PermissionType
import analytics.AnalyticsManager
import analytics.TrackingEvent
import traffic.ui.ConfirmDialogBase
import app.common.PermissionRequester
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions as MultiplePermissionsContract
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission as RequestPermissionContract
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult as StartActivityContract
import databinding.PermissionDetailBinding
import app.permission.PermissionDetailPresenter
import app.permission.PermissionDetailView
import app.res.ResourceIds
import app.res.ResourceIdsDelta

class PermissionDetailActivity : ConfirmDialogBase(), PermissionDetailView {

    /**
     * Nothing in this class assigns it, so it must be set before onCreate calls preOnRestoreState,
     * or the lateinit access throws.
     */
    lateinit var presenter: PermissionDetailPresenter

    private lateinit var binding: PermissionDetailBinding

    /**
     * Read from the intent in onCreate; every branch of binding, analytics and requesting switches
     * on it.
     */
    lateinit var permissionType: PermissionType

    /**
     * All launchers are registered as property initializers, which satisfies the rule that
     * registerForActivityResult runs before the activity is started. This one serves only the
     * location request.
     */
    private val multiplePermissionsLauncher: ActivityResultLauncher<Array<String>> = registerForActivityResult(
        MultiplePermissionsContract()
    ) { result -> onMultiplePermissionsResult(result) }

    private val cameraLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        RequestPermissionContract()
    ) { result -> onCameraResult(result) }

    private val microphoneLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        RequestPermissionContract()
    ) { result -> onMicrophoneResult(result) }

    private val notificationLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        RequestPermissionContract()
    ) { result -> onNotificationResult(result) }

    /**
     * Receives the return from the system settings screen opened by PermissionRequester; the
     * result itself is ignored and the activity closes.
     */
    private var settingsLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        StartActivityContract()
    ) { result -> onSettingsResult(result) }

    /**
     * Overwritten from the intent in onCreate. When true, a decline or a location result goes to
     * presenter.onDetach instead of finishing directly.
     */
    private var fromPrivacy = false

    /**
     * Also defaults to true when the intent lacks the extra; false turns the screen into an
     * informational one with only a close button.
     */
    private var isForcedPermission = true


    /**
     * The close button is only made visible by bindContent when the permission is not forced, but
     * its listener is always attached.
     */
    private fun setupCloseButton() {
        binding.closeButton.setOnClickListener { onCloseClick(it) }
    }

    private fun onCloseClick(view: View) {
        finish()
    }


    private fun bindContent() {

        // Not forced means the user cannot act on the permission here, so grant and deny are
        // hidden.
        if (!isForcedPermission) {
            binding.closeButton.visibility = View.VISIBLE
            binding.denyButton.visibility = View.GONE
            binding.grantButton.visibility = View.GONE
        }

        // Lets a long description scroll inside its TextView instead of being clipped.
        binding.descriptionText.movementMethod = ScrollingMovementMethod()
        // Types outside these four get an empty title and description.
        binding.titleText.text = when (permissionType) {
            PermissionType.LOCATION -> getString(ResourceIdsDelta.locationPermissionTitle)
            PermissionType.CAMERA -> getString(ResourceIdsDelta.cameraPermissionTitle)
            PermissionType.MIC -> getString(ResourceIdsDelta.micPermissionTitle)
            PermissionType.NOTIFICATION -> getString(ResourceIdsDelta.notificationPermissionTitle)
            else -> ""
        }
        // No image is mapped for NOTIFICATION, so it falls back to the default image like any
        // other unlisted type.
        binding.permissionImage.setImageResource(
            when (permissionType) {
                PermissionType.LOCATION -> ResourceIds.locationPermissionImage
                PermissionType.CAMERA -> ResourceIds.cameraPermissionImage
                PermissionType.MIC -> ResourceIds.micPermissionImage
                else -> ResourceIds.defaultPermissionImage
            }
        )

        // FROM_HTML_MODE_LEGACY renders the markup held in the description string resources.
        binding.descriptionText.text =
            HtmlCompat.fromHtml(
                when (permissionType) {
                    PermissionType.LOCATION -> getString(ResourceIdsDelta.locationPermissionDescription)
                    PermissionType.CAMERA -> getString(ResourceIdsDelta.cameraPermissionDescription)
                    PermissionType.MIC -> getString(ResourceIdsDelta.micPermissionDescription)
                    PermissionType.NOTIFICATION -> getString(ResourceIdsDelta.notificationPermissionDescription)
                    else -> ""
                },
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )

        binding.grantButton.setOnClickListener { onGrantClick(it) }

        binding.denyButton.setOnClickListener { onDenyClick(it) }
    }

    /**
     * Logs the type's "autoriser" event, then starts the request; an unlisted type logs nothing
     * and requestPermission does nothing for it.
     */
    private fun onGrantClick(view: View) {
        when (permissionType) {
            PermissionType.LOCATION -> AnalyticsManager.getInstance().track(
                TrackingEvent.CustomEvent(
                    category = "Autorisations",
                    label = "autorisation_geolocalisation_autoriser"
                )
            )

            PermissionType.CAMERA -> AnalyticsManager.getInstance().track(
                TrackingEvent.CustomEvent(
                    category = "Autorisations", label = "autorisation_appareil_photo_autoriser"
                )
            )

            PermissionType.MIC -> AnalyticsManager.getInstance().track(
                TrackingEvent.CustomEvent(
                    category = "Autorisations", label = "autorisation_appareil_micro_autoriser"
                )
            )

            PermissionType.NOTIFICATION -> AnalyticsManager.getInstance().track(
                TrackingEvent.CustomEvent(
                    category = "Autorisations", label = "autorisation_notifications_autoriser"
                )
            )

            else -> Unit
        }
        requestPermission(this)
    }

    /**
     * Mirrors onGrantClick with the "refuser" labels.
     */
    private fun onDenyClick(view: View) {
        when (permissionType) {
            PermissionType.LOCATION -> AnalyticsManager.getInstance().track(
                TrackingEvent.CustomEvent(
                    category = "Autorisations", label = "autorisation_geolocalisation_refuser"
                )
            )

            PermissionType.CAMERA -> AnalyticsManager.getInstance().track(
                TrackingEvent.CustomEvent(
                    category = "Autorisations", label = "autorisation_appareil_photo_refuser"
                )
            )

            PermissionType.MIC -> AnalyticsManager.getInstance().track(
                TrackingEvent.CustomEvent(
                    category = "Autorisations", label = "autorisation_appareil_micro_refuser"
                )
            )

            PermissionType.NOTIFICATION -> AnalyticsManager.getInstance().track(
                TrackingEvent.CustomEvent(
                    category = "Autorisations", label = "autorisation_notifications_refuser"
                )
            )

            else -> Unit
        }
        // On the privacy path the presenter handles the decline and this method does not finish
        // the activity itself.
        if (fromPrivacy) presenter.onDetach()
        else showPermissionDialog(this)
    }

    private fun onSettingsResult(result: ActivityResult) {
        finish()
    }

    /**
     * The map of granted flags is not inspected; only the origin decides between handing off to
     * the presenter and closing.
     */
    private fun onMultiplePermissionsResult(result: Map<String, Boolean>) {
        if (fromPrivacy)
            presenter.onDetach()
        else finish()
    }

    private fun onNotificationResult(result: Boolean) {
        finish()
    }

    private fun onMicrophoneResult(result: Boolean) {
        finish()
    }

    /**
     * For each type, an already held permission closes the screen with no prompt. Otherwise a
     * popup screen event is logged and PermissionRequester is asked to request it, falling back to
     * settings through settingsLauncher. Location checks only ACCESS_FINE_LOCATION and is the only
     * request that receives fromPrivacy.
     */
    private fun requestPermission(context: Context) {
        when (permissionType) {
            PermissionType.LOCATION -> {
                if (!PermissionRequester.hasPermission(
                        this,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    )
                ) {
                    AnalyticsManager.getInstance()
                        .track(
                            TrackingEvent.ScreenEvent(
                                this,
                                screenName = "autorisation_popin_autorisation_geolocalisation"
                            )
                        )
                    PermissionRequester.requestLocationPermission(
                        context,
                        multiplePermissionsLauncher,
                        settingsLauncher,
                        fromPrivacy
                    )
                } else {
                    finish()
                }
            }

            PermissionType.CAMERA -> {
                if (!PermissionRequester.hasPermission(this, Manifest.permission.CAMERA)) {
                    AnalyticsManager.getInstance()
                        .track(
                            TrackingEvent.ScreenEvent(
                                this,
                                screenName = "autorisation_popin_autorisation_photo"
                            )
                        )
                    PermissionRequester.requestCameraPermission(cameraLauncher, this, settingsLauncher)
                } else {
                    finish()
                }
            }

            PermissionType.MIC -> {
                if (!PermissionRequester.hasPermission(
                        this,
                        Manifest.permission.RECORD_AUDIO
                    )
                ) {
                    AnalyticsManager.getInstance()
                        .track(
                            TrackingEvent.ScreenEvent(
                                this,
                                screenName = "autorisation_popin_autorisation_micro"
                            )
                        )
                    PermissionRequester.requestMicrophonePermission(
                        microphoneLauncher,
                        this,
                        settingsLauncher
                    )
                } else finish()
            }

            PermissionType.NOTIFICATION -> {
                // Notifications are judged by areNotificationsEnabled rather than by a permission
                // check.
                if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
                    AnalyticsManager.getInstance()
                        .track(
                            TrackingEvent.ScreenEvent(
                                this,
                                screenName = "autorisation_popin_autorisation_notification"
                            )
                        )
                    // The trailing empty lambda means no extra work runs after the notification
                    // request is issued.
                    PermissionRequester.requestNotificationPermission(notificationLauncher, this, settingsLauncher) {}
                } else finish()
            }

            else -> Unit
        }
    }

    private fun onCameraResult(result: Boolean) {
        finish()
    }

    /**
     * Reached only on a decline outside the privacy path. For location, camera and microphone the
     * app settings dialog opens only when the permission is currently held; otherwise the screen
     * just closes.
     */
    private fun showPermissionDialog(context: Context) {
        when (permissionType) {
            PermissionType.LOCATION -> {
                if (PermissionRequester.hasPermission(
                        this,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    )
                ) {
                    AnalyticsManager.getInstance()
                        .track(
                            TrackingEvent.ScreenEvent(
                                this,
                                screenName = "autorisation_geolocalisation_oui_non"
                            )
                        )
                    PermissionRequester.showAppSettingsDialog(context, settingsLauncher)
                } else finish()
            }

            PermissionType.CAMERA -> {
                if (PermissionRequester.hasPermission(this, Manifest.permission.CAMERA)) {
                    AnalyticsManager.getInstance()
                        .track(
                            TrackingEvent.ScreenEvent(
                                this,
                                screenName = "autorisation_photo_oui_non"
                            )
                        )
                    PermissionRequester.showAppSettingsDialog(context, settingsLauncher)
                } else finish()
            }

            PermissionType.MIC -> {
                if (PermissionRequester.hasPermission(this, Manifest.permission.RECORD_AUDIO)) {
                    AnalyticsManager.getInstance()
                        .track(
                            TrackingEvent.ScreenEvent(
                                this,
                                screenName = "autorisation_micro_oui_non"
                            )
                        )
                    PermissionRequester.showAppSettingsDialog(context, settingsLauncher)
                } else finish()
            }

            PermissionType.NOTIFICATION -> {
                // Unlike the other branches, this one logs no screen event and re-issues the
                // notification request when notifications are enabled.
                if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
                    PermissionRequester.requestNotificationPermission(notificationLauncher, this, settingsLauncher) {}
                } else {
                    finish()
                }
            }
            else -> Unit
        }
    }

    /**
     * The order matters: the binding must exist before bindContent touches it, and permissionType
     * must be read before bindContent and the click handlers switch on it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PermissionDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The cast throws if the extra is absent or not a PermissionType, so callers must always
        // supply it.
        permissionType = (intent.getSerializableExtra(AUTORISATION_INTENT)) as PermissionType
        fromPrivacy = intent.getBooleanExtra(FROM_PRIVACY_INTENT, false)
        isForcedPermission = intent.getBooleanExtra(IS_FORCED_PERMISSION_INTENT, true)

        presenter.preOnRestoreState(savedInstanceState)

        bindContent()
        setupCloseButton()
    }

    /**
     * Intent extra keys that a caller fills to choose the permission type, mark the privacy origin
     * and say whether granting is forced.
     */
    companion object {
        const val AUTORISATION_INTENT = "AUTORISATION_INTENT"
        const val FROM_PRIVACY_INTENT = "FROM_PRIVACY_INTENT"
        const val IS_FORCED_PERMISSION_INTENT = "IS_FORCED_PERMISSION_INTENT"
    }
}
