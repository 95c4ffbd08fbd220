/*
 * Holder the adapter creates for the first row, inflated from the header binding.
 */
package app.escalator3

import android.view.View
import app.res.LayoutIds

class HeaderViewHolder (
    view: View,
    onClick: (Int) -> Unit
) : EscalatorViewHolder(view, onClick) {
    companion object {
        private val LAYOUT_RES = LayoutIds.escalatorHeader
    }
}
