package viewholder

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.IncludedHeaderBinding

/**
 * The row's views come from IncludedHeaderBinding.
 */
open class PlaceViewHolder(
    private val binding: IncludedHeaderBinding,
    onPlaceClickInt: ((pos: Int) -> Unit)
) : RecyclerView.ViewHolder(binding.root) {

    val nameText: TextView = binding.tvItemPlaceHistoryName
    val lineTypeView: ImageView = binding.header.ivLineType

    init {
        itemView.setOnClickListener {
            // q() is read when the row is tapped, not when it is created.
            onPlaceClickInt(q())
        }
    }

    companion object
}
