/*
 * Divider decoration whose left-icon inset is the spacing dimension, converted to whole pixels.
 */
package app.escalator3

import android.content.Context
import app.res.DimenIds
import traffic.ui.DividerDecoration

class SpacingItemDecoration (
    context: Context
) : DividerDecoration(context) {
    init {
        setLeftIconInset(context.resources.getDimensionPixelSize(DimenIds.spacing))
    }
}
