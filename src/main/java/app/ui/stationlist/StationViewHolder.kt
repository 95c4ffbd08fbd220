/*
 * Station row that shows a line's name, terminus and traffic text, plus a small line panel with a
 * title and a divider. The adapter fills these views through the exposed fields. A tap on the root
 * view sends the current adapter position to the history callback.
 */
package app.ui.stationlist

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemLineStationBinding

open class StationViewHolder(
    private val binding: ItemLineStationBinding,
    onHistoryClickInt: (Int) -> Unit
) :
    RecyclerView.ViewHolder(binding.root) {
    companion object {
        private fun dispatchClick(onHistoryClickInt: (Int) -> Unit, holder: StationViewHolder, view: View) {
            onHistoryClickInt(holder.bindingAdapterPosition)
        }
    }
    val stationName = binding.tvStationName
    val terminusText = binding.tvLineTerminus2
    val commercialLineName = binding.vLineLittle.panelTitle
    /**
     * Private, but the same divider is still reachable through littleLineView.
     */
    private val lineColorView = binding.vLineLittle.panelDivider
    val trafficText = binding.tvLineTraffic
    val littleLineView = binding.vLineLittle

    init {
        // Set once here, so rebinding the holder to another row needs no new listener.
        binding.root.setOnClickListener { dispatchClick(onHistoryClickInt,this, it) }
    }
}
