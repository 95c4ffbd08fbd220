/*
 * Holds a station's id, names, position, type, wheelchair access, line names and operator, and
 * writes them to a Parcel by hand. writeToParcel and CREATOR.createFromParcel must keep the same
 * field order, because a Parcel is read back in sequence with no field names.
 */
package com.dalsanex.rtm.domain.model.station

import android.os.Parcel
import android.os.Parcelable

import com.dalsanex.rtm.domain.model.common.station.StationDomain

open class StationVo(open val id: Long,
                     open val nomPtReseau: String,
                     open val comLieu: String,
                     open val longitude: Double,
                     open val latitude: Double,
                     open val type: Int,
                     open val shortName: String?,
                     open val wheelChairAccess: Boolean,
                     open val linesName:String,
                     open val operator:String,
                     open val isSubsidiary:Boolean):StationDomain,Parcelable{
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(nomPtReseau)
        out.writeString(comLieu)
        // Longitude comes before latitude here and in the constructor, which is the reverse of
        // SellerVo, so keep the reads in this order.
        out.writeDouble(longitude)
        out.writeDouble(latitude)
        out.writeInt(type)
        out.writeString(shortName)
        // Booleans are stored as Int 1 or 0, and createFromParcel reads any non-zero value as
        // true.
        out.writeInt(if (wheelChairAccess) 1 else 0)
        out.writeString(linesName)
        out.writeString(operator)
        out.writeInt(if(isSubsidiary)1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StationVo> {
        /**
         * Each !! read fails with NullPointerException if the order drifts from writeToParcel and
         * a null shortName lands on a required string.
         */
        override fun createFromParcel(parcel: Parcel): StationVo {
            return StationVo(
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0)
        }

        /**
         * Parcelable.Creator needs this for typed arrays, and every entry starts as null.
         */
        override fun newArray(size: Int): Array<StationVo?> {
            return arrayOfNulls(size)
        }
    }

}
