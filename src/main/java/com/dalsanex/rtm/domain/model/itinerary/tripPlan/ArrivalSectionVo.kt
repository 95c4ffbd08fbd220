/*
 * Wraps one ArrivalVo as an itinerary SectionVo and makes it Parcelable by delegating entirely to
 * ArrivalVo. Writing emits the arrival's fields with no header of its own, and reading rebuilds
 * the arrival through ArrivalVo.CREATOR from the same Parcel position.
 */
package com.dalsanex.rtm.domain.model.itinerary.tripPlan

import android.os.Parcel
import android.os.Parcelable
import com.dalsanex.rtm.domain.model.common.itinerary.SectionVo

data class ArrivalSectionVo(val arrival: ArrivalVo): SectionVo, Parcelable {
    constructor(parcel: Parcel) : this(
        ArrivalVo.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        arrival.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ArrivalSectionVo> {
        override fun createFromParcel(parcel: Parcel): ArrivalSectionVo {
            return ArrivalSectionVo(parcel)
        }

        override fun newArray(size: Int): Array<ArrivalSectionVo?> {
            return arrayOfNulls(size)
        }
    }

}
