/*
 * Row holder that exposes its inner RecyclerView as placesList so the adapter can fill the nested
 * list.
 */
package ui.viewholder

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RecyclerListBinding2

class ItineraryFavoritePlacesViewHolder(private val binding: RecyclerListBinding2) :
    RecyclerView.ViewHolder(binding.root) {
    val placesList = binding.recyclerView

    companion object
}
