package com.evlavo

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlin.math.abs

// SwipeRefreshLayout that does not intercept a move once it has gone
// horizontally further than the touch slop, so horizontal gestures reach the children.

class CustomSwipeToRefresh(context: Context, attrs: AttributeSet?) : SwipeRefreshLayout(context, attrs) {
    private var downTouchX = 0f
    private val touchSlop : Int

    init {
        val viewConfiguration = ViewConfiguration.get(context)
        touchSlop = viewConfiguration.scaledTouchSlop
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            // The down position is stored so that each later move in the same gesture is measured
            // from it.
            MotionEvent.ACTION_DOWN -> downTouchX = MotionEvent.obtain(event).x
            // With a slop of 16, a down at x 100 and a move to x 120 gives 20, so this layout
            // stops intercepting and the children get the move.
            MotionEvent.ACTION_MOVE -> if (abs(event.x - downTouchX) > touchSlop) {
                return false
            }
        }
        return super.onInterceptTouchEvent(event)
    }
}
