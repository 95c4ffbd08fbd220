/*
 * Lists one row per schedule entry, showing the localized day name and that day's schedule text.
 */
package app.mapinfo

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import app.res.ResourceIdsDelta
import app.ui.binding.TitleRowBinding
import com.dalsanex.rtm.domain.model.parking.ParkingScheduleVo

class ParkingScheduleAdapter(
    private val schedulesPerDay: List<ParkingScheduleVo>
) : RecyclerView.Adapter<ParkingScheduleViewHolder>() {

    /**
     * Maps 1 to 6 to Monday through Saturday. 7, null and any other value all give Sunday.
     */
    @StringRes
    private fun dayNameRes(day: Int?): Int {
        return when (day) {
            1 -> ResourceIdsDelta.monday
            2 -> ResourceIdsDelta.tuesday
            3 -> ResourceIdsDelta.wednesday
            4 -> ResourceIdsDelta.thursday
            5 -> ResourceIdsDelta.friday
            6 -> ResourceIdsDelta.saturday
            else -> ResourceIdsDelta.sunday
        }
    }

    override fun onBindViewHolder(
        holder: ParkingScheduleViewHolder,
        position: Int
    ) {
        // A position outside the list leaves the recycled row with its previous text.
        schedulesPerDay.getOrNull(position)?.let { vo ->
            holder.dayView.text = holder.itemView.context.getString(dayNameRes(vo.day))
            holder.schedulesView.text = vo.schedule.toString()
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ParkingScheduleViewHolder {
        // Rows are inflated without attaching to the parent, because RecyclerView attaches them
        // itself.
        return ParkingScheduleViewHolder(
            TitleRowBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    /**
     * The count comes straight from the list, so ParkingInfoBinder's seven-entry cap is what
     * limits the rows.
     */
    override fun getItemCount() = schedulesPerDay.size
}
