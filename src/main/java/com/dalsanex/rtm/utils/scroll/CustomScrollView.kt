package com.dalsanex.rtm.utils.scroll

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.HorizontalScrollView

/*
 * HorizontalScrollView whose scrolling can be turned off
 * Scrolling is enabled by default
 * [setEnableScrolling] - helper function
 * Use it to enable or disable scrolling
 * */

class CustomScrollView(context: Context?, attrs: AttributeSet?) :
    HorizontalScrollView(context, attrs) {
    private var scrollingEnabled = true


    // false if we want to disable this event
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // When disabled, no touch is intercepted, so children keep every gesture and a drag inside
        // them never turns into a scroll of this view.
        return if (scrollingEnabled) {
            super.onInterceptTouchEvent(ev)
        } else {
            false
        }
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // When disabled, returning false declines the gesture, so it is not used to scroll this
        // view.
        return if (scrollingEnabled) {
            super.onTouchEvent(ev)
        } else {
            false
        }
    }

    // always reports focus as handled so no child view requests it
    override fun onRequestFocusInDescendants(direction: Int, previouslyFocusedRect: Rect?) = true


    fun setEnableScrolling(enabled: Boolean) {
        scrollingEnabled = enabled
    }
}
