/*
 * MapParkingVo adds map roles to a ParkingVo: it carries the parking data along with marker
 * options, selection state, a tag and a distance, and it gives its position as a LatLng for marker
 * clustering. The level property turns live capacity figures into an occupancy ratio. CREATOR
 * rebuilds an instance by reading a Parcel in exactly the order writeToParcel writes it, so the
 * two must be changed together. equals and hashCode cover every constructor field, including the
 * mutable liveCapacity, liveAvailablePlace, status, tag, isSelected and distance. Changing any of
 * these while the object sits in a hash-based collection therefore changes its hash.
 */
package com.dalsanex.rtm.domain_android.model.map

import android.os.Parcel
import android.os.Parcelable

import com.google.android.gms.maps.model.LatLng
import com.dalsanex.rtm.domain.model.parking.DetailZonesParkingVo
import com.dalsanex.rtm.domain.model.parking.ParkingScheduleVo
import com.dalsanex.rtm.domain.model.parking.ParkingVo
import com.dalsanex.rtm.domain.model.parking.ParkingVo.ParkingStatus
import com.dalsanex.rtm.domain_android.model.around_me.FilterType
import com.dalsanex.rtm.domain_android.model.common.MapMarkerVo

import com.google.maps.android.clustering.ClusterItem as MapClusterItem

import com.google.android.gms.maps.model.Marker as MapMarker
import com.google.android.gms.maps.model.MarkerOptions as MapMarkerOptions

