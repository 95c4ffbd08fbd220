/*
 * Describes one leg between a departure and an arrival, with a distance, a duration string and a
 * polyline geometry. It parcels the leg by nesting the DepartureVo and ArrivalVo layouts before
 * its own fields.
 */
package com.dalsanex.rtm.domain.model.itinerary.tripPlan

import android.os.Parcel
import android.os.Parcelable
import com.dalsanex.rtm.domain.model.itinerary.LatLngVo

data class PathLinkVo(
    val departure: DepartureVo
    , val arrival: ArrivalVo
    , val distance: Int
    , val duration: String
    , var geometry: List<List<LatLngVo>>
): Parcelable {
    constructor(parcel: Parcel) : this(
        DepartureVo.CREATOR.createFromParcel(parcel),
        ArrivalVo.CREATOR.createFromParcel(parcel),
        parcel.readInt(),
        parcel.readString()!!,
        (0 until parcel.readInt()).map {
            (0 until parcel.readInt()).map {
                LatLngVo.CREATOR.createFromParcel(parcel)
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        departure.writeToParcel(parcel, flags)
        arrival.writeToParcel(parcel, flags)
        parcel.writeInt(distance)
        parcel.writeString(duration)
        // Geometry is written as an outer count, then, for each inner list, its count followed by
        // its points. For example, [[a, b], [c]] becomes 2, 2, a, b, 1, c, and an empty list
        // writes just 0.
        parcel.writeInt(geometry.size)
        geometry.forEach {
            parcel.writeInt(it.size)
            it.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PathLinkVo> {
        override fun createFromParcel(parcel: Parcel): PathLinkVo {
            return PathLinkVo(parcel)
        }

        override fun newArray(size: Int): Array<PathLinkVo?> {
            return arrayOfNulls(size)
        }
    }
}
