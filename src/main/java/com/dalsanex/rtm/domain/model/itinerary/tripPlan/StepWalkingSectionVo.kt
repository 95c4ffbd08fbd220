/*
 * Models a walking step of an itinerary as a SectionVo made of a departure, an arrival and the
 * PathLinkVo between them. It parcels them in that order by delegating to each part's writer and
 * CREATOR.
 */
package com.dalsanex.rtm.domain.model.itinerary.tripPlan

import android.os.Parcel
import android.os.Parcelable
import com.dalsanex.rtm.domain.model.common.itinerary.SectionVo

open class StepWalkingSectionVo(open val departure: DepartureVo
                                , open val arrival: ArrivalVo
                                , open val pathLink: PathLinkVo): SectionVo, Parcelable {
    constructor(parcel: Parcel) : this(
        DepartureVo.CREATOR.createFromParcel(parcel),
        ArrivalVo.CREATOR.createFromParcel(parcel),
        PathLinkVo.CREATOR.createFromParcel(parcel)
    )

    /**
     * pathLink writes its own DepartureVo and ArrivalVo, so the stream holds those layouts again
     * after the section-level ones. Because the properties are open, a subclass override's values
     * are the ones written.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        departure.writeToParcel(parcel, flags)
        arrival.writeToParcel(parcel, flags)
        pathLink.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StepWalkingSectionVo> {
        override fun createFromParcel(parcel: Parcel): StepWalkingSectionVo {
            return StepWalkingSectionVo(parcel)
        }

        override fun newArray(size: Int): Array<StepWalkingSectionVo?> {
            return arrayOfNulls(size)
        }
    }

}
