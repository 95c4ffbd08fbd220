/*
 * Describes one vehicle's category, engine type, fuel level, GPS position, plate and optional ids,
 * and presents it to map code as an AroundMeDetails under the DRAVETOR filter. As a Parcelable,
 * writeToParcel writes the fields in declaration order. The Parcel constructor, reached through
 * CREATOR, reads them back in that same order.
 */
package com.dalsanex.rtm.domain_android.model.dravetor

import android.os.Parcel
import android.os.Parcelable

import com.google.android.gms.maps.model.LatLng
import com.dalsanex.rtm.domain_android.model.around_me.FilterType
import com.dalsanex.rtm.domain_android.model.common.DravetorVehiculeDomain
import com.dalsanex.rtm.domain_android.model.map.AroundMeDetails

data class DravetorVehicleVo(
    val category: String,
    val electricEngine: Boolean,
    val externalRemark: String,
    val fuelLevel: Int?,
    val gpsLatitude: Double,
    val gpsLongitude: Double,
    val isFreeFloating: Boolean,
    val licencePlate: String,
    val name: String,
    val id: Int? = null,
    val stationId: Int? = null,
) : DravetorVehiculeDomain, AroundMeDetails, Parcelable {
    override val filterType: FilterType
        get() = FilterType.DRAVETOR


    /**
     * Built fresh from the two GPS fields on every read.
     */
    override val latLng: LatLng
        get() = LatLng(gpsLatitude, gpsLongitude)

    override val nameForItinerary: String
        get() = name

    /**
     * Each nullable Int was written as a presence flag, followed by the value only when present,
     * so a 0 flag yields null without reading a value. Booleans come back from 1 or 0.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString()!!,
        if (parcel.readInt() == 0)  null else  parcel.readInt(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!,
        if (parcel.readInt() == 0)  null else  parcel.readInt(),
        if (parcel.readInt() == 0)  null else  parcel.readInt(),
    ) {
    }


    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(category)
        dest.writeInt((if(electricEngine)1 else 0))
        dest.writeString(externalRemark)
        // For example, fuelLevel 40 writes 1 then 40, while null writes a single 0.
        if (fuelLevel == null)  dest.writeInt( 0) else  {
            dest.writeInt(1)
            dest.writeInt(fuelLevel)
        }
        dest.writeDouble(gpsLatitude)
        dest.writeDouble(gpsLongitude)
        dest.writeInt((if(isFreeFloating)1 else 0))
        dest.writeString(licencePlate)
        dest.writeString(name)
        if (id == null)  dest.writeInt( 0) else  {
            dest.writeInt(1)
            dest.writeInt(id)
        }

        if (stationId == null)  dest.writeInt( 0) else  {
            dest.writeInt(1)
            dest.writeInt(stationId)
        }

    }

    override fun describeContents(): Int {
return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DravetorVehicleVo> = Creator()

        /**
         * Placeholder with blank strings, zero coordinates and fuel, false flags and no ids.
         */
        val DEFAULT = DravetorVehicleVo("",false,"",0,0.0,0.0,false,"","",null, null)
    }

    class Creator : Parcelable.Creator<DravetorVehicleVo> {
        override fun createFromParcel(parcel: Parcel): DravetorVehicleVo {
            return DravetorVehicleVo(parcel)
        }

        override fun newArray(size: Int): Array<DravetorVehicleVo?> {
            return arrayOfNulls(size)
        }
    }
}
