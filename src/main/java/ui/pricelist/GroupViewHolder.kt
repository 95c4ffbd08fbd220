/*
 * Holds a nested group row's name view and passes the adapter position of any tap on the row to
 * the given callback.
 */
package ui.pricelist

import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.ImageTextItemBinding

import ui.pricelist.PriceListAdapter.Companion.ViewType.ITEM_TYPE_GROUP

class GroupViewHolder(
    private val binding: ImageTextItemBinding,
    onGroupClickInt: (Int) -> Unit
): RecyclerView.ViewHolder(binding.root) {

    val nameView: TextView = binding.tvCommand

    init {
        // The position is read at tap time, not when the holder is created.
        itemView.setOnClickListener { view ->
            onGroupClickInt(bindingAdapterPosition)
        }
    }

    companion object {
        val viewType = ITEM_TYPE_GROUP
    }

}
