/*
 * Lists a fixed set of permission kinds and lets the user either open a detail for one or request
 * it. Each render builds a new PermissionAdapter with two callbacks: one logs an analytics event
 * for the kind and hands it to the presenter, the other routes it through requestPermission to
 * PermissionRequester with the matching launcher. All four launchers rerender from permissionTypes
 * when a result comes back, so the list is rebuilt after any grant dialog or settings screen. The
 * presenter calls back into the activity only through the PermissionView method openWebView.
 */
package com.dalsanex.rtm.ui.permissions.list

import analytics.AnalyticsManager
import analytics.TrackingEvent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import traffic.ui.ConfirmDialogBase
import com.dalsanex.rtm.domain_android.model.permission.PermissionType
import com.dalsanex.rtm.ui.webview.WebViewActivity
import app.common.PermissionRequester
import app.ui.binding.ActivityPermissionsBinding
import javax.inject.Inject
import permissions.ui.PermissionAdapter
import permissions.PermissionActions
import permissions.PermissionView
import app.res.ColorRes
import app.res.ResourceIdsDelta
import statusbar.EdgeToEdge

class PermissionsActivity : ConfirmDialogBase(), PermissionView {

    private lateinit var binding: ActivityPermissionsBinding

    @Inject
    lateinit var presenter: PermissionActions

    /**
     * The same list is passed on every render. COOKIES has no branch in requestPermission or in
     * the analytics switch, so for it only the presenter's openPermissionDetail does anything.
     */
    private val permissionTypes = arrayListOf(
        PermissionType.NOTIFICATION,
        PermissionType.LOCATION,
        PermissionType.CAMERA,
        PermissionType.MIC,
        PermissionType.COOKIES
    )

    /**
     * Makes the status bar transparent with dark icons and lays content out behind it. The second
     * systemUiVisibility assignment replaces the first, so the light-bar and fullscreen-layout
     * flags are the ones left set before EdgeToEdge applies the statusBar color.
     */
    private fun configureStatusBar() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        EdgeToEdge.enable(this)
        EdgeToEdge.applyStatusBarColor(this, ContextCompat.getColor(this, ColorRes.statusBar))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        configureStatusBar()
        super.onCreate(savedInstanceState)

        // binding must be assigned before loadPermissions and before any launcher result arrives,
        // because renderPermissions reads binding.recyclerView and an unassigned lateinit would
        // throw.
        binding = ActivityPermissionsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setTitle(getString(ResourceIdsDelta.permissionsTitle))

        // The presenter was built with this activity as its view; this only tracks the screen.
        presenter.onRestoreState(savedInstanceState)

        loadPermissions()
    }

    // Every permission or settings result redraws the list with the current states
    private val multiPermissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            renderPermissions(permissionTypes)
        }
    /**
     * Camera and microphone share this launcher, while notifications use their own below. All
     * launchers are registered as property initializers, during construction, because
     * registerForActivityResult throws once the activity has reached STARTED.
     */
    private val singlePermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            renderPermissions(permissionTypes)
        }
    private val notificationLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            renderPermissions(permissionTypes)
        }
    /**
     * Every request path and the presenter's detail flow share this launcher, so returning from
     * any screen it starts also rerenders the list.
     */
    private var settingsLauncher: ActivityResultLauncher<android.content.Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            renderPermissions(permissionTypes)
        }

    /**
     * Location uses the multiple-permission launcher, camera and microphone use the single one,
     * and notifications use their own with an empty callback. Each call also gets
     * settingsLauncher. Any other kind, such as COOKIES, is ignored.
     */
    private fun requestPermission(type: PermissionType, context: android.content.Context) {
        when (type) {
            PermissionType.LOCATION ->
                PermissionRequester.handleLocationPermission(
                    multiPermissionLauncher,
                    context,
                    settingsLauncher,
                    false
                )

            PermissionType.CAMERA ->
                PermissionRequester.requestCameraPermission(
                    singlePermissionLauncher,
                    context,
                    settingsLauncher
                )

            PermissionType.MIC ->
                PermissionRequester.requestMicrophonePermission(
                    singlePermissionLauncher,
                    context,
                    settingsLauncher
                )

            PermissionType.NOTIFICATION ->
                PermissionRequester.requestNotificationPermission(
                    notificationLauncher,
                    context,
                    settingsLauncher,
                    {}
                )

            else -> {}
        }
    }

    private fun loadPermissions() {
        renderPermissions(this.permissionTypes)
    }

    /**
     * Each call replaces the adapter with a fresh one rather than updating it, so every launcher
     * result rebuilds all rows. The first callback tracks the kind and opens its detail through
     * the presenter. The second requests the permission.
     */
    private fun renderPermissions(list: ArrayList<PermissionType>) {
        val recyclerView: RecyclerView = binding.recyclerView
        recyclerView.adapter = PermissionAdapter(
            list, applicationContext, { permissioinType ->
                when (permissioinType) {
                    // Each of the four requestable kinds logs a CustomEvent in the Autorisations
                    // category naming its page. Other kinds log nothing.
                    PermissionType.LOCATION ->
                        AnalyticsManager.getInstance().track(
                            TrackingEvent.CustomEvent(
                                "Autorisations",
                                "autorisation_consulter_la_page_geolocalisation"
                            )
                        )

                    PermissionType.NOTIFICATION ->
                        AnalyticsManager.getInstance().track(
                            TrackingEvent.CustomEvent(
                                "Autorisations",
                                "autorisation_consulter_la_page_notification"
                            )
                        )

                    PermissionType.MIC ->
                        AnalyticsManager.getInstance().track(
                            TrackingEvent.CustomEvent(
                                "Autorisations",
                                "autorisation_consulter_la_page_micro"
                            )
                        )

                    PermissionType.CAMERA ->
                        AnalyticsManager.getInstance().track(
                            TrackingEvent.CustomEvent(
                                "Autorisations",
                                "autorisation_consulter_la_page_photo"
                            )
                        )

                    else -> {}
                }
                // Runs for every kind after the tracking step, including kinds with no tracking
                // branch.
                presenter.openPermissionDetail(permissioinType, settingsLauncher)
            }, { permissinoType ->
                requestPermission(permissinoType, this)
            })
    }

    /**
     * The presenter calls this method. titleRes is resolved here with getString, so it must be a
     * string resource id, and the web page is opened with the primary color.
     */
    override fun openWebView(titleRes: Int, url: String) {
        startActivity(
            WebViewActivity.createIntent(
                this,
                getString(titleRes),
                url,
                ContextCompat.getColor(this, ColorRes.primary)
            )
        )
    }

    /**
     * The toolbar's up arrow finishes this activity and reports the item as handled. Other items
     * go to the base class.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else super.onOptionsItemSelected(item)
    }
}
