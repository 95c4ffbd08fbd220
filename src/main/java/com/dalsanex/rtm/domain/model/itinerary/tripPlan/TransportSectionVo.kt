/*
 * Holds one transit leg of a trip plan and flattens it into an Android Parcel. writeToParcel emits
 * the fields in constructor order, and nested value objects write themselves inline. The nested
 * Creator reads the fields back in exactly that order, so the two methods must change together.
 * Each nullable list is encoded as a 0/1 presence flag, then its sizes, then its elements.
 */
package com.dalsanex.rtm.domain.model.itinerary.tripPlan

import android.os.Parcel
import android.os.Parcelable

import com.dalsanex.rtm.domain.model.common.itinerary.SectionVo
import com.dalsanex.rtm.domain.model.itinerary.LatLngVo
import com.dalsanex.rtm.domain.model.itinerary.StationLePiloteVo

data class TransportSectionVo(
    val lineRef: String,
    private val carbonFPVo: CarbonFPVo,
    val departure: DepartureVo,
    val arrival: ArrivalVo,
    val direction: String,
    val destination: String,
    private val distance: Int,
    val duration: String,
    val operatorName: String,
    var lineNumber: String,
    val tripGeometry: List<List<LatLngVo>>?,
    val stations: List<StationLePiloteVo>?,
    var color: String
) : SectionVo, Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(lineRef)
        carbonFPVo.writeToParcel(parcel, flags)
        departure.writeToParcel(parcel, flags)
        arrival.writeToParcel(parcel, flags)
        parcel.writeString(direction)
        parcel.writeString(destination)
        parcel.writeInt(distance)
        parcel.writeString(duration)
        parcel.writeString(operatorName)
        parcel.writeString(lineNumber)
        // Geometry is a list of polylines written as flag 1, the outer count, then each polyline's
        // point count followed by its points. For example, polylines of 3 and 5 points write 1, 2,
        // 3, three points, 5, five points.
        if (tripGeometry == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(tripGeometry.size)
            tripGeometry.forEach {
                parcel.writeInt(it.size)
                it.forEach { latLng -> latLng.writeToParcel(parcel, flags) }
            }
        }
        // A null list writes only the 0 flag, while an empty list writes 1 and then size 0, so the
        // reader can restore null and empty as different values.
        if (stations == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(stations.size)
            stations.forEach { station -> station.writeToParcel(parcel, flags) }
        }
        parcel.writeString(color)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<TransportSectionVo> {
        override fun createFromParcel(parcel: Parcel): TransportSectionVo {
            // Arguments are read positionally in the order writeToParcel wrote them, so reordering
            // any read shifts every later one.
            return TransportSectionVo(
                parcel.readString()!!,
                CarbonFPVo.CREATOR.createFromParcel(parcel),
                DepartureVo.CREATOR.createFromParcel(parcel),
                ArrivalVo.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else List(parcel.readInt()) {
                    // The outer List call reads its count first, then runs this block once per
                    // polyline. Each readInt here therefore consumes that polyline's point count
                    // just before its points.
                    List(parcel.readInt()) {
                        LatLngVo.CREATOR.createFromParcel(parcel)
                    }
                },
                if (parcel.readInt() == 0) null else List(parcel.readInt()) {
                    StationLePiloteVo.CREATOR.createFromParcel(parcel)
                },
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<TransportSectionVo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TransportSectionVo> = Creator()
    }
}
