/*
 * Hosts the onboarding navigation graph and keeps the status bar in step with the current
 * destination. onCreate inflates the layout and registers a back callback. It also adds a
 * destination listener on the NavController held by the nav host fragment, then lays the window
 * out behind a transparent status bar. Each later destination change chooses a colored or a
 * transparent status bar.
 */
package com.dalsanex.rtm.ui.onboarding

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import app.res.ColorRes
import app.res.ViewIds2
import app.ui.binding.ConstraintBinding
import onboarding.OnboardingItem
import onboarding.OnboardingView
import statusbar.EdgeToEdge
import traffic.ui.ConfirmDialogBase

class OnboardingActivity :  ConfirmDialogBase(), OnboardingView {

    private lateinit var binding: ConstraintBinding

    override fun onItemsLoaded(items: List<OnboardingItem>?) {
    }

    private val fragments = ArrayList<Fragment>()
    /**
     * Resolved on every access, so it can only be read after setContentView has added the nav host
     * fragment; the cast throws if that id holds no NavHostFragment.
     */
    val navController: NavController
        get() = (supportFragmentManager.findFragmentById(ViewIds2.navHostFragment) as NavHostFragment).navController



    // Draw behind a transparent status bar with dark icons
    private fun setupSystemBars() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.statusBarColor = Color.TRANSPARENT;
        // This assignment replaces the value set above, leaving dark status bar icons with content
        // laid out behind the bar.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }

    /**
     * At the root destination the activity finishes instead of popping; with no current back stack
     * entry the default handling runs.
     */
    override fun onBackPressed() {
        navController.currentBackStackEntry?.destination?.let {
            if (it.id == ViewIds2.rootDestination) {
                finish()
            } else {
                super.onBackPressed()
            }
        } ?: super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ConstraintBinding.inflate(layoutInflater)
        setContentView(binding.root)
        onBackPressedDispatcher.addCallback {
            finish()
        }
        // Runs after setContentView so the nav host exists; the listener is also called at once
        // for the current destination, if there is one.
        navController.addOnDestinationChangedListener(::onDestinationChanged)
        setupSystemBars()


    }

    private fun onDestinationChanged(nav: NavController, dest: NavDestination, bundle: Bundle?) {
        if (dest.id == ViewIds2.onboardingDestination) {
            window.statusBarColor = getColor(ColorRes.statusBarColor)
            EdgeToEdge.applyColoredStatusBar(this)
        } else {
            window.statusBarColor = Color.TRANSPARENT;
            EdgeToEdge.applyTransparentStatusBar(this)
        }
    }

}
