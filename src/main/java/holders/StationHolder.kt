/*
 * Wraps a DetailBinding3 for a RecyclerView and creates a StationLineViewHolder over that binding
 * once, when the holder is constructed.
 */
package holders

import androidx.recyclerview.widget.RecyclerView
import app.map.ui.StationLineViewHolder
import app.ui.binding.DetailBinding3

class StationHolder(
        private val binding: DetailBinding3
) : RecyclerView.ViewHolder(binding.root) {

    val presenter: StationLineViewHolder = StationLineViewHolder(binding)

    companion object
}
