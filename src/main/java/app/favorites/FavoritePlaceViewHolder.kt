/*
 * Holds the name text, icon and remove image of one favourite-place row, with no drag handle. Only
 * the remove image gets a listener. That listener passes this holder to the remove callback so the
 * caller can locate the row.
 */
package app.favorites

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TwoImageBinding

class FavoritePlaceViewHolder(
    private val binding: TwoImageBinding,
    onFavoriteScheduleClick: (RecyclerView.ViewHolder) -> Unit,
    onRemoveScheduleClick: (RecyclerView.ViewHolder) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    val nameView: TextView = binding.captionText
    val iconView: ImageView = binding.firstImage
    private val removeView: ImageView = binding.secondImage

    init {
        removeView.setOnClickListener { view ->
            handleRemoveClick(onRemoveScheduleClick, this, view)
        }
    }

    private fun handleRemoveClick(
        onRemoveScheduleClick: (RecyclerView.ViewHolder) -> Unit,
        holder: FavoritePlaceViewHolder,
        view: View
    ) {
        onRemoveScheduleClick(holder)
    }

    companion object
}
