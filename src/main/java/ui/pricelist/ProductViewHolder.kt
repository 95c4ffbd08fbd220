/*
 * Holds a product row's name, price and info-icon views. Only taps on the info icon, not on the
 * whole row, reach the callback, as the row's adapter position.
 */
package ui.pricelist

import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.ImageTwoTextBinding

import ui.pricelist.PriceListAdapter.Companion.ViewType.ITEM_TYPE_PRODUCT

class ProductViewHolder(
    private val binding: ImageTwoTextBinding,
    onInfoClickInt: (Int) -> Unit
): RecyclerView.ViewHolder(binding.root) {

    val nameView: TextView = binding.firstText
    val priceView: TextView = binding.secondText
    val infoIcon: ImageView = binding.imageView


    init {
        // The position is read at tap time and is -1 when the holder is unbound.
        infoIcon.setOnClickListener { view ->
            onInfoClickInt(bindingAdapterPosition)
        }
    }

    companion object {
        val viewType = ITEM_TYPE_PRODUCT
    }

}
