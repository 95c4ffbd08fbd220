/*
 * Hosts the main screen's navigation graph, bottom navigation, side drawer and overlay lists, and
 * passes user actions and results to the injected presenter. The presenter answers through the
 * ListScreenView and ToolbarHost overrides. onCreate inflates the binding, wires navigation,
 * restores presenter state and starts collecting the favorite count. From then on, each
 * destination change reshapes the bottom navigation and the system bars. The activity is
 * registered on the default EventBus only between onStart and onStop, so segment events posted
 * while it is stopped are not delivered here.
 */
package com.dalsanex.rtm.ui.main

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.recyclerview.widget.LinearLayoutManager
import analytics.AnalyticsManager
import analytics.TrackingEvent
import com.google.android.material.badge.BadgeDrawable
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dalsanex.rtm.domain_android.model.around_me.FilterType
import com.dalsanex.rtm.domain_android.model.segment.SegmentVo
import com.dalsanex.rtm.domain_android.model.segment.TabNumberTrafficsAndColorVo
import com.dalsanex.rtm.domain_android.model.traffic.TrafficVo
import com.dalsanex.rtm.ui.home.home.HomeFragment
import app.ui.binding.MainActivityBinding
import app.common.navigateToDeepLink
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.ui.MenuAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.di.fragment.ItineraryEventView
import app.di.fragment.ListScreenView
import app.res.ColorRes
import app.res.ResourceIdsDelta
import app.res.ViewIds2
import app.status.VeldaLiaCoreInterface
import statusbar.EdgeToEdge as SystemBars
import traffic.TrafficAdapter
import traffic.ui.ConfirmDialogBase
import traffic.ui.StickyHeaderDecoration
import traffic.ui.ToolbarHost
import traffic.ui.collapseToPaddingBottom
import traffic.ui.hide
import traffic.ui.setWrapContentHeight
import traffic.ui.setupBottomNav
import traffic.ui.show

class MainActivity : ConfirmDialogBase(), ListScreenView, ToolbarHost {

    /**
     * Read by onCreate through onRestoreState and observeData, so it must be injected before those
     * run or the lateinit access throws.
     */
    @Inject
    lateinit var presenter: ItineraryEventView

    private lateinit var binding: MainActivityBinding
    /**
     * Filled on the first getAppBarConfiguration call and returned unchanged afterwards.
     */
    private var appBarConfig: AppBarConfiguration? = null
    /**
     * Set in onCreate from the fragment manager lookup and searched by hasData. It stays null if
     * no fragment has that id.
     */
    private var navHostFragment: Fragment? = null
    /**
     * Created in showMessage; until then getAlertAdapter returns null and the loading observer
     * does nothing.
     */
    private var alertAdapter: MenuAdapter? = null

    /**
     * Cleared after the first showTraffics call, so later traffic lists passed to it are ignored.
     */
    private var firstLoad = true

    // Handle destination changes
    private fun handleDestinationChanged(
        binding: MainActivityBinding,
        navController: NavController,
        destination: NavDestination,
        args: Bundle?
    ) {
        // The first two ids keep the current visibility and only collapse the view, the six ids
        // hide it, and any other destination restores wrap-content height and visibility, undoing
        // both earlier states.
        when (destination.id) {
            ViewIds2.S8,
            ViewIds2.R8 -> binding.bottomNav.collapseToPaddingBottom()

            ViewIds2.b3,
            ViewIds2.d4,
            ViewIds2.M7,
            ViewIds2.Y,
            ViewIds2.U,
            ViewIds2.S -> binding.bottomNav.visibility = View.GONE

            // Show by default
            else -> {
                binding.bottomNav.setWrapContentHeight()
                binding.bottomNav.visibility = View.VISIBLE
            }
        }

        // Status bar appearance depends on the destination
        SystemBars.enable(this, true)
        // SystemBars.enable runs on every change before this. The six ids in the second group are
        // the same set that hid the bottom nav and only recolor the status bar; all other ids
        // outside the first group show the bars again.
        when (destination.id) {
            ViewIds2.Y2,
            ViewIds2.U5,
            ViewIds2.j9,
            ViewIds2.o4,
            ViewIds2.n4,
            ViewIds2.b6 -> SystemBars.hideSystemBars(this)

            ViewIds2.b3,
            ViewIds2.d4,
            ViewIds2.M7,
            ViewIds2.Y,
            ViewIds2.S,
            ViewIds2.U -> window.statusBarColor = getColor(ColorRes.a)

            else -> SystemBars.showSystemBars(this)
        }
    }

