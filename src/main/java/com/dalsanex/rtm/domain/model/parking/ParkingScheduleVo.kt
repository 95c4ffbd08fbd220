/*
 * Holds one day's schedule entry for a parking and moves it between Android components as a
 * Parcelable, with equality based on all three fields. The parcel layout is the idParking string,
 * a 0/1 presence flag followed by the day int only when the flag is 1, then the schedule string.
 * The private constructor must read in exactly the order writeToParcel writes, so both change
 * together.
 */
package com.dalsanex.rtm.domain.model.parking

import android.os.Parcel
import android.os.Parcelable

import com.dalsanex.rtm.domain.model.common.ParkingScheduleDomain

class ParkingScheduleVo(
    private val idParking: String?,
    val day: Int?,
    val schedule: String?
) : ParkingScheduleDomain, Parcelable {
    /**
     * Reads the fields back in write order. A flag of 0 means day was null; any other flag means
     * the next int is the day.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString()
    )

    override fun equals(other: Any?): Boolean {
        return if (this === other) true
        else if (other !is ParkingScheduleVo) false
        else {
            val vo = other
            if (idParking != vo.idParking) false
            else if (day != vo.day) false
            else schedule == vo.schedule
        }
    }

    /**
     * Combines the fields with the usual 31 multiplier, with null fields contributing 0. Equal
     * objects therefore always hash equally, as equals compares the same three fields.
     */
    override fun hashCode(): Int {
        var result = idParking?.hashCode() ?: 0
        result = 31 * result + (day?.hashCode() ?: 0)
        result = 31 * result + (schedule?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ParkingScheduleVo(idParking=$idParking, day=$day, schedule=$schedule)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(idParking)
        // The flag is written even when day is null so that the reader knows whether to read one
        // more int.
        if (day == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(day)
        }
        parcel.writeString(schedule)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParkingScheduleVo> =
            object : Parcelable.Creator<ParkingScheduleVo> {
                override fun createFromParcel(parcel: Parcel): ParkingScheduleVo {
                    return ParkingScheduleVo(parcel)
                }

                override fun newArray(size: Int): Array<ParkingScheduleVo?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
