/*
 * Shows the onboarding pages in a ViewPager2 with tabs and previous and next arrows, and reports
 * page views and arrow clicks to analytics. Once the view exists it asks the presenter for items.
 * The presenter answers through onItemsLoaded, which builds one page fragment per item by its type
 * and then wires the pager. The shared fragments list feeds the adapter, and its positions are
 * what the analytics cases in the page callbacks switch on.
 */
package com.dalsanex.rtm.ui.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import analytics.AnalyticsManager
import analytics.TrackingEvent
import app.ui.binding.TabPagerBinding2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import onboarding.OnboardingAdapter
import onboarding.OnboardingContract
import onboarding.OnboardingItem
import onboarding.OnboardingView
import traffic.ui.LocationFragment

class OnboardingFragment : LocationFragment(), OnboardingView {

    private val fragments = ArrayList<Fragment>()
    private lateinit var binding: TabPagerBinding2
    /**
     * Must be assigned before onViewCreated, where loadItems is called on it.
     */
    override lateinit var presenter: OnboardingContract

    private fun createImageFragment(item: OnboardingItem): OnboardingImageFragment = OnboardingImageFragment.newInstance(item.title, item.text, item.img)
    private  fun createTextFragment(item: OnboardingItem): OnboardingTextFragment = OnboardingTextFragment.newInstance(item.title, item.text)
    private  fun createPageFragment(item: OnboardingItem) = OnboardingAlertFragment.newInstance(item.img, item.title, item.text)


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = TabPagerBinding2.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The pager has no adapter or pages until the presenter calls onItemsLoaded.
        presenter.loadItems()
    }

    private fun setupPager() {
        binding.viewPager.apply {
            // With no attached activity the adapter stays null and no pages are shown.
            adapter = activity?.let { OnboardingAdapter(it, fragments) }

            // Hide "next" on the last page and "previous" on the first one
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(i: Int) {
                    super.onPageSelected(i)
                    // Reads currentItem, not i. For example, with 5 pages, page 4 hides the next
                    // arrow and page 0 hides the previous one. Without an OnboardingAdapter the
                    // count falls back to 0, so the compared index is -1 and the next arrow stays
                    // visible.
                    binding.imageSecond.visibility = if (currentItem == ((adapter as? OnboardingAdapter)?.itemCount ?: 0) - 1) View.INVISIBLE else View.VISIBLE
                    binding.imageFirst.visibility = if (currentItem == 0) View.INVISIBLE else View.VISIBLE
                }
            })

        }

        // The mediator creates one tab per adapter item and keeps the selected tab in step with
        // the pager; configureTab leaves each tab as created.
        TabLayoutMediator(binding.tabLayout, binding.viewPager, ::configureTab).attach()
        binding.apply {
            imageSecond.setOnClickListener { onNextClicked(this@OnboardingFragment, it) }
            imageFirst.setOnClickListener { onPreviousClicked(this@OnboardingFragment, it) }
        }
        // A second callback used only for analytics; positions above 4 send no event.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> AnalyticsManager.getInstance().track(TrackingEvent.ScreenEvent(activity, "metronotice_calque1_new_service"))
                    1 -> AnalyticsManager.getInstance().track(TrackingEvent.ScreenEvent(activity, "metronotice_calque2_appelmessage"))
                    2 -> AnalyticsManager.getInstance().track(TrackingEvent.ScreenEvent(activity, "metronotice_calque3_situations"))
                    3 -> AnalyticsManager.getInstance().track(TrackingEvent.ScreenEvent(activity, "metronotice_calque4_reseau"))
                    4 -> AnalyticsManager.getInstance().track(TrackingEvent.ScreenEvent(activity, "metronotice_calque5_profil"))
                }
            }
        })
    }

    private fun onNextClicked(fragment: OnboardingFragment, view: View) {
        // The event is chosen by the page shown before the move; page 4 and higher send none.
        when (fragment.binding.viewPager.currentItem) {
            0 -> AnalyticsManager.getInstance().track(TrackingEvent.CustomEvent("Metro Notice", "alerte_calque_new_service1_next"))
            1 -> AnalyticsManager.getInstance().track(TrackingEvent.CustomEvent("Metro Notice", "alerte_calque_situation2_next"))
            2 -> AnalyticsManager.getInstance().track(TrackingEvent.CustomEvent("Metro Notice", "alerte_calque_appelmessage3_next"))
            3 -> AnalyticsManager.getInstance().track(TrackingEvent.CustomEvent("Metro Notice", "alerte_calque_reseau4_next"))
        }
        // The target is the selected tab plus one; ViewPager2 clamps it to the last page.
        fragment.binding.viewPager.setCurrentItem(fragment.binding.tabLayout.selectedTabPosition + 1, true)
    }

    private fun onPreviousClicked(fragment: OnboardingFragment, view: View) {
        when (fragment.binding.viewPager.currentItem) {
            1 -> AnalyticsManager.getInstance().track(TrackingEvent.CustomEvent("Metro Notice", "alerte_calque_situation2_previous"))
            2 -> AnalyticsManager.getInstance().track(TrackingEvent.CustomEvent("Metro Notice", "alerte_calque_appelmessage3_previous"))
            3 -> AnalyticsManager.getInstance().track(TrackingEvent.CustomEvent("Metro Notice", "alerte_calque_reseau4_previous"))
            4 -> AnalyticsManager.getInstance().track(TrackingEvent.CustomEvent("Metro Notice", "alerte_calque_profil5_previous"))
        }
        // The target is the selected tab minus one; from tab 0 that gives -1, which ViewPager2
        // clamps to 0, and page 0 sends no event.
        fragment.binding.viewPager.setCurrentItem(fragment.binding.tabLayout.selectedTabPosition - 1, true)
    }

    // Tabs need no per-tab setup
    private fun configureTab(tabBase: TabLayout.Tab, position: Int) {
    }

    override fun onItemsLoaded(items: List<OnboardingItem>?) {
        val previousPages = fragments.toList()
        // The previous pages are removed before the pages are rebuilt.
        fragments.removeAll(previousPages)
        // A null list leaves no pages. Item types other than 0, 1 and 2 are skipped, so later
        // items move to lower positions than their place in the list.
        items?.forEach {
            when (it.type) {
                0 -> fragments.add(createTextFragment(it))
                1 -> fragments.add(createPageFragment(it))
                2 -> fragments.add(createImageFragment( it))
            }
        }
        // Each load sets a new adapter and registers both page callbacks again on the same pager.
        setupPager()
    }

}
