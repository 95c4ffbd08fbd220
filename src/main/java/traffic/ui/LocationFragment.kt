/*
 * Base fragment that wires a presenter into the lifecycle, asks for location permission and pads
 * its root views below the status bar. Pause marks an interstitial as pending, resume lets the
 * presenter check it, and stop is forwarded to the presenter. onGpsStateChanged launches the
 * system permission request, sometimes after a rationale dialog, and the answer comes back through
 * onPermissionGranted with the stored request code. Toolbar helpers hook the toolbar into
 * Navigation when the host activity supplies an app bar configuration.
 */
package traffic.ui

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import app.common.PermissionRequester
import app.res.ThemeOverride
import base.BaseFragment

abstract class LocationFragment : BaseFragment(), BaseView, ErrorView {

    /**
     * Set only when the attached context implements ToolbarHost. It stays null otherwise, which
     * makes the toolbar helpers skip Navigation setup.
     */
    protected var toolbarHost: ToolbarHost? = null
        private set

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ToolbarHost) {
            toolbarHost = context
        }
    }

    /**
     * Assigned in onViewCreated, so reading it before the view exists throws.
     */
    lateinit var backPressedCallback: OnBackPressedCallback

    private var viewsUpdating = false

    open fun getChildManagerIfAdded(): FragmentManager? = if (isAdded) childFragmentManager else null

    override fun onPause() {
        super.onPause()
        // Paired with onResume: the flag set here is what lets the presenter's resume check show
        // an interstitial.
        presenter.markInterstitialPending()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResumeCheck()
    }

    override fun onStop() {
        super.onStop()
        presenter.stop()
    }

    open fun onPermissionGranted(permissionType: Int) {

    }

    /**
     * Request code handed to onPermissionGranted; it is overwritten with the caller's requestCode
     * just before each launch.
     */
    private var pendingPermissionType = 1

    /**
     * Registered as a property initializer so that registration happens while the fragment is
     * being created, which the Activity Result API requires.
     */
    private val permissionLauncher =
        registerForActivityResult(RequestMultiplePermissions()) { results ->
            onPermissionGranted(pendingPermissionType)
        }

    /** Opens the app's settings page, where a permission refused for good can be granted. */
    private val settingsLauncher = registerForActivityResult(StartActivityForResult()) {}

    /**
     * Asks for location through PermissionRequester; with requestBundledPermissions the system
     * request is launched at once. The answer comes back through onPermissionGranted.
     */
    fun requestLocationPermission(requestBundledPermissions: Boolean) =
        PermissionRequester.requestLocationPermission(
            requireContext(), permissionLauncher, settingsLauncher, requestBundledPermissions
        )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        registerBackCallback()
        applyStatusBarPadding()
    }


    private fun registerBackCallback() {
        // Created disabled, so presenter.onBackPressed runs only after something sets isEnabled to
        // true.
        backPressedCallback = object : OnBackPressedCallback(false) {
            override fun handleOnBackPressed() {
                presenter.onBackPressed()
            }
        }

        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed and a
        // recreated view adds a fresh one.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backPressedCallback
        )
    }

    /**
     * Views that receive the status bar top padding; subclasses override this to pad other views.
     * The list is empty when there is no view.
     */
    open fun getRootViews(): ArrayList<View> = view?.let {
        arrayListOf(it)
    } ?: arrayListOf()

    abstract val presenter: BaseActivityUtils

    fun applyToolbar(toolbar: Toolbar) {
        (activity as AppCompatActivity?)?.setSupportActionBar(toolbar)
        toolbarHost?.getAppBarConfiguration()?.let {
            NavigationUI.setupWithNavController(
                toolbar,
                NavHostFragment.findNavController(this@LocationFragment),
                it
            )
        }
    }



    /**
     * Needs either permission plus location services turned on. For example, coarse granted with
     * location off on API 28 or later gives false.
     */
    override fun isLocationReady() = (hasFineLocationPermission() || hasCoarseLocationPermission()) && isGpsEnabled


    override fun onGpsStateChanged(isEnabled: Boolean, requestCode: Int) {
        val activity = activity ?: return

        if (!isLocationReady()) {
            when {
                // When the system says a rationale should be shown, a dialog explains first and
                // the request starts only on OK.
                ActivityCompat.shouldShowRequestPermissionRationale(
                    activity,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) ->
                    AlertDialog.Builder(activity)
                        .setTitle("Utilisation du gps")
                        .setMessage("Pour trouver votre position, une permission doit être autorisée.")
                        .setPositiveButton(android.R.string.ok) { _, _ ->
                            pendingPermissionType = requestCode
                            permissionLauncher.launch(
                                arrayOf(
                                    Manifest.permission.ACCESS_COARSE_LOCATION,
                                    Manifest.permission.ACCESS_FINE_LOCATION
                                )
                            )
                        }.show()
                else -> {
                    pendingPermissionType = requestCode
                    permissionLauncher.launch(
                        arrayOf(
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION
                        )
                    )
                }
            }
        }
    }


    open val isGpsEnabled: Boolean
        get() {
            // LocationManager.isLocationEnabled exists from API 28. Older devices are taken as
            // enabled, and a detached fragment reports false.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                context?.let {
                    val locationManager = it.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                    locationManager.isLocationEnabled
                } ?: false
            } else {
                true
            }

        }

    open fun hasFineLocationPermission() =
        context?.let {
            ContextCompat.checkSelfPermission(it, Manifest.permission.ACCESS_FINE_LOCATION)
        } == PackageManager.PERMISSION_GRANTED

    open fun hasCoarseLocationPermission() =
        context?.let {
            ContextCompat.checkSelfPermission(it, Manifest.permission.ACCESS_COARSE_LOCATION)
        } == PackageManager.PERMISSION_GRANTED

    fun withSetupNavigation(toolbar: Toolbar) {
        (activity as AppCompatActivity?)?.setSupportActionBar(toolbar)
        toolbarHost?.getAppBarConfiguration()
            ?.let {
                NavigationUI.setupWithNavController(
                    toolbar,
                    NavHostFragment.findNavController(this@LocationFragment),
                    it
                )
            }

        // Unlike applyToolbar, this routes the navigation icon through the back dispatcher, so
        // enabled back callbacks such as backPressedCallback receive the press.
        toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    private fun applyStatusBarPadding() {
        viewsUpdating = false

        getRootViews().forEach { rootView ->
            val cached = ThemeOverride.INSTANCE.overrideValue
            if (cached != null) {
                rootView.setTopPadding(cached)
            } else {
                val height = getStatusBarHeight()
                rootView.setTopPadding(height)
                ThemeOverride.INSTANCE.overrideValue = height
            }
        }

        viewsUpdating = true
    }


    private fun getStatusBarHeight(): Int {
        var result = 0
        // Looks up the platform dimension by name. An id of 0 means it was not found, and the
        // padding becomes 0.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId)
        }
        return result
    }

    /**
     * Replaces only the top padding and keeps the other three sides.
     */
    private fun View.setTopPadding(top: Int) = setPadding(paddingLeft, top, paddingRight, paddingBottom)
}
