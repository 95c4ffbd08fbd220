/*
 * Holds one traffic alert row, where trafficText and trafficLabel are the same view.
 */
package ui

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ConstraintMessageBinding

open class TrafficViewHolder(
    private val binding: ConstraintMessageBinding,
    onClick: (Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    val trafficText: TextView = binding.tvStationTraffic
    private val trafficLabel: TextView = binding.tvStationTraffic

    init {
        // Only the text view is clickable, not the root, and it reports the adapter position.
        trafficText.setOnClickListener {
            onClick.invoke(this.adapterPosition)
        }
    }

    companion object
}
