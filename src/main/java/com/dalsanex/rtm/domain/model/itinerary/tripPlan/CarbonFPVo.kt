/*
 * Carries a trip's CO2 figure as an Int and a ratio as a Double, and parcels them as one int
 * followed by one double. The Parcel constructor reads them in that same order to restore both
 * values.
 */
package com.dalsanex.rtm.domain.model.itinerary.tripPlan

import android.os.Parcel
import android.os.Parcelable

data class CarbonFPVo(
    private val tripCO2: Int
    , private val ratio: Double
    ) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readDouble()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(tripCO2)
        parcel.writeDouble(ratio)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CarbonFPVo> {
        override fun createFromParcel(parcel: Parcel): CarbonFPVo {
            return CarbonFPVo(parcel)
        }

        override fun newArray(size: Int): Array<CarbonFPVo?> {
            return arrayOfNulls(size)
        }
    }
}
