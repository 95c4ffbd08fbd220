package viewholder

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.IncludedHeaderBinding

/**
 * The row's views come from IncludedHeaderBinding.
 */
open class FavoritePlaceViewHolder(
    private val binding: IncludedHeaderBinding,
    onFavoritePlaceClick: ((pos: Int) -> Unit)
) : RecyclerView.ViewHolder(binding.root) {

    val nameText: TextView = binding.text
    val lineTypeView: ImageView = binding.header.image

    init {
        itemView.setOnClickListener {
            // The position is read when the row is tapped, not when it is created.
            onFavoritePlaceClick(bindingAdapterPosition)
        }
    }

    companion object
}
