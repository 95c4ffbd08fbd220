/*
 * Backs a ViewPager2 of traffic categories. The page count and tab titles follow the declared
 * order of TrafficCategory, each page is a TrafficChooserFragment built for its position, and
 * createTabView builds the custom view for one tab. Every position indexes
 * TrafficCategory.values() directly, which keeps the page, title and tab tag aligned.
 */
package app.traffic.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.res.TextStyles
import app.traffic.chooser.TrafficChooserFragment
import app.ui.binding.TwoTextFrameBinding
import com.google.android.material.tabs.TabLayout
import com.dalsanex.rtm.ui.traffic.home.TrafficCategory
import traffic.ui.dpToPx

class TrafficTabsAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    override fun createFragment(position: Int): Fragment {
        // The fragment receives only the index; its category follows from the same enum order.
        return TrafficChooserFragment.newInstance(position)
    }

    /**
     * An out-of-range position throws, since it indexes the enum array directly.
     */
    fun getTabTitle(position: Int): CharSequence = TrafficCategory.values()[position].label

    fun createTabView(tl: TabLayout, i: Int): View {
        val binding = TwoTextFrameBinding.inflate(LayoutInflater.from(tl.context), tl, false)
        val text = binding.subtitleText

        text.text = getTabTitle(i)

        // LayoutParams on text
        text.setTextAppearance(TextStyles.tabLabel)
        // The label fills the whole tab frame in both directions.
        val lp = text.layoutParams as ViewGroup.LayoutParams
        lp.apply {
            height = ViewGroup.LayoutParams.MATCH_PARENT
            width = ViewGroup.LayoutParams.MATCH_PARENT
        }
        text.layoutParams = lp

        // Set tag for final view
        binding.rootView.tag = TrafficCategory.values()[i].name

        val view = binding.rootView

        // LayoutParams on root
        val rootTabLP = view.layoutParams as ViewGroup.LayoutParams
        rootTabLP.apply {
            // A fixed 60dp by 72dp tab, converted to pixels for the current screen density.
            height = tl.context.dpToPx(60)
            width = tl.context.dpToPx(72)
        }
        view.layoutParams = rootTabLP
        return view
    }

    /**
     * One page for each enum constant.
     */
    override fun getItemCount(): Int = TrafficCategory.values().size
}
