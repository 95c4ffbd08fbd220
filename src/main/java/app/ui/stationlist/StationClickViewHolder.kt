/*
 * Station card row whose name and line-type image views are exposed for the adapter to fill. A tap
 * anywhere on the item sends the row's adapter position to the click callback.
 */
package app.ui.stationlist

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ConstraintCardSectionBinding

class StationClickViewHolder(
    private val binding: ConstraintCardSectionBinding,
    onClick: (Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        private fun dispatchClick(
            onClick: (Int) -> Unit,
            holder: StationClickViewHolder,
            view: View,
        ) {
            // The position is read when the click happens, so a reused or moved holder reports the
            // row it shows now. It can be RecyclerView.NO_POSITION (-1) while the holder is not
            // bound.
            onClick(holder.bindingAdapterPosition)
        }
    }
    val stationName = binding.tvStationName
    val lineTypeImage = binding.statusBinding.image

    init {
        itemView.setOnClickListener { dispatchClick(onClick, this, it) }
    }
}
