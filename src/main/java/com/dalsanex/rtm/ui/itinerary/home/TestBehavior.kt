/*
 * Narrows when the app bar takes part in nested scrolling: only vertical scrolls start it, and
 * only when lift-on-scroll is off and the app bar can collapse.
 */
package com.dalsanex.rtm.ui.itinerary.home

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import com.google.android.material.appbar.AppBarLayout

class TestBehavior : AppBarLayout.Behavior() {

    override fun onStartNestedScroll(
        parent: CoordinatorLayout,
        child: AppBarLayout,
        directTargetChild: View,
        target: View,
        nestedScrollAxes: Int,
        type: Int
    ): Boolean {
        val started =
            nestedScrollAxes and ViewCompat.SCROLL_AXIS_VERTICAL != 0 && !child.isLiftOnScroll && isCollapsible(
                    parent,
                    child,
                    directTargetChild
                )

        // The base behavior's own checks still apply once these conditions hold.
        return started && super.onStartNestedScroll(
            parent,
            child,
            directTargetChild,
            target,
            nestedScrollAxes,
            type
        )
    }

    private fun isCollapsible(
        parent: CoordinatorLayout,
        abl: AppBarLayout,
        nestedScrollingChild: View,
    ): Boolean {
        /** if the [abl]'s scroll range is 0 it can't scroll and therefore can't collapse. */
        if (abl.totalScrollRange == 0) {
            return false
        }
        // Collapsible when the space beside the scrolling child fits in the app bar, e.g. parent
        // 2000, child 1800 and app bar 300 give 200 <= 300, so true.
        return parent.height - nestedScrollingChild.height <= abl.height
    }
}
