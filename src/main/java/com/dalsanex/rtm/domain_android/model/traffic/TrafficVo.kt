/*
 * Holds one traffic notice and makes it Parcelable by hand: writeToParcel writes the nine fields
 * in a fixed order, and CREATOR's Parcel constructor reads them back in that same order.
 */
package com.dalsanex.rtm.domain_android.model.traffic

import android.os.Parcel
import android.os.Parcelable
import com.dalsanex.rtm.domain_android.model.common.TrafficDomain
import java.util.Date

data class TrafficVo(
    val id: String,
    val title: String,
    val message: String,
    val startDate: Date,
    val endDate: Date,
    val lineIds: List<String>,
    val parkingNames: List<String>,
    val type: String,
    val isAllNetwork: Boolean
): TrafficDomain, Parcelable {

    /**
     * Field order must match writeToParcel exactly; the !! calls throw on a null string or list,
     * and the Date casts throw on any other serialized type.
     */
    constructor(
        parcel: Parcel
    ) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readSerializable() as Date,
        parcel.readSerializable() as Date,
        parcel.createStringArrayList()!!,
        parcel.createStringArrayList()!!,
        parcel.readString()!!,
        parcel.readInt() != 0
    )

    /**
     * Only an exact, case-sensitive "Alerte" counts as major; every other type is false.
     */
    val isMajorAlert: Boolean
        get() = type == "Alerte"

    companion object CREATOR : Parcelable.Creator<TrafficVo> {
        override fun createFromParcel(parcel: Parcel): TrafficVo {
            return TrafficVo(parcel)
        }

        override fun newArray(size: Int): Array<TrafficVo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(message)
        parcel.writeSerializable(startDate)
        parcel.writeSerializable(endDate)
        parcel.writeStringList(lineIds)
        parcel.writeStringList(parkingNames)
        parcel.writeString(type)
        // Sent as 1 or 0; the reading constructor treats any non-zero int as true.
        parcel.writeInt(if(isAllNetwork) 1 else 0)
    }
}
