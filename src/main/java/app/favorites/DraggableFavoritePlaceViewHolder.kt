/*
 * Binds one row of a favourite-places list and forwards its two gestures to callbacks supplied by
 * the owner. Touch events on the drag image go to the first callback, and clicks on the remove
 * image go to the second. Both callbacks receive this holder so the caller can locate the row. The
 * listeners are attached once in init and stay in place when the holder is recycled.
 */
package app.favorites

import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ThumbnailItemBinding

class DraggableFavoritePlaceViewHolder(
    private val binding: ThumbnailItemBinding,
    onFavoriteScheduleClick: (RecyclerView.ViewHolder) -> Unit,
    onRemoveScheduleClick: (RecyclerView.ViewHolder) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    val nameView: TextView = binding.label1
    val iconView: ImageView = binding.imageView4
    private val removeIconView: ImageView = binding.imageView5
    val dragView: View = binding.imageView6
    /**
     * Refers to the same view as removeIconView.
     */
    private val removeClickView: View = binding.imageView5

    init {
        dragView.setOnTouchListener { view, event ->
            handleDragTouch(onFavoriteScheduleClick, this, view, event)
        }
        removeClickView.setOnClickListener { view ->
            handleRemoveClick(onRemoveScheduleClick, this, view)
        }
    }

    private fun handleDragTouch(
        onFavoriteScheduleClick: (RecyclerView.ViewHolder) -> Unit,
        holder: DraggableFavoritePlaceViewHolder,
        view: View,
        event: MotionEvent
    ): Boolean {
        view.performClick()
        onFavoriteScheduleClick(holder)
        // Returning true consumes the event, so the handle keeps receiving the rest of the
        // gesture.
        return true
    }

    private fun handleRemoveClick(
        onRemoveScheduleClick: (RecyclerView.ViewHolder) -> Unit,
        holder: DraggableFavoritePlaceViewHolder,
        view: View
    ) {
        onRemoveScheduleClick(holder)
    }

    companion object
}
