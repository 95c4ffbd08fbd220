/*
 * Carries one station's city, remark, GPS position, icon, name and numeric ids, and lets Android
 * pass it between components as a Parcelable. writeToParcel writes the ten fields in a fixed
 * order. The Parcel constructor, reached through CREATOR, reads them back in that same order.
 */
package com.dalsanex.rtm.domain_android.model.dravetor

import android.os.Parcel
import android.os.Parcelable

import com.dalsanex.rtm.domain_android.model.common.DravetorStationResponseDomain

@Suppress("CanBeParameter")
open class DravetorStationVo(
    open val city: String,
    open val cityId: Int,
    open val externalRemark: String,
    open val gpsLatitude: Double,
    open val gpsLongitude: Double,
    open val icon: String,
    open val name: String,
    open val providerId: Int,
    open val stationId: Int,
    open val type: Int,
) : Parcelable, DravetorStationResponseDomain  {



    /**
     * Arguments are evaluated left to right, so each read must match the write order in
     * writeToParcel. If a string read from the parcel is null, the !! throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),

    ) {
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(city)
    dest.writeInt(cityId)
    dest.writeString(externalRemark)
    dest.writeDouble(gpsLatitude)
    dest.writeDouble(gpsLongitude)
    dest.writeString(icon)
    dest.writeString(name)
    dest.writeInt(providerId)
    dest.writeInt(stationId)
    dest.writeInt(type)

    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }


    companion object CREATOR : Parcelable.Creator<DravetorStationVo> {
        override fun createFromParcel(parcel: Parcel): DravetorStationVo {
            return DravetorStationVo(parcel)
        }

        override fun newArray(size: Int): Array<DravetorStationVo?> {
            return arrayOfNulls(size)
        }
    }
}
