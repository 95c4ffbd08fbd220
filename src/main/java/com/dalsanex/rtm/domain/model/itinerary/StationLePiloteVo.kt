/*
 * Holds a named station with its coordinates and a mutable alreadyPass flag, parcelled as the
 * LatLngVo fields, then the name, then the flag as 1 or 0.
 */
package com.dalsanex.rtm.domain.model.itinerary

import android.os.Parcel
import android.os.Parcelable

data class StationLePiloteVo(
    val coordinates: LatLngVo,
    val name: String,
    var alreadyPass: Boolean
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<StationLePiloteVo> {
        override fun createFromParcel(parcel: Parcel): StationLePiloteVo {
            // LatLngVo's CREATOR must consume exactly what its writeToParcel wrote, so that the
            // name read that follows starts at the right position.
            return StationLePiloteVo(
                LatLngVo.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<StationLePiloteVo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            coordinates.writeToParcel(this, flags)
            writeString(name)
            writeInt(if (alreadyPass) 1 else 0)
        }
    }
}
