/*
 * Shows a fixed list of parking zones, one row each. Each zone's code becomes a label and an icon,
 * and its live, open and full flags become a blinking marker and counts. onCreateViewHolder
 * inflates a row, onBindViewHolder sets every view in it from the item at that position, and
 * getItemCount bounds the positions. Because rows are recycled, each bind writes both the shown
 * and the hidden state of every view.
 */
package parking.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.res.ColorRes
import app.res.ResourceIds
import app.res.ResourceIdsDelta
import app.ui.binding.ProfileItemBinding
import com.dalsanex.rtm.domain.model.parking.DetailZonesParkingVo
import traffic.ui.ViewUtils as TrafficViewUtils
import traffic.ui.hide
import traffic.ui.show

class ParkingZoneAdapter (private val dataSet: List<DetailZonesParkingVo>) :
    RecyclerView.Adapter<ParkingViewHolder>() {

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ParkingViewHolder {
        return ParkingViewHolder( ProfileItemBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false))
    }

    override fun onBindViewHolder(viewHolder: ParkingViewHolder, position: Int) {
        // Matching is exact and case-sensitive, and a code not listed here gets an empty title.
        viewHolder.title.text = when{
            dataSet[position].zone.equals("VE") -> "Voitures électriques"
            dataSet[position].zone.equals("VL") -> "Voitures"
            dataSet[position].zone.equals("PMR") -> "Voitures PMR"
            dataSet[position].zone.equals("Moto") -> "2 roues motorisés"
            dataSet[position].zone.equals("Velo") -> "Vélos"
            dataSet[position].zone.equals("Autopartage") -> "Covoiturage"
            else -> ""
        }

        // Unlisted codes fall back to the car icon, so such a row shows that icon with no title.
        viewHolder.typeIcon.setImageResource (
            when{
                dataSet[position].zone.equals("VE") -> ResourceIds.ic_parking_electric
                dataSet[position].zone.equals("VL") -> ResourceIds.ic_parking_car
                dataSet[position].zone.equals("PMR") -> ResourceIds.ic_parking_pmr
                dataSet[position].zone.equals("Moto") -> ResourceIds.ic_parking_moto
                dataSet[position].zone.equals("Velo") -> ResourceIds.ic_parking_bike
                dataSet[position].zone.equals("Autopartage") -> ResourceIds.ic_parking_carsharing
                else -> ResourceIds.ic_parking_car
            }
        )

        // This is the same as live and either open or full. A zone without live data, or a live
        // zone that is neither open nor full, stops the blink and hides the marker, so a recycled
        // row never keeps the previous zone's blink.
        if((dataSet[position].isLive() && dataSet[position].isOpen()) || (dataSet[position].isFull() && dataSet[position].isLive())){
            TrafficViewUtils.startBlink(viewHolder.liveIcon)
            viewHolder.liveIcon.show()
        }else{
            TrafficViewUtils.stopBlink(viewHolder.liveIcon)
            viewHolder.liveIcon.hide()
        }



        // There are three cases. Open and live shows the free count. Otherwise a zone that is not
        // full shows its capacity in the not-live colour with a no-data note. A full zone, live or
        // not, shows the free count and capacity as in the first case.
        if(dataSet[position].isOpen() && dataSet[position].isLive()){
            viewHolder.liveText.text =  viewHolder.liveText.context.getString(ResourceIdsDelta.parking_live_count, dataSet[position].free)
            viewHolder.liveText.setTextColor(ContextCompat.getColor( viewHolder.liveText.context, ColorRes.parking_live))
            viewHolder.capacityText.text = viewHolder.itemView.context.getString( ResourceIdsDelta.parking_capacity, dataSet[position].capacite)
        }else if(!dataSet[position].isFull()){
            viewHolder.liveText.text =  viewHolder.liveText.context.getString(ResourceIdsDelta.parking_live_count,  dataSet[position].capacite)
            viewHolder.liveText.setTextColor(ContextCompat.getColor( viewHolder.itemView.context, ColorRes.parking_not_live))
            viewHolder.capacityText.text = viewHolder.itemView.context.getString( ResourceIdsDelta.parking_no_live_data)
        }else{
            viewHolder.liveText.text =  viewHolder.liveText.context.getString( ResourceIdsDelta.parking_live_count,  dataSet[position].free)
            viewHolder.liveText.setTextColor(ContextCompat.getColor( viewHolder.liveText.context, ColorRes.parking_live))
            viewHolder.capacityText.text = viewHolder.itemView.context.getString( ResourceIdsDelta.parking_capacity, dataSet[position].capacite)
        }
        // Only the last row hides its separator; with an empty list no row is bound, so a lastIdx
        // of -1 is never compared.
        val lastIdx = dataSet.size -1
        if(position == lastIdx){
            viewHolder.separator.hide()
        }else{
            viewHolder.separator.show()
        }
    }

    override fun getItemCount() = dataSet.size
}
