/*
 * Card row for a line whose title and subtitle views are exposed for the name and traffic text.
 * Tapping the item reports its current adapter position to the line click callback.
 */
package app.ui.traffic

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CardBinding

class LineViewHolder(
    private val binding: CardBinding,
    onLineClickInt: (Int) -> Unit
) :
    RecyclerView.ViewHolder(binding.root) {
    companion object {
        private fun dispatchClick(onLineClickInt: (Int) -> Unit, holder: LineViewHolder, view: View) {
            onLineClickInt(holder.bindingAdapterPosition)
        }
    }
    val nameText = binding.titleText
    val trafficText = binding.subtitleText

    init {
        itemView.setOnClickListener { dispatchClick(onLineClickInt,this, it) }
    }
}
