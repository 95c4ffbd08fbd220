/*
 * Fills one RecyclerView row per parking zone from a list fixed at construction. Each row gets a
 * coloured place count, an icon chosen from the zone type string, and a live marker that blinks
 * only for live zones that are not closed.
 */
package app.parking

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.res.ColorRes
import app.res.ResourceIds
import app.ui.binding.ItemZoneParkingBinding
import com.dalsanex.rtm.domain.model.parking.DetailZonesParkingVo
import traffic.ui.ViewUtils

class ParkingZoneAdapter(
        private val zones: List<DetailZonesParkingVo>
) : RecyclerView.Adapter<ParkingZoneViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParkingZoneViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = ItemZoneParkingBinding.inflate(layoutInflater, parent, false)
        return ParkingZoneViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ParkingZoneViewHolder, position: Int) {
        val zone = zones[position]
        holder.remainingPlacesView.apply {
            val remainingPlacesValue: String
            // Branches are tried in order. An open, live zone is shown in the OK colour with its
            // free count even when it is also full. A full zone that is not both open and live
            // shows its free count in the alert colour.
            when {
                zone.isOpen() && zone.isLive() -> {
                    setTextColor(ContextCompat.getColor(holder.itemView.context, ColorRes.OK))
                    remainingPlacesValue = zone.free.toString()
                }
                zone.isFull() -> {
                    setTextColor(ContextCompat.getColor(holder.itemView.context, ColorRes.ALERT))
                    remainingPlacesValue = zone.free.toString()
                }
                (zone.isOpen() && !zone.isLive()) || !zone.isClosed() -> {
                    setTextColor(ContextCompat.getColor(holder.itemView.context, ColorRes.ALERT))
                    remainingPlacesValue = zone.capacite.toString()
                }
                else -> {
                    // Closed zone: no place count shown
                    setTextColor(ContextCompat.getColor(holder.itemView.context, ColorRes.ALERT))
                    remainingPlacesValue = ""
                }
            }
            text = remainingPlacesValue
        }

        holder.zoneTypeIcon.apply {
            setImageResource(
                    when (zone.zone) {
                        "VE" -> ResourceIds.zoneElectricVehicle
                        "VL" -> ResourceIds.zoneCar
                        "PMR" -> ResourceIds.zoneDisabled
                        "Moto" -> ResourceIds.zoneMotorbike
                        "Velo" -> ResourceIds.zoneBike
                        "Autopartage" -> ResourceIds.zoneCarSharing
                        else -> ResourceIds.zoneCar
                    }
            )
        }

        ViewUtils.run {
            // Both branches set visibility and blinking explicitly because RecyclerView reuses
            // holders, so a row rebound from a live zone would otherwise keep blinking.
            if (zone.isLive() && !zone.isClosed()) {
                showView(holder.liveIcon)
                startViewBlinking(holder.liveIcon)
            } else {
                hideView(holder.liveIcon)
                stopViewBlinking(holder.liveIcon)
            }
        }
    }

    override fun getItemCount() = zones.size

}
