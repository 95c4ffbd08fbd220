/*
 * Holds the itinerary search options: an optional time, whether it is an arrival time, which
 * transport modes are allowed, a walking distance limit defaulting to 800, and the algorithm
 * defaulting to FASTEST. It is Parcelable, so writeToParcel and CREATOR.createFromParcel must
 * write and read the fields in exactly the same order. Reordering or adding a field on one side
 * only would shift every later read.
 */
package com.dalsanex.rtm.domain_android.model.itinerary

import android.os.Parcel
import android.os.Parcelable
import com.dalsanex.rtm.domain.model.common.ObjDomain
import com.dalsanex.rtm.domain.model.itinerary.ItineraryParametersVo

data class ItineraryOptionsVo(
    var timeInMillisecond: Long? = null,
    var arrivalDate: Boolean = false,
    var subway: Boolean = true,
    var bus: Boolean = true,
    var streetcar: Boolean = true,
    var seaShuttle: Boolean = true,
    var train: Boolean = true,
    var walkDistance: Int = 800,
    var algorithm: ItineraryParametersVo.AlgorithmType = ItineraryParametersVo.AlgorithmType.FASTEST
) : ObjDomain, Parcelable {

    /**
     * Returns 0 because the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The write order here must mirror the constructor argument order in createFromParcel.
        out.apply {
            // presence flag before the optional time
            if (timeInMillisecond == null) {
                // Parcel has no nullable long, so a null time is written as flag 0 with no long,
                // while 1500L is written as flag 1 followed by 1500.
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeLong(timeInMillisecond!!)
            }
            // Booleans go out as Int 1 or 0, and the reader treats any nonzero value as true.
            writeInt(if (arrivalDate) 1 else 0)
            writeInt(if (subway) 1 else 0)
            writeInt(if (bus) 1 else 0)
            writeInt(if (streetcar) 1 else 0)
            writeInt(if (seaShuttle) 1 else 0)
            writeInt(if (train) 1 else 0)
            writeInt(walkDistance)
            // The enum is stored by its constant name and rebuilt with valueOf, so renaming a
            // constant makes an older parcel throw IllegalArgumentException on read.
            writeString(algorithm.name)
        }
    }

    companion object CREATOR : Parcelable.Creator<ItineraryOptionsVo> {
        override fun createFromParcel(parcel: Parcel): ItineraryOptionsVo {
            return parcel.run {
                ItineraryOptionsVo(
                    timeInMillisecond = if (parcel.readInt() == 0) null else parcel.readLong(),
                    arrivalDate = parcel.readInt() != 0,
                    subway = parcel.readInt() != 0,
                    bus = parcel.readInt() != 0,
                    streetcar = parcel.readInt() != 0,
                    seaShuttle = parcel.readInt() != 0,
                    train = parcel.readInt() != 0,
                    walkDistance = parcel.readInt(),
                    algorithm = ItineraryParametersVo.AlgorithmType.valueOf(parcel.readString()!!)
                )
            }
        }

        /**
         * Required by Parcelable.Creator; returns an array of nulls of the given size.
         */
        override fun newArray(size: Int): Array<ItineraryOptionsVo?> {
            return arrayOfNulls(size)
        }
    }
}
