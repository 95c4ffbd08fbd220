/*
 * Wraps one DepartureVo as an itinerary SectionVo and adds nothing of its own when parcelled.
 * Writing emits only the departure's fields, and reading hands the Parcel straight to
 * DepartureVo.CREATOR, which consumes the same sequence.
 */
package com.dalsanex.rtm.domain.model.itinerary.tripPlan

import android.os.Parcel
import android.os.Parcelable
import com.dalsanex.rtm.domain.model.common.itinerary.SectionVo

data class DepartureSectionVo(val departure: DepartureVo): SectionVo, Parcelable {
    constructor(parcel: Parcel) : this(DepartureVo.CREATOR.createFromParcel(parcel))

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        departure.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DepartureSectionVo> {
        override fun createFromParcel(parcel: Parcel): DepartureSectionVo {
            return DepartureSectionVo(parcel)
        }

        override fun newArray(size: Int): Array<DepartureSectionVo?> {
            return arrayOfNulls(size)
        }
    }
}
