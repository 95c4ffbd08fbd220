/*
 * Holds one arrival point of a trip plan and flattens it into a Parcel and back: name,
 * coordinates, postal details, a time in milliseconds and an optional wheelchair flag. The Parcel
 * constructor reads fields in exactly the order writeToParcel writes them, so any added or
 * reordered field must change in both places together.
 */
package com.dalsanex.rtm.domain.model.itinerary.tripPlan

import android.os.Parcel
import android.os.Parcelable
import com.dalsanex.rtm.domain.model.itinerary.LatLngVo

data class ArrivalVo(
    private val id: String
    , var name: String
    , val position: LatLngVo
    , private val zipCode: String
    , private val city: String
    , val timeInMillisecond: Long
    , val wheelChairAccess: Boolean?
    ) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        LatLngVo.CREATOR.createFromParcel(parcel),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        position.writeToParcel(parcel, flags)
        parcel.writeString(zipCode)
        parcel.writeString(city)
        parcel.writeLong(timeInMillisecond)
        // The nullable Boolean uses a presence int. Null writes 0; true writes 1 then 1; false
        // writes 1 then 0. The reader checks that first int before reading a second.
        wheelChairAccess.let {
            if (it == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                parcel.writeInt(if (it) 1 else 0)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ArrivalVo> {
        override fun createFromParcel(parcel: Parcel): ArrivalVo {
            return ArrivalVo(parcel)
        }

        override fun newArray(size: Int): Array<ArrivalVo?> {
            return arrayOfNulls(size)
        }
    }

}
