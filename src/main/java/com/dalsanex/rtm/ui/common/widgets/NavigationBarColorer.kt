package com.dalsanex.rtm.ui.common.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Spacer whose height follows the bottom system-window inset, so it sits under the navigation bar.
 */
class NavigationBarColorer : View {
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int)
            : super(context, attrs, defStyle) {
        setupInsets()
        setupInsets()
    }

    private fun setupInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
            // Set the height of our view so that it slides in under
            // the navigation bar.
            return@setOnApplyWindowInsetsListener applyWindowInsets(view, insets)
        }
        requestInsetsWhenAttached(this)
    }

    /**
     * A 48px bottom inset gives a 48px-tall view. Insets are returned unconsumed so other views
     * still receive them.
     */
    private fun applyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val navHeight = insets.systemWindowInsetBottom
        val height = navHeight
        val lp = view.layoutParams
        lp.height = height
        view.layoutParams = lp
        return insets
    }

    /**
     * Insets are only dispatched to attached views, so a detached view defers the request to its
     * first attach.
     */
    private fun requestInsetsWhenAttached(view: View) {
        if (ViewCompat.isAttachedToWindow(view)) {
            // We're already attached, just request as normal
            ViewCompat.requestApplyInsets(view)
        } else {
            // We're not attached to the hierarchy, add a listener to
            // request when we are
            view.addOnAttachStateChangeListener(
                AttachStateListener()
            )
        }
    }

    private class AttachStateListener : OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            // Removed before requesting, so the request fires on the first attach only.
            v.removeOnAttachStateChangeListener(this)
            ViewCompat.requestApplyInsets(v)
        }

        override fun onViewDetachedFromWindow(v: View) {}
    }
}