class MapParkingVo(
    override val dateTime: String,
    override val parkingCode: String,
    override val parkingName: String,
    override val address: String,
    override val desc: String,
    override val photoUrl: String,
    override val longitude: Double,
    override val latitude: Double,
    override val monitored: Long?,
    override val defaultCapacity: Int,
    override var liveCapacity: Int,
    override var liveAvailablePlace: Int,
    override val schedulesObj: List<ParkingScheduleVo>?,
    override val proximityStopsCodes: String,
    override var status: ParkingStatus,
    override val parkingOrder: Int?,
    override val isClickable: Boolean = true,
    override var tag: String? = null,
    override val markerOptions: MapMarkerOptions,
    override var isSelected: Boolean = false,
    override val detailZonesParking: List<DetailZonesParkingVo>?,
    override var distance: Float = 5000f
) : ParkingVo(
    dateTime,
    parkingCode,
    parkingName,
    address,
    desc,
    photoUrl,
    longitude,
    latitude,
    monitored,
    defaultCapacity,
    liveCapacity,
    liveAvailablePlace,
    schedulesObj,
    proximityStopsCodes,
    status,
    parkingOrder, detailZonesParking
), AroundMeDetails, MapMarkerVo, MapClusterItem {
    /**
     * The marker is not a constructor field, so it is left out of the parcel, toString, equals and
     * hashCode. An instance rebuilt from a Parcel starts with a null marker.
     */
    override var marker: MapMarker? = null

    override val filterType: FilterType
        get() = FilterType.PARKING

    override val nameForItinerary: String
        get() = parkingName

    /**
     * The parking code doubles as the identifier.
     */
    override val identifier: String? get() = parkingCode

    /**
     * Passes latitude first, as the LatLng constructor expects, even though the constructor of
     * this class takes longitude before latitude.
     */
    override fun getPosition(): LatLng = LatLng(latitude, longitude)

    /**
     * This item supplies no title and no snippet of its own.
     */
    override fun getTitle(): String? = null

    override fun getSnippet(): String? = null

    /**
     * Gives the occupied share of places as (liveCapacity - liveAvailablePlace) / liveCapacity,
     * computed in Double. It returns null when the capacity is zero, which avoids a division by
     * zero, and also when the status is not FREE, FULL or OTHER. For example, a capacity of 200
     * with 50 free places gives 150 / 200 = 0.75. The result is not clamped, so more available
     * places than capacity gives a negative value.
     */
    override val level: Double? get() {
        if (liveCapacity != 0) {
            if (status in listOf(ParkingStatus.FREE, ParkingStatus.FULL,ParkingStatus.OTHER)) {
                return (liveCapacity - liveAvailablePlace).toDouble() / liveCapacity
            }
        }
        return null
    }

    override val latLng: LatLng get() = LatLng(latitude, longitude)

    override val lineName: String?
        get() = null

    companion object {
        @JvmField
        val CREATOR =
            object : Parcelable.Creator<MapParkingVo> {
                // Arguments are read positionally in constructor order, which matches the write
                // order. Every nullable value is preceded by an int flag, where 0 means null.
                // Non-null strings are asserted with !!, so reading a null there throws.
                override fun createFromParcel(parcel: Parcel) =
                    MapParkingVo(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readDouble(),
                        parcel.readDouble(),
                        if (parcel.readInt() == 0) null else parcel.readLong(),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt(),
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            // After a non-zero flag come the element count and then that many
                            // parcelables.
                            val size: Int = parcel.readInt()
                            val list: ArrayList<ParkingScheduleVo> = ArrayList<ParkingScheduleVo>(size)
                            // With a size of 0 the range 0..-1 is empty, so an empty list comes
                            // back, which stays distinct from null.
                            for (i: Int in 0..(size - 1)) {
                                list += parcel.readParcelable<ParkingScheduleVo>(
                                    MapParkingVo::class.java.classLoader
                                )!!
                            }
                            list
                        },
                        parcel.readString()!!,
                        ParkingStatus.valueOf(parcel.readString()!!),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        parcel.readInt() != 0,
                        parcel.readString(),
                        parcel.readParcelable<MapMarkerOptions>(MapParkingVo::class.java.classLoader)!!,
                        parcel.readInt() != 0,
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            val size: Int = parcel.readInt()
                            val list: ArrayList<DetailZonesParkingVo> = ArrayList<DetailZonesParkingVo>(size)
                            for (i: Int in 0..(size - 1)) {
                                list += parcel.readParcelable<DetailZonesParkingVo>(
                                    MapParkingVo::class.java.classLoader
                                )!!
                            }
                            list
                        },
                        parcel.readFloat()
                    )

                // Returns an array of nulls of the requested length, as Parcelable.Creator
                // requires.
                override fun newArray(size: Int) = arrayOfNulls<MapParkingVo>(size)
            }
    }

    /**
     * Lists every constructor field, leaving out marker.
     */
    override fun toString(): String = "MapParkingVo(dateTime=$dateTime, parkingCode=$parkingCode, parkingName=$parkingName, address=$address, desc=$desc, photoUrl=$photoUrl, longitude=$longitude, latitude=$latitude, monitored=$monitored, defaultCapacity=$defaultCapacity, liveCapacity=$liveCapacity, liveAvailablePlace=$liveAvailablePlace, schedulesObj=$schedulesObj, proximityStopsCodes=$proximityStopsCodes, status=$status, parkingOrder=$parkingOrder, isClickable=$isClickable, tag=$tag, markerOptions=$markerOptions, isSelected=$isSelected, detailZonesParking=$detailZonesParking, distance=$distance)"

    /**
     * Combines the fields with the usual multiplier of 31. A null contributes 0 and a boolean
     * contributes 1 or 0, so the result matches equals field for field.
     */
    override fun hashCode(): Int {
        var result = dateTime.hashCode()
        result = 31 * result + parkingCode.hashCode()
        result = 31 * result + parkingName.hashCode()
        result = 31 * result + address.hashCode()
        result = 31 * result + desc.hashCode()
        result = 31 * result + photoUrl.hashCode()
        result = 31 * result + longitude.hashCode()
        result = 31 * result + latitude.hashCode()
        result = 31 * result + (monitored?.hashCode() ?: 0)
        result = 31 * result + defaultCapacity
        result = 31 * result + liveCapacity
        result = 31 * result + liveAvailablePlace
        result = 31 * result + (schedulesObj?.hashCode() ?: 0)
        result = 31 * result + proximityStopsCodes.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + (parkingOrder?.hashCode() ?: 0)
        result = 31 * result + (if (isClickable) 1 else 0)
        result = 31 * result + (tag?.hashCode() ?: 0)
        result = 31 * result + markerOptions.hashCode()
        result = 31 * result + (if (isSelected) 1 else 0)
        result = 31 * result + (detailZonesParking?.hashCode() ?: 0)
        result = 31 * result + distance.hashCode()
        return result
    }

    /**
     * Only another MapParkingVo can be equal. A plain ParkingVo with the same data is not.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MapParkingVo) return false

        if (dateTime != other.dateTime) return false
        if (parkingCode != other.parkingCode) return false
        if (parkingName != other.parkingName) return false
        if (address != other.address) return false
        if (desc != other.desc) return false
        if (photoUrl != other.photoUrl) return false
        // compareTo follows Double.compare: NaN equals NaN and 0.0 differs from -0.0. This agrees
        // with the Double.hashCode used above.
        if (longitude.compareTo(other.longitude) != 0) return false
        if (latitude.compareTo(other.latitude) != 0) return false
        if (monitored != other.monitored) return false
        if (defaultCapacity != other.defaultCapacity) return false
        if (liveCapacity != other.liveCapacity) return false
        if (liveAvailablePlace != other.liveAvailablePlace) return false
        if (schedulesObj != other.schedulesObj) return false
        if (proximityStopsCodes != other.proximityStopsCodes) return false
        if (status != other.status) return false
        if (parkingOrder != other.parkingOrder) return false
        if (isClickable != other.isClickable) return false
        if (tag != other.tag) return false
        if (markerOptions != other.markerOptions) return false
        if (isSelected != other.isSelected) return false
        if (detailZonesParking != other.detailZonesParking) return false
        if (distance.compareTo(other.distance) != 0) return false

        return true
    }

    /**
     * Keep the write order identical to the reads in createFromParcel, since nothing in the format
     * labels the fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(dateTime)
            writeString(parkingCode)
            writeString(parkingName)
            writeString(address)
            writeString(desc)
            writeString(photoUrl)
            writeDouble(longitude)
            writeDouble(latitude)
            // A nullable value is written as a presence flag, 1 or 0, followed by the value only
            // when the flag is 1.
            if (monitored != null) {
                writeInt(1)
                writeLong(monitored)
            } else {
                writeInt(0)
            }
            writeInt(defaultCapacity)
            writeInt(liveCapacity)
            writeInt(liveAvailablePlace)
            // A list is written as a flag, then its size, then each element via writeParcelable,
            // which also records the element's class.
            if (schedulesObj == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(schedulesObj.size)
                for (scheduleCure in schedulesObj) {
                    writeParcelable(scheduleCure, flags)
                }
            }
            writeString(proximityStopsCodes)
            // Writing the name rather than the ordinal means reordering ParkingStatus constants is
            // harmless, but renaming one breaks reading.
            writeString(status.name)
            if (parkingOrder != null) {
                writeInt(1)
                writeInt(parkingOrder)
            } else {
                writeInt(0)
            }
            writeInt(if (isClickable) 1 else 0)
            writeString(tag)
            writeParcelable(markerOptions, flags)
            writeInt(if (isSelected) 1 else 0)
            if (detailZonesParking == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(detailZonesParking.size)
                // Inside the loop the variable shadows the property it iterates over.
                for (detailZonesParking in detailZonesParking) {
                    writeParcelable(detailZonesParking, flags)
                }
            }
            // The distance goes last, matching the final readFloat.
            writeFloat(distance)
        }
    }
}
