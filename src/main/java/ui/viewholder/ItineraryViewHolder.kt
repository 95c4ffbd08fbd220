/*
 * Row holder that exposes its icon-and-text binding for the adapter to fill.
 */
package ui.viewholder

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.IconTextBinding3

class ItineraryViewHolder(val binding: IconTextBinding3) : RecyclerView.ViewHolder(binding.root) {
    companion object
}
