/*
 * Reserves empty vertical space as tall as the status bar. Inside an Activity the height comes
 * from the decor view's top system-window inset and is refreshed each time insets are applied. In
 * any other context it is read once from the platform's status_bar_height dimension.
 */
package com.dalsanex.rtm.ui.common.widgets

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.WindowInsets

class StatusBarSpacer(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    /**
     * Fallback height in pixels, used only until the first insets arrive.
     */
    private var statusBarHeight: Int = 60

    init {
        if (context is Activity) {
            context.window.decorView.setOnApplyWindowInsetsListener { view, insets ->
                updateFromInsets(this, view, insets)
            }
            context.window.decorView.requestApplyInsets()
        } else {
            statusBarHeight = resources.getDimensionPixelSize(
                resources.getIdentifier("status_bar_height", "dimen", "android")
            )
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The height ignores the parent's measure spec.
        setMeasuredDimension(View.getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), statusBarHeight)
    }

    companion object {
        private fun updateFromInsets(
            view: StatusBarSpacer,
            v: View,
            insets: WindowInsets
        ): WindowInsets {
            view.statusBarHeight = insets.systemWindowInsetTop
            view.requestLayout()
            // Hands the insets on to the decor view's own handling once the height has been taken.
            return v.onApplyWindowInsets(insets)
        }
    }
}
