/*
 * Holder the adapter creates for the last row, inflated from the footer binding.
 */
package app.escalator3

import android.view.View
import app.res.LayoutIds

class FooterViewHolder (
    view: View,
    onClick: (Int) -> Unit
) : EscalatorViewHolder(view, onClick) {
    companion object {
        private val LAYOUT_RES = LayoutIds.escalatorFooter
    }
}
