/*
 * Populates a parking detail sheet from one MapParkingVo. bind() reads the device clock once to
 * decide whether the parking is open and which day's schedule applies. It then calls the private
 * binders in turn, each writing its own views: live availability, zones, open badge, weekly
 * schedule list, address, monitoring and description. Tapping iconA shows or hides the schedule
 * list.
 */
package app.mapinfo

import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.res.ColorIds
import app.res.ResourceIdsAlpha
import app.res.ResourceIdsDelta
import app.ui.binding.DetailBinding2
import com.dalsanex.rtm.domain.model.parking.ParkingScheduleVo
import com.dalsanex.rtm.domain_android.model.map.MapParkingVo
import parking.ui.ParkingZoneAdapter
import traffic.ui.ViewUtils
import java.util.Calendar

class ParkingInfoBinder(private val binding: DetailBinding2) {

    companion object {
        private val emptyTextRes = ResourceIdsAlpha.emptyText

        /**
         * Flips the schedule list between visible and gone. It animates the tapped icon to 270°
         * when opening or 90° when closing. The angles are absolute, so repeated taps alternate
         * between the two.
         */
        private fun toggleSchedules(binder: ParkingInfoBinder, view: View) {
            binder.binding.recyclerView.apply {
                val isExpanded = visibility == View.VISIBLE
                visibility = if (isExpanded) View.GONE else View.VISIBLE
                view.animate()
                    .rotation(if (isExpanded) 90f else 270f)
            }
        }
    }

    private fun bindSchedules(list: List<ParkingScheduleVo>?) {
        binding.recyclerView.apply {
            layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            // A null list becomes an empty adapter rather than leaving the old one in place.
            adapter = ParkingScheduleAdapter(list ?: emptyList())
        }
        // Inside the lambda, this is the enclosing ParkingInfoBinder, which the companion helper
        // needs to reach the binding.
        binding.iconA.setOnClickListener { view ->
            toggleSchedules(this, view)
        }
    }

    /**
     * Converts a Calendar day constant to a Monday-first number. Calendar.MONDAY gives 1 and
     * Calendar.SATURDAY gives 6. Calendar.SUNDAY falls to the else branch and gives 7, matching
     * the numbering that ParkingScheduleAdapter turns back into day names.
     */
    private fun dayIndex(day: Int) = when (day) {
        Calendar.MONDAY -> 1
        Calendar.TUESDAY -> 2
        Calendar.WEDNESDAY -> 3
        Calendar.THURSDAY -> 4
        Calendar.FRIDAY -> 5
        Calendar.SATURDAY -> 6
        else -> 7
    }

    private fun bindAddress(address: String?) {
        binding.nameText.text = address
    }

    /**
     * When the parking is both open and live, the live count and capacity are shown in the live
     * colour. Otherwise the default capacity is shown with a live-unavailable subtitle. The live
     * icon is shown only in the live case and hidden otherwise.
     */
    private fun bindLiveAvailability(
        view: View,
        isParkingOpen: Boolean,
        isParkingLive: Boolean,
        liveAvailablePlace: Int,
        liveCapacity: Int,
        defaultCapacity: Int
    ) {
        binding.timeText.apply {
            if (isParkingOpen && isParkingLive) {
                ViewUtils.visible(binding.iconB)
                text = context.getString(ResourceIdsDelta.placesCount, liveAvailablePlace)
                setTextColor(ContextCompat.getColor(context, ColorIds.colorLive))
                binding.subtitleText.text = view.context.getString(
                    ResourceIdsDelta.capacityCount,
                    liveCapacity
                )
            } else {
                ViewUtils.hide(binding.iconB)
                text = context.getString(ResourceIdsDelta.placesCount, defaultCapacity)
                setTextColor(ContextCompat.getColor(context, ColorIds.colorDefault))
                binding.subtitleText.text = view.context.getString(ResourceIdsDelta.liveUnavailable)
            }
        }
    }

    private fun bindDescription(description: String?) {
        binding.countText.text = description
    }

