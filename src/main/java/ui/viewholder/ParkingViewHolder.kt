/*
 * Fills a favourite parking row with its name, an alert line, an open or closed tinted icon with
 * status text, and a places count. bind reads the current weekday, hour and minute, asks the
 * parking whether it is open, and uses the "VL" zone's live, full, capacity and free values over
 * the parking-wide ones when that zone exists. Clicking the row reports its adapter position to
 * the callback.
 */
package ui.viewholder

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView
import app.res.ColorRes
import app.res.PluralsRes
import app.res.StringRes
import app.ui.binding.DetailsBinding
import com.dalsanex.rtm.domain.model.favorite.FavoriteParkingVo
import com.dalsanex.rtm.domain.model.parking.ParkingVo
import java.util.Calendar
import traffic.ui.TrafficHelper
import traffic.ui.hide
import traffic.ui.hideIcon
import traffic.ui.show
import traffic.ui.showIcon
import viewmodel.TrafficViewModel

class ParkingViewHolder(
    private val binding: DetailsBinding,
    private val trafficSingleton: TrafficViewModel,
    private val onFavoriteParkingClick: (Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    init {
        binding.root.setOnClickListener {
            // The position is read at click time, so it matches the row's current place in the
            // adapter rather than the one it had when bound.
            onFavoriteParkingClick(bindingAdapterPosition)
        }
    }

    fun bind(parking: FavoriteParkingVo) {
        val ctx = binding.root
        TrafficHelper.applyParkingAlert(
            binding.textFifth,
            parking.parkingName,
            trafficSingleton
        )
        binding.textFirst.text = parking.parkingName
        val calendar = Calendar.getInstance()
        // Sunday, Calendar's value 1, reaches else and becomes 7.
        val nowDay = when (calendar.get(Calendar.DAY_OF_WEEK)) {
            Calendar.MONDAY -> 1
            Calendar.TUESDAY -> 2
            Calendar.WEDNESDAY -> 3
            Calendar.THURSDAY -> 4
            Calendar.FRIDAY -> 5
            Calendar.SATURDAY -> 6
            else -> 7
        } // day_of_week : 1 = monday -> 7 = sunday
        val nowHour = calendar.get(Calendar.HOUR_OF_DAY)
        val nowMinute = calendar.get(Calendar.MINUTE)

        // The zone name match ignores case; with no such zone or a null zone list, the
        // parking-wide defaultCapacity and liveAvailablePlace are used instead.
        val parkingTypeVL = parking.detailZonesParking?.firstOrNull { it.zone.equals("VL", true) }
        val isParkingOpen = parking.isParkingOpen(nowDay, nowHour, nowMinute)
        var isLiveParking = parking.isParkingLive()
        var isFullParking = parking.status == ParkingVo.ParkingStatus.FULL
        var total = 0
        var free = 0
        if (parkingTypeVL != null) {
            isLiveParking = parkingTypeVL.isLive()
            isFullParking = parkingTypeVL.isFull()
            // Missing zone counts fall back to 0.
            total = parkingTypeVL.capacite ?: 0
            free = parkingTypeVL.free ?: 0
        } else {
            total = parking.defaultCapacity
            free = parking.liveAvailablePlace
        }

        if (isParkingOpen) {
            // mutate gives this view its own drawable state, so the tint does not spread to other
            // users of the same drawable.
            val drawable = binding.imageFirst.drawable.mutate()
            val color = ContextCompat.getColor(ctx.context, ColorRes.openColor)
            DrawableCompat.setTint(drawable, color)
            binding.imageFirst.setImageDrawable(drawable)
            binding.textSecond.setText(StringRes.parkingOpen)
            binding.textSecond.setTextColor(color)
            binding.textThird.show()
            // Without live data the row shows total capacity in the unavailable colour with a
            // not-live note, returning before the final hide so textFourth stays visible.
            if (!isLiveParking) {
                binding.imageSecond.hideIcon()
                binding.textThird.text =
                    ctx.context.getString(StringRes.remainingPlaces, total)
                binding.textThird.setTextColor(
                    ContextCompat.getColor(ctx.context, ColorRes.unavailableColor)
                )
                binding.textFourth.show()
                binding.textFourth.setText(StringRes.placesNotLive)
                return
            } else {
                binding.imageSecond.showIcon()
                // Example: open, live, VL zone not full with free 12 shows 12 remaining in the
                // available colour and the plural text for 12; a full parking shows the full text
                // instead and falls through to hide textFourth.
                if (!isFullParking) {
                    binding.textFourth.show()
                    binding.textThird.text =
                        ctx.context.getString(StringRes.remainingPlaces, free)
                    binding.textThird.setTextColor(
                        ContextCompat.getColor(ctx.context, ColorRes.availableColor)
                    )
                    // The plural counts the same free value shown above.
                    binding.textFourth.text = ctx.context.resources.getQuantityString(
                        PluralsRes.availablePlaces,
                        free
                    )
                    return
                } else binding.textThird.setText(StringRes.parkingFull)
            }
        } else {
            // A closed parking hides the live icon and the places text.
            val color = ContextCompat.getColor(ctx.context, ColorRes.closedColor)
            val drawable = binding.imageFirst.drawable.mutate()
            DrawableCompat.setTint(drawable, color)
            binding.imageFirst.setImageDrawable(drawable)
            binding.textSecond.setText(StringRes.parkingClosed)
            binding.textSecond.setTextColor(color)
            binding.imageSecond.hideIcon()
            binding.textThird.hide()
        }
        // Only the full and closed cases reach this; every other open path returns early and keeps
        // textFourth shown.
        binding.textFourth.hide()
    }

    companion object
}
