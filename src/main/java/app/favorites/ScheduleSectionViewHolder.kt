/*
 * Holds a section header with a title, a drag handle and a nested RecyclerView of favorites;
 * touching the handle passes this holder to onFavoriteScheduleClick.
 */
package app.favorites

import android.annotation.SuppressLint
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ScheduleSectionBinding

class ScheduleSectionViewHolder(
    binding: ScheduleSectionBinding,
    onFavoriteScheduleClick: (RecyclerView.ViewHolder) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    companion object

    @SuppressLint("ClickableViewAccessibility")
    val sectionNameView: TextView = binding.sectionHeader.tvSectionName
    val dragHandle: ImageView = binding.sectionHeader.ivDrag
    val favoriteRecycler: RecyclerView = binding.recyclerViewFavorite

    init {
        // This runs for every touch event, not only the first press, and returning true makes the
        // handle consume the whole gesture.
        dragHandle.setOnTouchListener { _, _ ->
            dragHandle.performClick()
            onFavoriteScheduleClick.invoke(this)
            return@setOnTouchListener true
        }
    }
}
