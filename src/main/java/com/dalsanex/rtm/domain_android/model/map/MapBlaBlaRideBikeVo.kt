/*
 * Wraps a BlaBlaRide bike record with the state a map screen needs: the options for building its
 * marker, the live marker, the selected and clickable flags, a free tag and a distance. Equality,
 * hashing, text and Parcel writing all use the same eleven constructor values in one order. The
 * properties at the end expose position, label and fill level to the clustering, marker and
 * around-me interfaces. The live marker is left out of all of these, so it is never compared,
 * hashed or parcelled.
 */
package com.dalsanex.rtm.domain_android.model.map

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import com.dalsanex.rtm.domain.model.blablaride.BlaBlaRideBikeVo
import com.dalsanex.rtm.domain_android.model.around_me.FilterType
import com.dalsanex.rtm.domain_android.model.common.MapMarkerVo
import com.dalsanex.rtm.domain_android.model.common.MapScooterDomain
import app.map.cluster2.ClusterItem
import com.google.android.gms.maps.model.Marker as MapMarker
import com.google.android.gms.maps.model.MarkerOptions

/**
 * The values after battery are map-only state; isSelected, isClickable and distance are vars that
 * feed equals and hashCode, so changing one on an instance held in a hash-based collection leaves
 * it stored under its old hash.
 */
class MapBlaBlaRideBikeVo(
    override val id : String,
    override val latitude : Double,
    override val longitude: Double,
    override val isReserved : Boolean,
    override val isDisabled : Boolean,
    override val  battery: Long,
    override var isClickable: Boolean = true,
    override var tag: String? = null,
    override val markerOptions: MarkerOptions,
    override var isSelected : Boolean = false,
    override var distance: Float = 5000f
) : BlaBlaRideBikeVo(
    id,
    latitude,
    longitude,
    isReserved,
    isDisabled,
    battery
), MapMarkerVo, ClusterItem, AroundMeDetails, MapScooterDomain {

    /**
     * Starts null, including after unparceling, because the marker is never written to the Parcel.
     */
    override var marker: MapMarker? = null


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MapBlaBlaRideBikeVo) return false

        if (id != other.id) return false
        // Floating fields use compareTo, which orders like Double.compare, so NaN matches NaN and
        // 0.0 differs from -0.0, in line with the boxed hashCode used below.
        if (latitude.compareTo(other.latitude) != 0) return false
        if (longitude.compareTo(other.longitude) != 0) return false
        if (isReserved != other.isReserved) return false
        if (isDisabled != other.isDisabled) return false
        if (battery != other.battery) return false
        if (isClickable != other.isClickable) return false
        if (tag != other.tag) return false
        if (markerOptions != other.markerOptions) return false
        if (isSelected != other.isSelected) return false
        if (distance.compareTo(other.distance) != 0) return false

        return true
    }

    /**
     * Folds the same eleven fields as equals with a multiply-by-31 step, so equal instances always
     * hash alike.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + latitude.hashCode()
        result = 31 * result + longitude.hashCode()
        result = 31 * result + (if (isReserved) 1 else 0)
        result = 31 * result + (if (isDisabled) 1 else 0)
        result = 31 * result + battery.hashCode()
        result = 31 * result + (if (isClickable) 1 else 0)
        result = 31 * result + (tag?.hashCode() ?: 0)
        result = 31 * result + markerOptions.hashCode()
        result = 31 * result + (if (isSelected) 1 else 0)
        result = 31 * result + distance.hashCode()
        return result
    }

    override fun toString(): String {
        return "MapBlaBlaRideBikeVo(id=$id, latitude=$latitude, longitude=$longitude, isReserved=$isReserved, isDisabled=$isDisabled, battery=$battery, isClickable=$isClickable, tag=$tag, markerOptions=$markerOptions, isSelected=$isSelected, distance=$distance)"
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MapBlaBlaRideBikeVo> {
            // Reads in exactly the order writeToParcel writes; booleans come back from ints where
            // any non-zero is true, a null id or markerOptions makes the !! throw, and tag may be
            // null.
            override fun createFromParcel(`in`: Parcel) = MapBlaBlaRideBikeVo(
                `in`.readString()!!,
                `in`.readDouble(),
                `in`.readDouble(),
                `in`.readInt() != 0,
                `in`.readInt() != 0,
                `in`.readLong(),
                `in`.readInt() != 0,
                `in`.readString(),
                `in`.readParcelable<MarkerOptions>(MapBlaBlaRideBikeVo::class.java.classLoader)!!,
                `in`.readInt() != 0,
                `in`.readFloat(),
            )

            override fun newArray(size: Int): Array<MapBlaBlaRideBikeVo?> {
                return arrayOfNulls(size)
            }
        }
    }


    /**
     * Field order and types here must stay mirrored in createFromParcel, since the Parcel carries
     * no field names.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeDouble(latitude)
        out.writeDouble(longitude)
        out.writeInt(if (isReserved) 1 else 0)
        out.writeInt(if (isDisabled) 1 else 0)
        out.writeLong(battery)
        out.writeInt(if (isClickable) 1 else 0)
        out.writeString(tag)
        out.writeParcelable(markerOptions, flags)
        out.writeInt(if (isSelected) 1 else 0)
        out.writeFloat(distance)
    }


    override val identifier: String get() = id
    /**
     * The same fixed label for every bike, not taken from the record.
     */
    override val nameForItinerary: String get() = "Trottinette"
    /**
     * Battery is read as a percentage, so 75 gives 0.75.
     */
    override val level: Double? get() = battery.toDouble() / 100
    override val lineName: String? get() = null
    override fun getPosition(): LatLng = LatLng(latitude, longitude)
    override val latLng: LatLng get() = LatLng(latitude, longitude)
    override fun getTitle(): String? = null
    override fun getSnippet(): String? = null
    override val filterType: FilterType get() = FilterType.SCOOTER_BLABLARIDE
}
