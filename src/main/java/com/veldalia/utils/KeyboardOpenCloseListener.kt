/*
 * Reports the soft keyboard opening or closing by comparing the root view's height on each global
 * layout pass. The listener must first be added to a ViewTreeObserver.
 */
package com.veldalia.utils

import android.view.View
import android.view.ViewTreeObserver

@Suppress("unused")
class KeyboardOpenCloseListener(
    private val rootView: View,
    private val listener: Listener,
) : ViewTreeObserver.OnGlobalLayoutListener {

    interface Listener {
        fun onKeyboardOpened()
        fun onKeyboardClosed()
    }

    private var mLastContentHeight: Int = rootView.height

    override fun onGlobalLayout() {
        val newContentHeight: Int = rootView.height
        when {
            // A shrink or growth of more than 100 px fires a callback and stores the new height;
            // smaller changes return early and keep the old baseline.
            mLastContentHeight > newContentHeight + 100 -> {
                listener.onKeyboardOpened()
            }
            mLastContentHeight + 100 < newContentHeight -> {
                listener.onKeyboardClosed()
            }
            else -> return
        }
        mLastContentHeight = newContentHeight
    }
}
