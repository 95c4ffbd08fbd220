package com.dalsanex.rtm.ui.traffic.home

import analytics.AnalyticsManager
import analytics.TrackingEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.core.view.allViews
import androidx.lifecycle.LiveData
import app.badge.BadgeDrawable
import app.res.ColorRes
import app.res.ResourceIds
import androidx.navigation.fragment.NavHostFragment as Navigation
import app.traffic.home.TrafficTabsAdapter
import app.traffic.home.TrafficTabsView
import app.traffic.home.ViewPairAction
import app.ui.binding.TabPagerBinding
import app.ui.binding.TwoTextFrameBinding
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalsanex.rtm.domain_android.model.segment.TabNumberTrafficsAndColorVo
import traffic.ui.LocationFragment

class HomeTrafficFragment : LocationFragment(), TrafficTabsView {

    private lateinit var binding: TabPagerBinding

    private var tabMediator: TabLayoutMediator? = null

    /** Actions and UI-related callbacks exposed to the fragment. */
    override lateinit var presenter: ViewPairAction

    /**
     * Replace the toolbar's navigation icon with a "!" badge.
     *
     * This is displayed when an update is available.
     */
    private fun setToolbarBadgeIcon() {
        val context = context ?: return
        binding.toolbar.navigationIcon = BadgeDrawable(context).apply {
            setLabel("!")
            setBadgeVisible(true)
            setCircleColor(ContextCompat.getColor(context, ColorRes.badgeBackground))
            setTextColor(ContextCompat.getColor(context, ColorRes.highlight))
        }
    }

    /**
     * Forward clicks on the search box to the presenter.
     */
    private fun bindClickListener() = with(binding) {
        /** Listen for clicks on the search/filter box */
        searchBox.setOnClickListener {
            presenter.applyViews(toolbar, searchBox)
        }
    }

    /**
     * Configure the tabs and connect them with the pager
     *
     * This method initializes the tabs and runs custom logic
     * when tab selection changes
     */
    private fun setupTabs() = with(binding) {
        val adapter = TrafficTabsAdapter(this@HomeTrafficFragment)
        pager.adapter = adapter
        tabMediator?.detach()
        tabMediator = TabLayoutMediator(tabs, pager) { tab, position ->
            tab.customView = adapter.createTabView(tabs, position)
            // At creation only the first tab is highlighted, matching the pager's initial page.
            updateTabTextColor(tab, position == 0)
        }.also { it.attach() }
        // Clearing also drops the pager-sync listener that TabLayoutMediator added, so this
        // listener sets pager.currentItem itself. Since setupTabs runs again from rebuildTabs,
        // clearing also keeps listeners from piling up.
        tabs.clearOnTabSelectedListeners()
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tabs.setScrollPosition(tab?.position ?: 0, 0f, false)
                val position = tab?.position ?: 0
                pager.currentItem = position
                updateTabTextColor(tab, true)
                tab?.let {
                    // The label takes the tab's position, e.g. the fourth tab gives "alertes_trafic_3".
                    AnalyticsManager.getInstance().track(
                        TrackingEvent.CustomEvent(
                            "Trafic",
                            "alertes_trafic_%".replace("%", position.toString())
                        )
                    )
                }
            }
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                updateTabTextColor(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) = Unit
        })
    }

    /**
     * Change text color of a tab depending on whether it's selected or not
     * Selected tabs are highlighted; unselected ones use the inactive color
     */
    private fun updateTabTextColor(tab: TabLayout.Tab?, selected: Boolean) {
        val customView = tab?.customView
        // allViews yields customView itself first, so index 1 is its first descendant. If that is
        // not a TextView, the color is left unchanged.
        customView?.allViews?.elementAtOrNull(1)?.let { icon ->
            (icon as? TextView)?.setTextColor(
                requireContext().getColor(if (selected) ColorRes.highlight else ColorRes.textInactive)
            )
        }
    }

    override fun observeUpdateAvailable(isUpdateAvailable: LiveData<Boolean>) {
        // Only true adds the badge. A later false does not remove one already shown.
        isUpdateAvailable.observe(viewLifecycleOwner) { show ->
            if (show) setToolbarBadgeIcon()
        }
    }

    override fun showTabNumbers(categories: HashMap<String, TabNumberTrafficsAndColorVo>) =
        with(binding) {
            val tabCount = tabs.tabCount
            repeat(tabCount) { index ->
                val tab = tabs.getTabAt(index) ?: return@repeat
                val binding = tab.customView?.let { TwoTextFrameBinding.bind(it) }
                // Unknown keys map to LIGNE_AGGLO, so several keys can match the "Lignes Agglo"
                // tab. The one kept then depends on HashMap iteration order.
                val matchedEntry = categories.entries
                    .filter { binding?.subtitleText?.text == TrafficCategory.fromKey(it.key).label }
                    .associate { it.key to it.value }
                    .values
                    .firstOrNull()

                val badgeView = binding?.titleText
                badgeView?.let { view ->
                    val badgeCount = matchedEntry?.nbAlert ?: 0
                    view.visibility = if (badgeCount > 0) View.VISIBLE else View.GONE
                    // Set background based on isMajor
                    val backgroundRes = if (matchedEntry?.isMajor == true) {
                        ResourceIds.badgeMajor
                    } else {
                        ResourceIds.badgeMinor
                    }
                    view.setBackgroundResource(backgroundRes)
                    // Set badge text
                    view.text = "!"
                }
            }
        }

    override fun rebuildTabs() {
        // Replaces the pager adapter and attaches a new mediator, which rebuilds every tab.
        setupTabs()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = TabPagerBinding.inflate(inflater, container, false)
        // Bound to the view's lifecycle, so it leaves with the view. isAdded stops it navigating
        // from a detached fragment.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            if (isAdded) {
                Navigation.findNavController(this@HomeTrafficFragment).navigateUp()
            }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyToolbar(binding.toolbar)
        bindClickListener()
        setupTabs()
        // Started after setupTabs so that showTabNumbers finds the tabs already created.
        presenter.onRestoreState(arguments)
    }
}
