package ui

import android.content.Context
import app.R
import traffic.ui.DividerDecoration

class StickyHeaderItemDecoration(context: Context) : DividerDecoration(context) {

    init {
        // The divider thickness comes from the divider_width dimension, converted to whole pixels.
        setDividerSize(context.resources.getDimensionPixelSize(R.dimen.divider_width))
    }
}
