/*
 * Holds one shared bike's position, reserved and disabled flags and battery level, and flattens it
 * into an Android Parcel. writeToParcel and the CREATOR companion must keep the same field order.
 * Reading always builds the base BlaBlaRideBikeVo, even when a subclass instance was written.
 */
package com.dalsanex.rtm.domain.model.blablaride

import android.os.Parcel
import android.os.Parcelable

import com.dalsanex.rtm.domain.model.common.blablaride.BlaBlaRideBikeDomain

open class BlaBlaRideBikeVo(
    open val id: String,
    open val latitude: Double,
    open val longitude: Double,
    open val isReserved: Boolean,
    open val isDisabled: Boolean,
    open val battery: Long,
): BlaBlaRideBikeDomain, Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
        // Booleans travel as Int 1 or 0 and are read back as true for any non-zero value.
        parcel.writeInt(if (isReserved) 1 else 0)
        parcel.writeInt(if (isDisabled) 1 else 0)
        parcel.writeLong(battery)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BlaBlaRideBikeVo> {
        override fun createFromParcel(parcel: Parcel): BlaBlaRideBikeVo {
            // Reads in exactly the write order; a null id string makes the !! throw.
            return BlaBlaRideBikeVo(
                    parcel.readString()!!,
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<BlaBlaRideBikeVo?> {
            return arrayOfNulls(size)
        }
    }
}
