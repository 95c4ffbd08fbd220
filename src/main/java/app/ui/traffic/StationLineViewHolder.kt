/*
 * Line-and-station row on the shared station item layout. It exposes the station name, terminus,
 * small line panel and traffic text for binding. A tap on the item sends its adapter position,
 * read at click time, to the line callback.
 */
package app.ui.traffic

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemLineStationBinding

class StationLineViewHolder(
    private val binding: ItemLineStationBinding,
    onLineClickInt: (Int) -> Unit
) :
    RecyclerView.ViewHolder(binding.root) {
    companion object {
        private fun dispatchClick(onLineClickInt: (Int) -> Unit, holder: StationLineViewHolder, view: View) {
            onLineClickInt(holder.bindingAdapterPosition)
        }
    }
    val stationName = binding.tvStationName
    val terminusText = binding.tvLineTerminus2
    val littleLineView = binding.vLineLittle
    val trafficText = binding.tvLineTraffic

    init {
        itemView.setOnClickListener { dispatchClick(onLineClickInt,this,it) }
    }
}
