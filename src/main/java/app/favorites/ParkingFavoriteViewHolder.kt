/*
 * Binds one parking favourite row made of a title, a drag handle and a remove button. Touches on
 * the handle and clicks on the button are forwarded to the two constructor callbacks. Each
 * callback receives this holder. The listeners are attached once when the holder is built.
 */
package app.favorites

import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ImageCardBinding

class ParkingFavoriteViewHolder(
    private val binding: ImageCardBinding,
    onFavoriteParkingClick: (RecyclerView.ViewHolder) -> Unit,
    onRemoveParkingClick: (RecyclerView.ViewHolder) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    val titleView: TextView = binding.titleText
    val dragHandle: View = binding.firstImage
    private val removeButton: View = binding.secondImage

    init {
        dragHandle.setOnTouchListener { view, event ->
            handleDragTouch(onFavoriteParkingClick, this, view, event)
        }
        removeButton.setOnClickListener { view ->
            handleRemoveClick(onRemoveParkingClick, this, view)
        }
    }

    private fun handleDragTouch(
        onFavoriteParkingClick: (RecyclerView.ViewHolder) -> Unit,
        holder: ParkingFavoriteViewHolder,
        view: View,
        event: MotionEvent
    ): Boolean {
        // The event's action is not checked, so this call and the callback run for every touch
        // event of a gesture, not once per tap.
        view.performClick()
        onFavoriteParkingClick(holder)
        // Consuming the event keeps the later events of the gesture coming to the handle.
        return true
    }

    private fun handleRemoveClick(
        onRemoveParkingClick: (RecyclerView.ViewHolder) -> Unit,
        holder: ParkingFavoriteViewHolder,
        view: View
    ) {
        onRemoveParkingClick(holder)
    }

    companion object
}
