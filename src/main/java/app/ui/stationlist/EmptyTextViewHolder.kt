/*
 * Row built on the blank item layout that exposes its empty-state text view, so the adapter can
 * set the message shown when a list has no items.
 */
package app.ui.stationlist

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.BlankItemBinding

open class EmptyTextViewHolder(
    private val binding: BlankItemBinding,
) :
    RecyclerView.ViewHolder(binding.root) {
    val emptyText = binding.emptyText
    companion object {

    }
}
