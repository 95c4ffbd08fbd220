/*
 * Holds one station's full description and makes it Parcelable so it can be passed between Android
 * components. writeToParcel flattens the eleven constructor values in a fixed order. The nested
 * Creator, published as the static CREATOR field, reads them back in that same order, so the two
 * sequences must always change together.
 */
package com.dalsanex.rtm.domain_android.model.station

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import com.dalsanex.rtm.domain.model.common.station.StationDomain

/**
 * All properties are open so subclasses can override them; isFavorite is the only var, and its
 * value at the moment of writing is what gets parceled.
 */
open class StationCompleteVo(open val mTitle: String,
                             open val networkPointName: String,
                             open val direction: Int,
                             open val concatId: String,
                             open val autoOrdo: Long,
                             open val mposition: LatLng,
                             open val type: Int,
                             open var isFavorite: Boolean,
                             open val wheelChairAccess: Boolean,
                             open val shortName: String?,
                             open val lineRef: String) :
    StationDomain,
    Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mTitle)
        parcel.writeString(networkPointName)
        parcel.writeInt(direction)
        parcel.writeString(concatId)
        parcel.writeLong(autoOrdo)
        parcel.writeParcelable(mposition, flags)
        parcel.writeInt(type)
        // Booleans are stored as ints, true as 1 and false as 0; the reader treats any nonzero
        // value as true.
        parcel.writeInt(if (isFavorite) 1 else 0)
        parcel.writeInt(if (wheelChairAccess) 1 else 0)
        parcel.writeString(shortName)
        parcel.writeString(lineRef)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StationCompleteVo> = Creator()
    }

    class Creator : Parcelable.Creator<StationCompleteVo> {
        override fun createFromParcel(parcel: Parcel): StationCompleteVo {
            // Every string except shortName, and the LatLng, are asserted non-null, so a null read
            // for any of them throws here; LatLng is resolved with this class's class loader.
            return StationCompleteVo(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readParcelable<LatLng>(StationCompleteVo::class.java.classLoader)!!,
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<StationCompleteVo?> {
            return arrayOfNulls(size)
        }
    }


}
