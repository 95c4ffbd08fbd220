/*
 * Stores a latitude and longitude pair that Android can pass through a Parcel. Equality and
 * hashing follow the two doubles, and reading a value back depends on using the same field order
 * as writing it.
 */
package com.dalsanex.rtm.domain.model.itinerary

import android.os.Parcel
import android.os.Parcelable

class LatLngVo(val latitude: Double, val longitude: Double) : android.os.Parcelable {


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LatLngVo) return false

        // Using compareTo rather than == makes NaN equal to NaN and treats 0.0 and -0.0 as
        // different, which keeps equals consistent with Double.hashCode.
        if (latitude.compareTo(other.latitude) != 0) return false
        if (longitude.compareTo(other.longitude) != 0) return false

        return true
    }

    override fun hashCode(): Int {
        var result = latitude.hashCode()
        result = 31 * result + longitude.hashCode()
        return result
    }

    override fun toString(): String {
        return "LatLngVo(latitude=$latitude, longitude=$longitude)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeDouble(latitude)
        out.writeDouble(longitude)
    }

    class Creator : Parcelable.Creator<LatLngVo> {
        override fun createFromParcel(parcel: Parcel): LatLngVo {
            // Kotlin evaluates arguments left to right, so the first double read becomes latitude,
            // matching the order in writeToParcel.
            return LatLngVo(parcel.readDouble(), parcel.readDouble())
        }

        override fun newArray(size: Int): Array<LatLngVo?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LatLngVo> = Creator()
    }

}
