/*
 * Shows help tricks as swipeable pages with tabs and left/right arrows, and reports each page
 * change to AnalyticsManager. onCreate sets up the pager before passing the intent extras to the
 * presenter, which delivers the list through showTricks. The lastAction field links the arrow
 * listeners to the page callback, so each page change is tracked as a click or a swipe. The arrows
 * are hidden at the ends and removed when there are no tricks.
 */
package com.dalsanex.rtm.ui.help.details

import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import analytics.AnalyticsManager
import analytics.TrackingEvent
import app.help.HelpDetailsView
import app.help.HelpTricksView
import app.res.ColorRes
import app.trick2.TrickAdapter
import app.ui.binding.PagerScreenBinding
import com.google.android.material.tabs.TabLayoutMediator
import com.dalsanex.rtm.domain_android.model.trick.TrickVo
import javax.inject.Inject
import statusbar.EdgeToEdge
import traffic.ui.ConfirmDialogBase

class HelpDetailsActivity : ConfirmDialogBase(), HelpTricksView {
    @Inject lateinit var presenter: HelpDetailsView
    private lateinit var binding: PagerScreenBinding
    /**
     * Set to "Click" by the arrows, then read and cleared by onPageSelected; null there counts as
     * a swipe.
     */
    private var lastAction: String? = null

    private fun setupWindow() {
        window.apply {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = Color.TRANSPARENT
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            EdgeToEdge.enable(this@HelpDetailsActivity)
            EdgeToEdge.setStatusBarColor(this@HelpDetailsActivity, ContextCompat.getColor(this@HelpDetailsActivity, ColorRes.statusBar))
        }
    }

    private fun setupViewPager() {
        binding.apply {
            // Steps from the selected tab, which the mediator keeps in step with the pager.
            leftImage.setOnClickListener { lastAction = "Click"; pager.setCurrentItem(tabLayout.selectedTabPosition - 1, true) }
            rightImage.setOnClickListener { lastAction = "Click"; pager.setCurrentItem(tabLayout.selectedTabPosition + 1, true) }
            pager.apply {
                adapter = TrickAdapter()
                registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        super.onPageSelected(position)
                        if (lastAction == null) lastAction = "Swipe"
                        when (lastAction) {
                            "Click" -> AnalyticsManager.instance.track(TrackingEvent.CustomEvent("Aide", "aide_diapo"))
                            "Swipe" -> AnalyticsManager.instance.track(TrackingEvent.CustomEvent("Aide", "aide_diapo", "Swipe"))
                        }
                        // Cleared so the next page change is judged on its own.
                        lastAction = null
                        (adapter as? TrickAdapter)?.let {
                            // The screen name is "astuce_" plus the trick title, with every "/"
                            // turned into " sur ", so a title of "2/5" gives "astuce_2 sur 5".
                            AnalyticsManager.instance.track(TrackingEvent.ScreenEvent(this@HelpDetailsActivity, "astuce_%".replace("%", it.getTrick(position).title).replace("/", " sur ")))
                        }
                        // With 5 tricks the right arrow hides on item 4 and the left arrow on item
                        // 0. Without a TrickAdapter the count is 0, the comparison is against -1,
                        // and the right arrow never hides.
                        rightImage.visibility = if (currentItem == ((adapter as? TrickAdapter)?.itemCount ?: 0) - 1) View.INVISIBLE
                        else View.VISIBLE
                        leftImage.visibility = if (currentItem == 0) View.INVISIBLE
                        else View.VISIBLE
                    }
                })
            }
            // The empty lambda leaves the tabs without text; the mediator only ties their number
            // and selection to the pager.
            TabLayoutMediator(tabLayout, pager) { tab, position -> }.attach()
        }
    }

    override fun showTricks(tricks: List<TrickVo>) {
        binding.apply {
            // An empty list removes both arrows. With tricks they come back, and later page
            // changes set each arrow by position.
            val visibility = if (tricks.isEmpty()) View.GONE else View.VISIBLE
            leftImage.visibility = visibility
            rightImage.visibility = visibility
            (pager.adapter as? TrickAdapter)?.submitTricks(tricks)
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        setupWindow()
        super.onCreate(savedInstanceState)
        binding = PagerScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        setupViewPager()
        // Passes the launching intent's extras, not savedInstanceState. It runs after
        // setupViewPager so that showTricks finds the adapter.
        presenter.onRestoreState(intent.extras)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val handled = if (item.itemId == android.R.id.home) {
            super.onBackPressed()
            true
        } else super.onOptionsItemSelected(item)

        return handled
    }
}
