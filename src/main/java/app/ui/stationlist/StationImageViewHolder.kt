/*
 * Station card row on the same layout as StationClickViewHolder, exposing the name and line-type
 * image views. Taps on the binding's root view go to the history callback as the row's adapter
 * position.
 */
package app.ui.stationlist

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ConstraintCardSectionBinding

open class StationImageViewHolder(
    private val binding: ConstraintCardSectionBinding,
    onHistoryClickInt: (Int) -> Unit
) :
    RecyclerView.ViewHolder(binding.root) {
    companion object {
        private fun dispatchClick(
            onHistoryClickInt: (Int) -> Unit,
            holder: StationImageViewHolder,
            view: View,
        ) {
            // The position is looked up on each click rather than kept from construction, because
            // RecyclerView reuses one holder for many rows.
            onHistoryClickInt(holder.bindingAdapterPosition)
        }
    }
    val stationName = binding.tvStationName
    val lineTypeImage = binding.statusBinding.image

    init {
        binding.root.setOnClickListener { dispatchClick(onHistoryClickInt,this, it) }
    }
}
