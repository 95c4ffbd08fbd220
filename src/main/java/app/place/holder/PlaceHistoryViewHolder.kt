/*
 * View holder for a place history row that reports the tapped place's name through
 * onPlaceClickName.
 */
package app.place.holder

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.res.ViewIds
import app.ui.binding.IncludedHeaderBinding

open class PlaceHistoryViewHolder(
    private val binding: IncludedHeaderBinding,
    onPlaceClickName: (String) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    val nameView: TextView = binding.text
    val lineTypeView: ImageView = binding.header.image

    init {
        // Whatever binds this holder has to set a String tag under placeNameTag on nameView before
        // the row is tapped.
        itemView.setOnClickListener {
            // The place name is kept as a tag on the name view
            val name = nameView.getTag(ViewIds.placeNameTag) as String
            onPlaceClickName(name)
        }
    }

    companion object
}
