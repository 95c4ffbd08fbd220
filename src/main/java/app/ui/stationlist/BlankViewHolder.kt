/*
 * Wraps the blank item layout as a list row and adds no views or behavior of its own.
 */
package app.ui.stationlist

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.BlankItemBinding

open class BlankViewHolder(
    private val binding: BlankItemBinding,
) :
    RecyclerView.ViewHolder(binding.root) {
    companion object {

    }
}
