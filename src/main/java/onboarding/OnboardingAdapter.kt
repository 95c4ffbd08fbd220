/*
 * Pages a ViewPager2 through a given list of fragments: the page count is the list size, and each
 * position returns the fragment stored at that index.
 */
package onboarding

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

internal class OnboardingAdapter(activity: FragmentActivity, private val fragments: ArrayList<Fragment>)
    : FragmentStateAdapter(activity) {

    override fun getItemCount() = fragments.size
    override fun createFragment(position: Int) = fragments[position]
}
