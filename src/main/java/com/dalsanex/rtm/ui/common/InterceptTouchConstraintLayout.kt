/*
 * Intercepts every touch event, so child views never receive touches and all events go to this
 * layout's own onTouchEvent.
 */
package com.dalsanex.rtm.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.constraintlayout.widget.ConstraintLayout

class InterceptTouchConstraintLayout(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return true
    }
}
