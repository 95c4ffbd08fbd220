/*
 * Holder the adapter creates for every row between the header and the footer.
 */
package app.escalator3

import android.view.View
import app.res.LayoutIds

open class ItemViewHolder (
    view: View,
    onClick: (Int) -> Unit
) : EscalatorViewHolder(view, onClick) {
    companion object {
        private val LAYOUT_RES = LayoutIds.escalatorItem
    }
}
