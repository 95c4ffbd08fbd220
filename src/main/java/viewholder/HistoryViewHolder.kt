package viewholder

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.IncludedHeaderBinding

/**
 * The row's views come from IncludedHeaderBinding.
 */
open class HistoryViewHolder(
    private val binding: IncludedHeaderBinding,
    onHistoryClickInt: ((pos: Int) -> Unit)
) : RecyclerView.ViewHolder(binding.root) {

    val nameText: TextView = binding.text
    val lineTypeView: ImageView = binding.header.image

    init {
        itemView.setOnClickListener {
            // The position is read when the row is tapped, not when it is created.
            onHistoryClickInt(bindingAdapterPosition)
        }
    }

    companion object
}
