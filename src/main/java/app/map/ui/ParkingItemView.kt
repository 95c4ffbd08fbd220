/*
 * Renders one parking entry, given as a distance-and-parking pair, into a list row. bind reads the
 * current day and time, then takes either the parking's own figures or those of its "VL" detail
 * zone. From these it decides the open or closed state, the live or static place count and the
 * label beside it. Detail zones go to a nested list with a fresh ParkingZoneAdapter when allowed.
 * All of this state is rewritten on every bind, so the same view can be reused for other parkings.
 */
package app.map.ui

import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import app.parking.ParkingZoneAdapter
import app.res.R
import app.ui.binding.RecyclerListBinding
import com.google.android.gms.maps.model.LatLng
import com.dalsanex.rtm.domain.model.parking.DetailZonesParkingVo
import com.dalsanex.rtm.domain.model.parking.ParkingVo
import com.dalsanex.rtm.domain_android.model.map.MapParkingVo
import java.util.Calendar
import traffic.ui.TrafficHelper
import traffic.ui.ViewUtils
import viewmodel.TrafficViewModel

class ParkingItemView(private val binding: RecyclerListBinding, private val showDetailZones: Boolean) {
    private val tvTraffic = binding.textOne
    private val tvTitle = binding.textTwo
    private val tvStatus = binding.textThree
    private val tvDistance = binding.textFour
    private val ivDot = binding.imageOne
    private val ivRemainingPlacesLive = binding.imageTwo
    private val tvRemainingPlaces = binding.textFive
    private val tvOther = binding.textSix
    private val rvZoneDetail = binding.listView
    private val rootView = binding.footerDivider

    fun bind(parkingInformation: Pair<Float, MapParkingVo>, trafficSingleton: TrafficViewModel,  onClick: (() -> Unit)? = null, userLocation: LatLng?, dividerVisibility: Int = View.GONE) {
        val parking = parkingInformation.second
        val view = binding.root
        ViewUtils.showDistance(parkingInformation.first, tvDistance, userLocation != null)
        TrafficHelper.applyParkingAlert(tvTraffic, parking.parkingName, trafficSingleton)
        tvTitle.text = parking.parkingName
        // Calendar.getInstance uses the device's default time zone and locale. Its day is
        // converted to Monday=1 … Sunday=7 before being passed to isParkingOpen.
        val calendar: Calendar = Calendar.getInstance()
        val dayOfWeek: Int = calendar[Calendar.DAY_OF_WEEK].toMondayBasedDay()
        val hourOfDay: Int = calendar[Calendar.HOUR_OF_DAY]
        val minuteOfDay: Int = calendar[Calendar.MINUTE]
        // The first detail zone whose name equals "VL", ignoring case, overrides the parking-level
        // live flag, full flag, capacity and free places below.
        val vlZone: DetailZonesParkingVo? = parking.detailZonesParking?.find { it.zone.equals("VL", true) }
        val isParkingOpen = parking.isParkingOpen(dayOfWeek, hourOfDay, minuteOfDay)
        var statusForHeader = if (vlZone === null) parking.isParkingLive() else vlZone.isLive()
        val isZoneFull = if (vlZone === null) parking.status === ParkingVo.ParkingStatus.FULL else vlZone.isFull()
        val parkingCapacity: Int
        val freePlaces: Int
        if(vlZone === null) {
            parkingCapacity = parking.defaultCapacity
            freePlaces = parking.liveAvailablePlace
        } else {
            // Missing zone figures fall back to 0; for example, a zone with capacite null and free
            // 12 gives capacity 0 and 12 free places.
            parkingCapacity = vlZone.capacite ?: 0
            freePlaces = vlZone.free ?: 0
        }


        //parkingZoneAdapter
        val zoneDetails: List<DetailZonesParkingVo>? = parking.detailZonesParking
        //if zone details are not empty show RecyclerView, otherwise hide it
        if (!zoneDetails.isNullOrEmpty() && showDetailZones) {
            ViewUtils.show(rvZoneDetail)
            rvZoneDetail.adapter = ParkingZoneAdapter(zones = zoneDetails)
        } else {
            ViewUtils.hide(rvZoneDetail)
        }

        if (isParkingOpen) {
            // mutate() gives this ImageView its own drawable state, so tinting the dot does not
            // recolour other views that share the same drawable resource.
            val background: Drawable = ivDot.getDrawable().mutate()
            val color = ContextCompat.getColor(view.context, R.color.color_open)
            DrawableCompat.setTint(background, color)
            ivDot.setImageDrawable(background)
            tvStatus.setText(R.string.open)
            tvStatus.setTextColor(color)
            ViewUtils.show(tvRemainingPlaces)
            // When the data is not live, the total capacity is shown in the info colour instead of
            // a free count.
            if (!statusForHeader) {
                ViewUtils.invisible(ivRemainingPlacesLive)
                ViewUtils.show(tvOther)
                tvRemainingPlaces.setText(view.context.getString(R.string.available_capacity, parkingCapacity))
                tvRemainingPlaces.setTextColor(ContextCompat.getColor(view.context, R.color.color_info))
                tvOther.setText(R.string.total_available_places)
            } else {
                ViewUtils.visible(ivRemainingPlacesLive)
                // When live and not full, free places are shown in the secondary colour. The
                // plural label is chosen from the same free places count.
                if (!isZoneFull) {
                    ViewUtils.show(tvOther)
                    tvRemainingPlaces.setText(view.context.getString(R.string.available_capacity, freePlaces))
                    tvRemainingPlaces.setTextColor(ContextCompat.getColor(view.context, R.color.color_secondary))
                    // For example, in English a freePlaces of 1 selects the singular form of
                    // availablePlaces, while 0 or 12 select the plural form.
                    tvOther.setText(view.context.resources.getQuantityString(R.plurals.availablePlaces, freePlaces))
                } else {
                    tvRemainingPlaces.setText(R.string.no_available_parking)
                    ViewUtils.hide(tvOther)
                }
            }
        } else {
            val color: Int = ContextCompat.getColor(view.context, R.color.color_closed)
            val background: Drawable = ivDot.getDrawable().mutate()
            DrawableCompat.setTint(background, color)
            ivDot.setImageDrawable(background)
            tvStatus.setText(R.string.closed)
            tvStatus.setTextColor(color)
            // Closed parkings show neither capacity nor free places.
            ViewUtils.invisible(ivRemainingPlacesLive)
            ViewUtils.hide(tvRemainingPlaces)
            ViewUtils.hide(tvOther)
        }

        // The footer divider always gets a listener, which calls onClick only if it was given. The
        // root, by contrast, keeps an earlier listener when onClick is null.
        rootView.setOnClickListener { onClick?.invoke() }
        onClick?.let { block ->
            view.setOnClickListener {
                block.invoke()
            }
        }

        binding.dividerView.visibility = dividerVisibility

    }

    companion object {
        private val spanCount = R.layout.item_around_me_parking
    }

    /**
     * Maps Calendar day constants to Monday=1 … Sunday=7; for example, Calendar.SUNDAY gives 7 and
     * Calendar.MONDAY gives 1.
     */
    private fun Int.toMondayBasedDay(): Int {
        return when (this) {
            Calendar.SUNDAY -> 7
            Calendar.MONDAY -> 1
            Calendar.TUESDAY -> 2
            Calendar.WEDNESDAY -> 3
            Calendar.THURSDAY -> 4
            Calendar.FRIDAY -> 5
            Calendar.SATURDAY -> 6
            else -> 7  // Default to Sunday in case of unexpected value
        }
    }

}
