/*
 * Binds one favourite schedule row: a line badge taken from an included layout, three text fields,
 * and drag and remove images. Touches on the drag image and clicks on the remove image are
 * forwarded to the two constructor callbacks. Each callback gets this holder as its argument, so
 * the caller can resolve the row's position.
 */
package app.favorites

import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ActionButtonBinding
import app.ui.binding.ImageTextRowBinding

class ScheduleItemViewHolder(
    private val binding: ImageTextRowBinding,
    onFavoriteScheduleClick: (RecyclerView.ViewHolder) -> Unit,
    onRemoveScheduleClick: (RecyclerView.ViewHolder) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * This is an included binding rather than a single view, so its inner views are reached
     * through it.
     */
    val lineView: ActionButtonBinding = binding.includedFooter
    val lineTrafficView: TextView = binding.firstText
    val stationNameView: TextView = binding.secondText
    val terminus2View: TextView = binding.thirdText
    val dragView: View = binding.imageOne
    private val removeView: View = binding.imageTwo

    init {
        dragView.setOnTouchListener { view, event ->
            handleDragTouch(onFavoriteScheduleClick, this, view, event)
        }
        removeView.setOnClickListener { view ->
            handleRemoveClick(onRemoveScheduleClick, this, view)
        }
    }

    private fun handleDragTouch(
        onFavoriteScheduleClick: (RecyclerView.ViewHolder) -> Unit,
        holder: ScheduleItemViewHolder,
        view: View,
        event: MotionEvent
    ): Boolean {
        // performClick lets any click listener and accessibility services see the touch before the
        // callback runs. It repeats on every down, move and up event.
        view.performClick()
        onFavoriteScheduleClick(holder)
        return true
    }

    private fun handleRemoveClick(
        onRemoveScheduleClick: (RecyclerView.ViewHolder) -> Unit,
        holder: ScheduleItemViewHolder,
        view: View
    ) {
        onRemoveScheduleClick(holder)
    }

    companion object
}
