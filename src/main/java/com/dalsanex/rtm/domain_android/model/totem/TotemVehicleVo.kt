/*
 * Carries one vehicle's reported state and makes it Parcelable so it can be passed between Android
 * components. writeToParcel emits the ten constructor values in declaration order. The nested
 * Creator, published through the static CREATOR field, reads them back in that identical order to
 * rebuild the object, so adding or reordering a field means editing both places.
 */
package com.dalsanex.rtm.domain_android.model.totem

import android.os.Parcel
import android.os.Parcelable
import com.dalsanex.rtm.domain_android.model.common.TotemVehiculeDomain

open class TotemVehicleVo(
    open val id: Long,
    open val registration: String,
    override val batteryLevel: Long,
    override val isCharging: Long,
    override val ble: Long,
    open val privilegeAmount: Long,
    open val autonomy: Long,
    override val longitude: Double,
    override val latitude: Double,
    open val timestamp: Long,
) : TotemVehiculeDomain, Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(registration)
        parcel.writeLong(batteryLevel)
        // isCharging is a Long, not a Boolean, so it travels as a raw long with no 1/0 encoding.
        parcel.writeLong(isCharging)
        parcel.writeLong(ble)
        parcel.writeLong(privilegeAmount)
        parcel.writeLong(autonomy)
        parcel.writeDouble(longitude)
        parcel.writeDouble(latitude)
        parcel.writeLong(timestamp)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TotemVehicleVo> = Creator()
    }

    class Creator : Parcelable.Creator<TotemVehicleVo> {
        override fun createFromParcel(parcel: Parcel): TotemVehicleVo {
            // registration is the only string and is asserted non-null, so a null there throws
            // while reading.
            return TotemVehicleVo(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readLong())
        }

        override fun newArray(size: Int): Array<TotemVehicleVo?> {
            return arrayOfNulls(size)
        }
    }
}
