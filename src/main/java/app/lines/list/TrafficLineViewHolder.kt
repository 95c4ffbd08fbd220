/*
 * Holds a grid-mode line tile and exposes its traffic text view and nested line panel binding. A
 * tap anywhere on the tile passes the holder's current adapter position to the supplied callback.
 */
package app.lines.list

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.PanelBinding
import app.ui.binding.TrafficLineBinding

class TrafficLineViewHolder(
    private val binding: TrafficLineBinding,
    onLineClick: (position: Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    val trafficView: TextView = binding.tvLineTraffic
    val lineBinding: PanelBinding = binding.vLineLittle

    init {
        binding.root.setOnClickListener {
            onLineClick.invoke(adapterPosition)
        }
    }

    companion object
}
