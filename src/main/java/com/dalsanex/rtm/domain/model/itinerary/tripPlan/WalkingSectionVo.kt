/*
 * Describes a walking leg between two points as a list of path links. It parcels that list with a
 * length prefix, so the Creator knows how many PathLinkVo entries to read back.
 */
package com.dalsanex.rtm.domain.model.itinerary.tripPlan

import android.os.Parcel
import android.os.Parcelable

import com.dalsanex.rtm.domain.model.common.itinerary.SectionVo

data class WalkingSectionVo(
    val departure: DepartureVo,
    val arrival: ArrivalVo,
    val pathLink: List<PathLinkVo>
) : SectionVo,Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        departure.writeToParcel(parcel, flags)
        arrival.writeToParcel(parcel, flags)
        // The size prefix lets the reader loop a fixed number of times. An empty list writes just
        // 0 and reads back as an empty list.
        parcel.writeInt(pathLink.size)
        pathLink.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<WalkingSectionVo> {
        override fun createFromParcel(parcel: Parcel): WalkingSectionVo {
            return WalkingSectionVo(
                DepartureVo.CREATOR.createFromParcel(parcel),
                ArrivalVo.CREATOR.createFromParcel(parcel),
                mutableListOf<PathLinkVo>().apply {
                    // Each pass consumes one PathLinkVo, in the order writeToParcel wrote them.
                    repeat(parcel.readInt()) {
                        add(PathLinkVo.CREATOR.createFromParcel(parcel))
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<WalkingSectionVo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WalkingSectionVo> = Creator()
    }
}