    /**
     * Collects for the activity's lifecycle scope. If the stored version is "5.8.2", each emission
     * is stored. Otherwise, a count that differs from the stored one is reported and then stored,
     * but only when a stored version exists. Example: stored version "5.7.0" with count 3 and an
     * emission of 5 reports old 3 and new 5, then stores 5. A null stored version, or an equal
     * count, leaves storage untouched.
     */
    private fun observeData() {
        lifecycleScope.launch {
            presenter.favoriteCountFlow.collect { countdown ->
                if (presenter.storedVersion == "5.8.2") {
                    presenter.storeFavoriteCount(countdown, "5.8.2")
                } else if (countdown != presenter.storedFavoriteCount) {
                    // Report a favorite count that changed since the stored version
                    val oldVersion = presenter.storedVersion
                    if (oldVersion != null) {
                        // The custom keys are set before recordException so they are attached to
                        // that non-fatal report.
                        FirebaseCrashlytics.getInstance().setCustomKey(
                            "oldVersion",
                            oldVersion
                        )
                        FirebaseCrashlytics.getInstance().setCustomKey(
                            "newVersion",
                            "5.8.2"
                        )
                        FirebaseCrashlytics.getInstance().setCustomKey(
                            "newFavoriteCount",
                            countdown
                        )
                        FirebaseCrashlytics.getInstance().setCustomKey(
                            "oldFavoriteCount",
                            presenter.storedFavoriteCount
                        )
                        FirebaseCrashlytics.getInstance().recordException(Throwable("FavoriteCount"))
                        presenter.storeFavoriteCount(countdown, "5.8.2")
                    }
                }
            }
        }
    }

    /**
     * Attached to the tab button in showMessage, so the id passed on is that button's id.
     */
    private fun onAlertClick(view: View) {
        presenter.onMenuItemClicked(view.id)
    }

    /**
     * The clicked view is ignored; any click simply asks the presenter to refresh.
     */
    private fun onDismissClick(view: View) {
        presenter.refresh()
    }


    // Setup navigation
    private fun setupNavigation(deepLink: String?) {
        // The listener is added before the deep-link navigation, so it also handles the deep-link
        // destination. NavController also calls it at once for the current destination.
        val navController = getNavController()
        setupBottomNav(binding.bottomNav, navController)
        navController.addOnDestinationChangedListener { controller, destination, arguments ->
            handleDestinationChanged(binding, controller, destination, arguments)
        }

        // Only runs when the launching intent carried a "deeplink" string extra.
        deepLink?.let {
            val deepLinkUri = Uri.parse(it)
            navController.navigateToDeepLink(deepLinkUri)
        }
        // Only opening the drawer is tracked; the other callbacks are intentionally empty.
        binding.drawer.addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
            }

            override fun onDrawerOpened(drawerView: View) {
                AnalyticsManager.getInstance()
                    .track(TrackingEvent.ScreenEvent(this@MainActivity, "plus"))
            }

            override fun onDrawerClosed(drawerView: View) {
            }