    private fun bindMonitoring(view: View, isMonitored: Boolean) {
        if (isMonitored) {
            binding.textA.text = view.context.getString(ResourceIdsDelta.parkingMonitored)
            DrawableCompat.setTint(
                binding.iconC.drawable,
                ContextCompat.getColor(view.context, ColorIds.colorOpen)
            )

        } else {
            binding.textA.text = view.context.getString(ResourceIdsDelta.parkingNotMonitored)
            DrawableCompat.setTint(
                binding.iconC.drawable,
                ContextCompat.getColor(view.context, ColorIds.colorClosed)
            )
        }
    }

    /**
     * When open, iconD gets the open label and open tint; when closed, it gets the closed label
     * and tint. The day's schedule text is set either way, even when empty.
     */
    private fun bindScheduleText(view: View, isParkingOpen: Boolean, schedule: String) {
        if (isParkingOpen) {
            binding.badgeText.text = view.context.getString(ResourceIdsDelta.parkingOpen)
            DrawableCompat.setTint(
                binding.iconD.drawable,
                ContextCompat.getColor(view.context, ColorIds.colorOpen)
            )
        } else {
            binding.badgeText.text = view.context.getString(ResourceIdsDelta.parkingClosed)
            DrawableCompat.setTint(
                binding.iconD.drawable,
                ContextCompat.getColor(view.context, ColorIds.colorClosed)
            )
        }

        binding.statusText.text = schedule
    }

    private fun bindZones(
        view: View,
        isParkingOpen: Boolean,
        isParkingLive: Boolean,
        vo: MapParkingVo
    ) {
        // An empty zone list hides the zones panel. Otherwise the panel is shown, and a non-empty
        // list gets a ParkingZoneAdapter.
        vo.detailZonesParking?.takeIf { it.isEmpty() }?.let {
            ViewUtils.hide(binding.panel)
        } ?: run {
            ViewUtils.show(binding.panel)
            binding.listView.adapter = vo.detailZonesParking?.let { ParkingZoneAdapter(it) }
        }
    }

    fun bind(data: MapParkingVo) {
        val root = binding.root

        // Opening state and today's schedule use the device's current local time at the moment
        // bind() runs. They stay fixed until the next bind.
        val calendar = Calendar.getInstance()
        val isParkingOpen = data.isParkingOpen(
            calendar.get(Calendar.DAY_OF_WEEK),
            calendar.get(Calendar.HOUR_OF_DAY),
            calendar.get(Calendar.MINUTE)
        )
        // A null schedule list or a null entry schedule leaves the status text empty.
        val schedule =
            data.schedulesObj?.get(dayIndex(calendar.get(Calendar.DAY_OF_WEEK)))?.schedule
                ?: ""

        // The overall availability group is bound and shown only when the zone list exists and is
        // empty. A non-empty or null list hides it.
        data.detailZonesParking?.takeIf { it.isEmpty() }?.let {
            bindLiveAvailability(
                root,
                isParkingOpen,
                data.isParkingLive(),
                data.liveAvailablePlace,
                data.liveCapacity,
                data.defaultCapacity
            )
            ViewUtils.show(binding.group)
        } ?: run {
            ViewUtils.hide(binding.group)
        }

        bindZones(root, isParkingOpen, data.isParkingLive(), data)

        bindScheduleText(
            root,
            isParkingOpen,
            schedule
        )

        // At most the first seven schedule entries are shown. subList returns a view backed by the
        // original list, not a copy.
        val list =
            if (data.schedulesObj != null && data.schedulesObj!!.size > 7) {
                data.schedulesObj!!.subList(
                    0,
                    7
                )
            } else {
                data.schedulesObj
            }
        bindSchedules(list)
        bindAddress(data.address)
        // Only the exact value 1 counts as monitored. Any other value shows the not-monitored text
        // and closed tint.
        bindMonitoring(root, data.monitored == 1L)
        bindDescription(data.desc)
    }
}
