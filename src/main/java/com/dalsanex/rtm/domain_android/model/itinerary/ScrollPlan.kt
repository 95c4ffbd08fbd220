/*
 * Holds one scrollable itinerary plan: its ordered sections, departure and arrival times in
 * milliseconds, a preformatted duration, a distance and the underlying TripPlanVo. Parceling
 * writes a section count followed by each section inline, then the scalars, then the trip.
 * createFromParcel reads these back in the same order, so both sides must change together.
 */
package com.dalsanex.rtm.domain_android.model.itinerary

import android.os.Parcel
import android.os.Parcelable
import com.dalsanex.rtm.domain.model.itinerary.tripPlan.TripPlanVo

data class ScrollPlan(
    val sections: ArrayList<ScrollablePlanVo.Section>,
    val departureTimeInMillisecond: Long,
    val arrivalTimeInMillisecond: Long,
    val formattedDuration: String,
    val distance: Int,
    val trip: TripPlanVo
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            // The count is written first so the reader knows how many inline sections follow.
            writeInt(sections.size)
            // Each section writes its own fields with no class name, so the reader must rebuild
            // sections through Section.CREATOR instead of readParcelable.
            sections.forEach { it.writeToParcel(out, flags) }
            writeLong(departureTimeInMillisecond)
            writeLong(arrivalTimeInMillisecond)
            writeString(formattedDuration)
            writeInt(distance)
            // writeParcelable stores the class name ahead of the data, which readParcelable needs
            // in order to pick the creator through a class loader.
            writeParcelable(trip, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<ScrollPlan> {
        override fun createFromParcel(parcel: Parcel): ScrollPlan {
            return parcel.run {
                ScrollPlan(
                    sections = parcel.readInt().let { size ->
                        ArrayList<ScrollablePlanVo.Section>(size).also { section ->
                            repeat(size) {
                                section.add(ScrollablePlanVo.Section.CREATOR.createFromParcel(parcel))
                            }
                        }
                    },
                    departureTimeInMillisecond = parcel.readLong(),
                    arrivalTimeInMillisecond = parcel.readLong(),
                    formattedDuration = parcel.readString()!!,
                    distance = parcel.readInt(),
                    trip = parcel.readParcelable<TripPlanVo>(ScrollPlan::class.java.classLoader)!!
                )
            }
        }

        override fun newArray(size: Int): Array<ScrollPlan?> {
            return arrayOfNulls(size)
        }
    }
}
