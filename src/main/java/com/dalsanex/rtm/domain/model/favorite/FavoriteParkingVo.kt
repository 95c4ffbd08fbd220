/*
 * Describes a favorited car park with static details, live availability, a status and per-day
 * opening schedules, on top of the shared favorite fields passed to FavoriteVo. isParkingOpen
 * settles openness from the status alone for FULL or FREE. For OFF or OTHER it fetches the day's
 * schedule text through getScheduleForDayOfWeek and tests the given time with isInInterval, which
 * parses each bound through getSplitedSchedule. Equality and hashing are written out by hand over
 * every constructor value, private ones included, so both must change together when a field is
 * added.
 */
package com.dalsanex.rtm.domain.model.favorite

import com.dalsanex.rtm.domain.model.parking.DetailZonesParkingVo
import com.dalsanex.rtm.domain.model.parking.ParkingScheduleVo
import com.dalsanex.rtm.domain.model.parking.ParkingVo

import java.util.Locale

data class FavoriteParkingVo(
    override val date: String,
    override val type: String,
    override val value: String,
    override var order: Long,
    override val favoriteType: FavoriteType,
    private val dateTime: String,
    val parkingCode: String,
    val parkingName: String,
    private val address: String,
    private val desc: String,
    private val photoUrl: String,
    val longitude: Double,
    val latitude: Double,
    private val monitored: Long?,
    val defaultCapacity: Int,
    val liveAvailablePlace: Int,
    private val liveCapacity: Int,
    private var schedulesObj: List<ParkingScheduleVo>?,
    private val proximityStopsCodes: String,
    val status: ParkingVo.ParkingStatus,
    private val parkingOrder: Int?,
    val detailZonesParking: List<DetailZonesParkingVo>?
) : FavoriteVo(
    date = date, type = type, value = value, order = order, favoriteType = favoriteType
) {
    /**
     * Only FREE, CLOSED and FULL count; any other status returns false.
     */
    fun isParkingLive() =
        status == ParkingVo.ParkingStatus.FREE || status == ParkingVo.ParkingStatus.CLOSED || status == ParkingVo.ParkingStatus.FULL

    /**
     * CLOSED and any status not listed fall to false without reading a schedule. For OFF or OTHER,
     * a day with no matching schedule yields null, which passes both text checks and makes
     * isInInterval return true, so the car park counts as open. A day whose text is "fermé" in any
     * letter case, or an empty string, counts as closed.
     */
    fun isParkingOpen(dayOfTheWeek: Int, hour: Int, minute: Int) = when (status) {
        ParkingVo.ParkingStatus.FULL, ParkingVo.ParkingStatus.FREE -> true
        ParkingVo.ParkingStatus.OFF, ParkingVo.ParkingStatus.OTHER -> {
            val schedule = getScheduleForDayOfWeek(dayOfTheWeek)?.schedule
            (schedule?.lowercase(Locale.getDefault()) != "fermé" && schedule != "") && isInInterval(
                schedule, hour, minute
            )
        }
        else -> false
    }


    /**
     * Returns the first schedule whose day equals the argument. Gives null when the list is null
     * or nothing matches, and any later entry for the same day is ignored.
     */
    fun getScheduleForDayOfWeek(dayOfTheWeek: Int) =
        schedulesObj?.firstOrNull { schedule -> schedule.day != null && schedule.day == dayOfTheWeek }

    // A schedule that is not of the form "start-end" counts as open.
    private fun isInInterval(schedule: String?, hour: Int, minute: Int): Boolean {
        var isInterval = true
        val schedules: List<String>? = schedule?.split("-")
        // A text with more than one dash, such as two ranges in one day, does not split into
        // exactly two parts and is never checked.
        if (schedules?.size == 2) {
            val open: List<Int> = getSplitedSchedule(schedules[0])
            val close: List<Int> = getSplitedSchedule(schedules[1])
            // Marks closed when the time is before the opening bound or at or after the closing
            // bound, comparing hours first and minutes only on a boundary hour; missing minutes
            // count as 0. With "8h30-18h": 12:00 fails the first clause (8 < 12 < 18) and stays
            // open. 8:15 is closed because the open hour is 8 and 30 > 15. 8:30 stays open. 18:00
            // is closed because the close minute 0 <= 0.
            if ((open[0] >= hour || close[0] <= hour) && (
                        open[0] > hour || close[0] < hour || (
                            (open[0] != close[0] || open[0] != hour || open.getOrElse(1) { 0 } >= minute
                                    || close.getOrElse(1) { 0 } <= minute)
                                    && (open[0] == hour && open.getOrElse(1) { 0 } > minute
                                    || close[0] == hour && close.getOrElse(1) { 0 } <= minute)))
            ) {
                isInterval = false
            }

        }
        return isInterval
    }

    /**
     * Splits on "h" and strips spaces, so "8h30" gives [8, 30] and " 18h" gives [18, 0], because
     * the empty minute part fails to parse. Any unparsable piece becomes 0, and the list always
     * has at least one element, so index 0 is safe.
     */
    private fun getSplitedSchedule(schedule: String): List<Int> {
        return schedule.split("h").map {
            try {
                it.replace(" ", "").toInt()
            } catch (_: Throwable) {
                0
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FavoriteParkingVo) return false

        if (date != other.date) return false
        if (type != other.type) return false
        if (value != other.value) return false
        if (order != other.order) return false
        if (favoriteType != other.favoriteType) return false
        if (dateTime != other.dateTime) return false
        if (parkingCode != other.parkingCode) return false
        if (parkingName != other.parkingName) return false
        if (address != other.address) return false
        if (desc != other.desc) return false
        if (photoUrl != other.photoUrl) return false
        // compareTo makes NaN equal itself and separates 0.0 from -0.0, matching Double.hashCode
        // below.
        if (longitude.compareTo(other.longitude) != 0) return false
        if (latitude.compareTo(other.latitude) != 0) return false
        if (monitored != other.monitored) return false
        if (defaultCapacity != other.defaultCapacity) return false
        if (liveAvailablePlace != other.liveAvailablePlace) return false
        if (liveCapacity != other.liveCapacity) return false
        if (schedulesObj != other.schedulesObj) return false
        if (proximityStopsCodes != other.proximityStopsCodes) return false
        if (status != other.status) return false
        if (parkingOrder != other.parkingOrder) return false
        if (detailZonesParking != other.detailZonesParking) return false

        return true
    }

    /**
     * Mirrors equals field by field with the 31 multiplier, and null values add 0. order is a var
     * that feeds the hash, so changing it while the object is a key in a hash-based collection
     * leaves it filed under its old hash.
     */
    override fun hashCode(): Int {
        var result = date.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + value.hashCode()
        result = 31 * result + order.hashCode()
        result = 31 * result + favoriteType.hashCode()
        result = 31 * result + dateTime.hashCode()
        result = 31 * result + parkingCode.hashCode()
        result = 31 * result + parkingName.hashCode()
        result = 31 * result + address.hashCode()
        result = 31 * result + desc.hashCode()
        result = 31 * result + photoUrl.hashCode()
        result = 31 * result + longitude.hashCode()
        result = 31 * result + latitude.hashCode()
        result = 31 * result + (monitored?.hashCode() ?: 0)
        result = 31 * result + defaultCapacity
        result = 31 * result + liveAvailablePlace
        result = 31 * result + liveCapacity
        result = 31 * result + (schedulesObj?.hashCode() ?: 0)
        result = 31 * result + proximityStopsCodes.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + (parkingOrder?.hashCode() ?: 0)
        result = 31 * result + (detailZonesParking?.hashCode() ?: 0)
        return result
    }

}