            override fun onDrawerStateChanged(newState: Int) {
            }
        })

    }


    fun getAlertAdapter(): MenuAdapter? = alertAdapter

    fun showAlertList() {
        // A missing adapter counts as zero items, so the list stays hidden.
        if ((binding.recycler.adapter?.itemCount ?: 0) > 0) {
            binding.recycler.show()
        }
    }


    /**
     * Tracks the tap before opening the drawer from the start edge.
     */
    override fun openMenu() {
        AnalyticsManager.getInstance().track(
            TrackingEvent.CustomEvent(
                category = "Menu burger",
                label = "plus_item"
            )
        )
        binding.drawer?.openDrawer(GravityCompat.START)
    }

    /**
     * Also called from onActivityResult, so a drawer left open is closed before a filter is
     * applied.
     */
    override fun showLoadingIndicator() {
        binding.drawer.closeDrawers()
    }

    // Built once, then reused
    override fun getAppBarConfiguration(): AppBarConfiguration {
        // The four ids are top-level destinations that show no up arrow. The drawer is the
        // openable layout, and the fallback returns false, so a failed navigate-up is reported as
        // unhandled.
        return appBarConfig ?: AppBarConfiguration.Builder(
            setOf(
                ViewIds2.Y2,
                ViewIds2.h7,
                ViewIds2.o4,
                ViewIds2.S9
            )
        )
            .setOpenableLayout(binding.drawer)
            .setFallbackOnNavigateUpListener { false }
            .build()
            .also { appBarConfig = it }
    }

    /**
     * The text slides up from one view height below over 500 ms, then after a 2500 ms offset
     * slides back down over 500 ms, about 3000 ms in all. The text is shown at start and GONE at
     * the end. If the view has no height yet, both moves are zero. Exceptions are only printed.
     */
    override fun showBanner(text: String) {
        try {
            binding.titleText.text = text
            val slideDown =
                TranslateAnimation(0f, 0f, binding.titleText.height.toFloat(), 0f).apply {
                    duration = 500
                }

            val fadeOut =
                TranslateAnimation(0f, 0f, 0f, binding.titleText.height.toFloat()).apply {
                    duration = 500
                    startOffset = 2500
                }

            // Passing false keeps each animation's own interpolator instead of sharing one.
            AnimationSet(false).apply {
                addAnimation(slideDown)
                addAnimation(fadeOut)
                setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {
                        binding.titleText.visibility = View.VISIBLE
                    }

                    override fun onAnimationEnd(animation: Animation?) {
                        binding.titleText.visibility = View.GONE
                    }

                    override fun onAnimationRepeat(animation: Animation?) {
                    }
                })
                binding.titleText.startAnimation(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun showTabCounts(numberAndColor: TabNumberTrafficsAndColorVo) {
        // The badge color follows isMajor.
        binding.bottomNav.getOrCreateBadge(ViewIds2.P9).apply {
            badgeGravity = BadgeDrawable.TOP_END
            number = numberAndColor.nbAlert
            backgroundColor = ContextCompat.getColor(
                binding.bottomNav.context, if (numberAndColor.isMajor) ColorRes.w else ColorRes.x
            )
            // The restart flag is true only when the badge was hidden before this call.
            setVisible(true, !isVisible)
        }
    }

    override fun hideLoadingIndicator() {
        // Counterpart of showTabCounts: removes the badge it created.
        binding.bottomNav.removeBadge(ViewIds2.P9)
    }

    override fun showResult(onValidation: () -> Unit) {
        showConfirmDialog(onValidation)
    }

    /**
     * EventBus delivers this on the main thread, and only while the activity is registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun hasSegmentSubscribeChange(event: SegmentVo.SubscribeSegmentChangeEvent) {
        presenter.reloadTabNumbers()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && data != null) {
            // Get the filter number from the intent
            data.getIntExtra("filterNumber", -1).let { number ->
                FilterType.fromId(number)?.let { filter ->
                    showLoadingIndicator()
                    presenter.applyFilter(filter)
                }
            }

        }
    }

    /**
     * Back closes an open drawer first and leaves the screen only when the drawer is already
     * closed.
     */
    override fun onBackPressed() {
        if (binding.drawer.isOpen) {
            binding.drawer.closeDrawer(GravityCompat.START)
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The activation runs in a coroutine and is not awaited, so inflation and navigation setup
        // continue without it.
        lifecycleScope.launch {
            VeldaLiaCoreInterface.getOrCreate().activate(resources.getString(ResourceIdsDelta.L4), resources.getString(ResourceIdsDelta.M4))

        }
        // The binding must exist before setupNavigation, which reads bottomNav and drawer.
        binding = MainActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val navHost = supportFragmentManager
            .findFragmentById(ViewIds2.U6)
        navHostFragment = navHost
        setupNavigation(intent.getStringExtra("deeplink"))
        // Runs after navigation is wired, so the presenter's restored state can already reach the
        // views.
        presenter.onRestoreState(savedInstanceState)

        observeData()

    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Uses the Navigation library's own intent handling, not the "deeplink" string extra read
        // in onCreate.
        navController.handleDeepLink(intent)
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun showMessage(version: String) {
        // Each call installs a fresh layout manager and adapter and adds another
        // StickyHeaderDecoration. The adapter's clicks open details through the presenter.
        binding.toolbarPanel.tabList.apply {
            layoutManager = LinearLayoutManager(
                context,
                LinearLayoutManager.VERTICAL,
                false
            )
            alertAdapter = MenuAdapter(false) {
                presenter.showDetail(it)
            }.apply {
                updateMenu(version)
                setFooterAction { }
            }
            adapter = alertAdapter

            addItemDecoration(
                StickyHeaderDecoration(this)
            )
        }

        binding.toolbarPanel.tabButton.setOnClickListener(::onAlertClick)
        binding.toolbarPanel.refreshButton.setOnClickListener(::onDismissClick)
        // Observed with the activity as lifecycle owner, so updates stop when it is destroyed.
        presenter.getLoadingState().observe(this) { isLoading ->
            getAlertAdapter()?.setShowTricks(isLoading)
        }

    }

    override fun hideAlert() {
        binding.recycler.hide()
    }

    override fun showTraffics(traffics: List<TrafficVo>) {
        if (firstLoad) {
            binding.recycler.show()
            (binding.recycler.adapter as TrafficAdapter?)?.apply {
                setTraffics(traffics)
            } ?: run {
                binding.recycler.apply {
                    adapter =
                        TrafficAdapter(
                            ::hideAlert,
                            startTrafficDetails = { traffic ->
                                hideAlert()
                                presenter.showTraffic(traffic)
                            }).apply { setTraffics(traffics) }
                }
            }
            firstLoad = false
        }
    }

    override fun hasData(): Boolean {

        // True only when a HomeFragment is among the nav host's child fragments; a null host gives
        // false.
        return navHostFragment?.childFragmentManager?.fragments
            ?.find { it is HomeFragment } != null
    }


    /**
     * The next destination change sets visibility again and overrides this.
     */
    fun hideBottomNavigation() {
        binding.bottomNav.visibility = View.GONE
    }

    fun showBottomNavigation() {
        binding.bottomNav.visibility = View.VISIBLE
    }

    /**
     * Looks the host up on every call. It must run after setContentView, and the fragment with
     * that id must be a NavHostFragment or the cast throws.
     */
    override fun getNavController(): NavController =
        (supportFragmentManager.findFragmentById(ViewIds2.U6) as NavHostFragment).navController
}
