/*
 * Row holder for an icon-and-label layout that reports each tap on its row to the supplied
 * callback as the row's current adapter position, read at tap time.
 */
package app.filter.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.IconLabelBinding

class FilterChoiceSecondViewHolder(
    val binding: IconLabelBinding,
    private val onFilterClickListener: (position: Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    init {
        itemView.setOnClickListener { onItemClick(this, it) }
    }

    private fun onItemClick(holder: FilterChoiceSecondViewHolder, v: View) {
        onFilterClickListener(holder.bindingAdapterPosition)
    }
}
