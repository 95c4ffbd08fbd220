/*
 * Row holder for an empty list. Its text is set once, when the holder is created, to the shared
 * empty-state message, so it needs no bind step.
 */
package viewholder

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.res.ResourceIdsDelta
import app.ui.binding.BlankItemBinding

open class EmptyStateViewHolder(
    private val binding: BlankItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    val emptyText: TextView = binding.emptyText

    init {
        emptyText.setText(ResourceIdsDelta.emptyStateMessage)
    }

    companion object
}
