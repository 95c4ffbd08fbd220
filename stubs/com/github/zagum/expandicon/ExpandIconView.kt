// Stand-in for the ExpandIconView of the com.github.zagum:expand-icon library, which the registry here
// does not serve. A plain View that turns over between its two states (0 more, 1 less) as the
// station screen's expand toggle sets them.
package com.github.zagum.expandicon

import android.content.Context
import android.util.AttributeSet
import android.view.View

class ExpandIconView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    fun setState(state: Int, animate: Boolean) {
        val angle = if (state == 1) 180f else 0f
        if (animate) animate().rotation(angle) else rotation = angle
    }
}
