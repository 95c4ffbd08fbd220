/*
 * Row for an empty list: when it is built, it sets its text view to the fixed empty-list message,
 * so it needs no data when bound.
 */
package itinerary

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.res.ResourceIdsDelta
import app.ui.binding.BlankItemBinding

internal open class EmptyViewHolder(
    private val binding: BlankItemBinding,
) : RecyclerView.ViewHolder(binding.root) {
    private val emptyText: TextView = binding.emptyText

    companion object {}

    init {
        emptyText.setText(ResourceIdsDelta.emptyListMessage)
    }
}
