/*
 * Represents a whole trip plan, with its endpoints, totals and ordered sections, and serializes it
 * to a Parcel. The fixed fields are written first, then the section count, then each section
 * through writeValue. writeValue records each section's concrete Parcelable type, so the Creator
 * can rebuild walking and transport sections from the same list.
 */
package com.dalsanex.rtm.domain.model.itinerary.tripPlan

import android.os.Parcel
import android.os.Parcelable

import com.dalsanex.rtm.domain.model.common.itinerary.SectionVo
import com.dalsanex.rtm.domain.model.common.itinerary.TripPlanDomain

data class TripPlanVo(
    val departure: DepartureVo,
    val arrival: ArrivalVo,
    val distance: Int,
    val duration: String,
    val isWalkOnly: Boolean,
    val sections: List<SectionVo>
) : TripPlanDomain,Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        departure.writeToParcel(parcel, flags)
        arrival.writeToParcel(parcel, flags)
        parcel.writeInt(distance)
        parcel.writeString(duration)
        // The Boolean is stored as an int, with 1 for true. The reader treats any nonzero value as
        // true.
        parcel.writeInt(if (isWalkOnly) 1 else 0)
        parcel.writeInt(sections.size)
        sections.forEach {
            parcel.writeValue(it)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<TripPlanVo> {
        override fun createFromParcel(parcel: Parcel): TripPlanVo {
            return TripPlanVo(
                DepartureVo.CREATOR.createFromParcel(parcel),
                ArrivalVo.CREATOR.createFromParcel(parcel),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt() != 0,
                with(ArrayList<SectionVo>()) {
                    repeat(parcel.readInt()) {
                        // readValue needs a class loader that can find the section classes. The
                        // cast throws if a slot decodes to something that is not a SectionVo.
                        add(parcel.readValue(TripPlanVo::class.java.classLoader) as SectionVo)
                    }
                    this
                }
            )
        }

        override fun newArray(size: Int): Array<TripPlanVo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TripPlanVo> = Creator()
    }
}
