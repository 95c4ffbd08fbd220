package ui

import android.content.Context
import app.R
import traffic.ui.DividerDecoration

class StickyHeaderItemDecoration(context: Context) : DividerDecoration(context) {

    init {
        // The left-icon inset comes from the divider_width dimension, converted to whole pixels.
        setLeftIconInset(context.resources.getDimensionPixelSize(R.dimen.divider_width))
    }
}
