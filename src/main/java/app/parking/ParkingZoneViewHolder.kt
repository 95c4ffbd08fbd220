/*
 * Looks up one parking zone row's place count text, live marker and type icon once from the
 * binding.
 */
package app.parking

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemZoneParkingBinding
import traffic.ui.ViewUtils

class ParkingZoneViewHolder(private val binding: ItemZoneParkingBinding) : RecyclerView.ViewHolder(binding.root) {

    val remainingPlacesView: TextView = binding.tvItemZoneParkingRemainingPlaces
    val liveIcon: ImageView = binding.ivItemZoneParkingRemainingPlacesLive
    val zoneTypeIcon: ImageView = binding.zoneTypeLayout.ivZoneType

    /**
     * The type icon is made visible once at creation, and the adapter only changes its image.
     */
    init {
        ViewUtils.showView(zoneTypeIcon)
    }
}
