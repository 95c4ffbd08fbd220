/*
 * Describes a parking, passes it between Android components as a Parcelable, and decides whether
 * it is open at a given weekday and time. isParkingOpen uses getScheduleForDayOfWeek to find the
 * day's schedule string, then lets the status decide. Live statuses answer directly, while OFF and
 * OTHER fall back to parsing a "start-end" string through isInInterval and getSplitedSchedule. In
 * the parcel, each nullable value is preceded by a 0/1 flag, each list by a flag and a size, and
 * the status is stored by its enum name. The private constructor must read in the same order
 * writeToParcel writes.
 */
package com.dalsanex.rtm.domain.model.parking

import android.os.Parcel
import android.os.Parcelable

import com.dalsanex.rtm.domain.model.common.ParkingDomain

open class ParkingVo(
    open val dateTime: String,
    open val parkingCode: String,
    open val parkingName: String,
    open val address: String,
    open val desc: String,
    open val photoUrl: String,
    open val longitude: Double,
    open val latitude: Double,
    open val monitored: Long?,
    open val defaultCapacity: Int,
    open var liveCapacity: Int,
    open var liveAvailablePlace : Int,
    open val schedulesObj: List<ParkingScheduleVo>?,
    open val proximityStopsCodes: String,
    open var status: ParkingStatus,
    open val parkingOrder: Int?,
    open val detailZonesParking : List<DetailZonesParkingVo>?
) : ParkingDomain, Parcelable {
    /**
     * fromValue lowercases its input before matching. For example, "FULL" maps to FULL, while null
     * or any unknown text maps to OTHER.
     */
    enum class ParkingStatus(val value: String?) {
        FREE("free"), FULL("full"), CLOSED("closed"), OFF("off"), OTHER(""), ;

        companion object {
            fun fromValue(value: String?): ParkingStatus {
                val v = value?.lowercase()
                return when (v){
                    FREE.value -> FREE
                    FULL.value -> FULL
                    CLOSED.value -> CLOSED
                    OFF.value -> OFF
                    else -> OTHER
                }
            }
        }
    };

    /**
     * With status OFF or OTHER, a missing schedule for the day makes the null-schedule branch
     * reach isInInterval, which returns true. A missing schedule therefore counts as open. CLOSED
     * is never open, and FULL or FREE are always open whatever the time.
     */
    fun isParkingOpen(dayOfWeek: Int, currentHour: Int, currentMinute: Int): Boolean {
        val parkingSchedule = getScheduleForDayOfWeek(dayOfWeek)
        val schedule = parkingSchedule?.schedule
        return when (status) {
            ParkingStatus.OFF,
            ParkingStatus.OTHER -> {
                when (schedule?.lowercase()) {
                    "fermé", "" -> false
                    else -> isInInterval(schedule, currentHour, currentMinute)
                }
            }
            ParkingStatus.CLOSED -> false
            ParkingStatus.FULL,
            ParkingStatus.FREE -> true
        }
    }

    /**
     * Splits on "h" and strips spaces from each part, and any part that is not an integer becomes
     * 0. For example, "8h30" gives [8, 30], and "18h" gives [18, 0] because the empty part after
     * "h" fails to parse.
     */
    private fun getSplitedSchedule(value: String): List<Int> {
        var time: List<String> = value.split("h")
        return time.map { s ->
            var v = 0
            try {
                v = s.replace(" ", "").toInt()
            } catch (e: Throwable) {
                // a part that is not a number counts as 0
            }
            v
        }
    }
    /**
     * The start time is inclusive and the end time exclusive. Take "8h30-18h00": 8:15 gives false,
     * because the start hour matches but 30 > 15. 8:30 gives true. 18:00 gives false, because the
     * end hour matches and the end minute 0 is not greater than 0. A range whose end hour is
     * before its start hour never matches.
     */
    private fun isInInterval(schedule: String?, currentHour: Int, currentMinute: Int): Boolean {
        val splitedSchedule = schedule?.split("-")
        // Only exactly two parts are parsed; one part or three or more fall through to true. Index
        // 0 always exists, because split returns at least one element.
        if ((splitedSchedule != null) && splitedSchedule.size == 2) {
            val startSchedule = getSplitedSchedule(splitedSchedule[0])
            val endScheduler = getSplitedSchedule(splitedSchedule[1])
            val startMinute = startSchedule.getOrElse(1) { 0 }
            val endMinute = endScheduler.getOrElse(1) { 0 }
            return startSchedule[0] < currentHour && endScheduler[0] > currentHour
                || startSchedule[0] <= currentHour && endScheduler[0] >= currentHour
                    && (startSchedule[0] == endScheduler[0] && startSchedule[0] == currentHour
                        && startMinute < currentMinute && endMinute > currentMinute
                        || if (startSchedule[0] == currentHour) startMinute <= currentMinute
                            && (endScheduler[0] != currentHour || endMinute > currentMinute)
                        else endScheduler[0] != currentHour || endMinute > currentMinute)
        }
        // a schedule that is not a "start-end" range is treated as open
        return true
    }
    /**
     * Returns the first entry whose day matches, so a duplicate day entry is ignored. The result
     * is null when the list is null or has no match.
     */
    fun getScheduleForDayOfWeek(dayOfWeek: Int): ParkingScheduleVo? {
        return schedulesObj?.find { scheduleVo ->  scheduleVo.day == dayOfWeek }
    }

    /**
     * OFF and OTHER are the statuses that do not count as live.
     */
    fun isParkingLive(): Boolean =
        status == ParkingStatus.FREE || status == ParkingStatus.CLOSED || status == ParkingStatus.FULL

    /**
     * Each readString()!! throws if a null string was read. writeToParcel only writes the non-null
     * String properties at those positions.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readInt().let { flag -> if (flag == 0) null else parcel.readLong() },
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt().let { flag ->
            if (flag == 0) null
            else mutableListOf<ParkingScheduleVo>().apply {
                // The element count precedes the elements, and each element is decoded by the
                // schedule CREATOR in its own field order.
                val size = parcel.readInt()
                for (i in 0 until size) {
                    add(ParkingScheduleVo.CREATOR.createFromParcel(parcel))
                }
            }

        },
        parcel.readString()!!,
        ParkingStatus.valueOf(parcel.readString()!!),
        parcel.readInt().let { flag -> if (flag == 0) null else parcel.readInt() },
        parcel.readInt().let { flag ->
            if (flag == 0) null
            else mutableListOf<DetailZonesParkingVo>().apply {
                val size = parcel.readInt()
                for (i in 0 until size) {
                    add(DetailZonesParkingVo.CREATOR.createFromParcel(parcel))
                }
            }

        })

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(dateTime)
        parcel.writeString(parkingCode)
        parcel.writeString(parkingName)
        parcel.writeString(address)
        parcel.writeString(desc)
        parcel.writeString(photoUrl)
        parcel.writeDouble(longitude)
        parcel.writeDouble(latitude)
        // Writes a 0 flag for null, or a 1 flag followed by the value, so the reader knows whether
        // a long follows.
        monitored.let { mon ->
            if (mon == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                parcel.writeLong(mon)
            }
        }
        parcel.writeInt(defaultCapacity)
        parcel.writeInt(liveCapacity)
        parcel.writeInt(liveAvailablePlace)
        // Entries are written inline with their own writeToParcel, with no class name. That is why
        // the reader calls the ParkingScheduleVo CREATOR directly.
        schedulesObj.let { schedulesLIst ->
            if (schedulesLIst == null)
                parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                parcel.writeInt(schedulesLIst.size)
                schedulesLIst.forEach {
                    it.writeToParcel(parcel, flags)
                }
            }
        }
        parcel.writeString(proximityStopsCodes)
        // Stores the enum name rather than value, so valueOf restores the exact constant,
        // including OTHER, whose value is empty.
        parcel.writeString(status.name)
        parkingOrder.let { order ->
            if (order == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                parcel.writeInt(order)
            }
        }
        // Uses the same flag, size and inline-entry layout as the schedules, read back through the
        // DetailZonesParkingVo CREATOR.
        detailZonesParking.let { zonesParkingLIst ->
            if (zonesParkingLIst == null)
                parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                parcel.writeInt(zonesParkingLIst.size)
                zonesParkingLIst.forEach {
                    it.writeToParcel(parcel, flags)
                }
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParkingVo> = object : Parcelable.Creator<ParkingVo> {
            override fun createFromParcel(source: Parcel): ParkingVo = ParkingVo(source)
            override fun newArray(size: Int): Array<ParkingVo?> = arrayOfNulls(size)

        }
    }
}
