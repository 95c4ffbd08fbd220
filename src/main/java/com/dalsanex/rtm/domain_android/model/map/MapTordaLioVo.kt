/*
 * Wraps a TordaLio bicycle station record with the same map-only state as the scooter items:
 * marker options, the live marker, the selected and clickable flags, a tag and a distance. All
 * seventeen constructor values pass in one fixed order through equals, hashCode, toString and the
 * Parcel. The closing properties turn the station into an around-me entry with a numeric
 * identifier, its own name as itinerary label and a fill level. The live marker is excluded from
 * comparison and parcelling, so an unparceled copy has none until one is attached again.
 */
package com.dalsanex.rtm.domain_android.model.map

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import com.dalsanex.rtm.domain_android.model.around_me.FilterType
import com.dalsanex.rtm.domain_android.model.bicycle_station.TordaLioVo
import com.dalsanex.rtm.domain_android.model.common.MapBicycleDomain
import com.dalsanex.rtm.domain_android.model.common.MapMarkerVo
import com.google.android.gms.maps.model.Marker as MapMarker
import com.google.android.gms.maps.model.MarkerOptions

/**
 * The last five parameters are map state; isClickable, isSelected and distance are vars that take
 * part in equals and hashCode, so mutating them changes how the instance compares and hashes,
 * which matters if it is a map key or set member.
 */
class MapTordaLioVo(
    override val number : Int,
    override val bikeStands: Int,
    override val address: String,
    override val availableBikes: Int,
    override val bonus: Boolean,
    override val lastUpdate: Long,
    override val name: String,
    override val contractName: String,
    override val latitude : Double,
    override val longitude: Double,
    override val availableBikeStands: Int,
    override val status: String,
    override var isClickable: Boolean = true,
    override var tag: String? = null,
    override val markerOptions: MarkerOptions,
    override var isSelected : Boolean = false,
    override var distance: Float = 5000f,
) : TordaLioVo(
    number,
    bikeStands,
    address,
    availableBikes,
    bonus,
    lastUpdate,
    name,
    contractName,
    latitude,
    longitude,
    availableBikeStands,
    status
), MapMarkerVo, AroundMeDetails, MapBicycleDomain {

    /**
     * Null until a marker is attached; it is not restored from a Parcel.
     */
    override var marker: MapMarker? = null


    /**
     * Share of stands holding a bike, e.g. 3 bikes over 12 stands gives 0.25; because this is
     * double division, zero stands yields NaN with no bikes or Infinity with some, rather than
     * throwing.
     */
    override val level: Double? get() = (availableBikes.toDouble() / bikeStands)

    /**
     * No file descriptors are written, so 0 is returned.
     */
    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MapTordaLioVo) return false

        if (number != other.number) return false
        if (bikeStands != other.bikeStands) return false
        if (address != other.address) return false
        if (availableBikes != other.availableBikes) return false
        if (bonus != other.bonus) return false
        if (lastUpdate != other.lastUpdate) return false
        if (name != other.name) return false
        if (contractName != other.contractName) return false
        // Coordinates and distance use compareTo, giving total ordering in which NaN equals NaN
        // and 0.0 differs from -0.0, consistent with their hashCode.
        if (latitude.compareTo(other.latitude) != 0) return false
        if (longitude.compareTo(other.longitude) != 0) return false
        if (availableBikeStands != other.availableBikeStands) return false
        if (status != other.status) return false
        if (isClickable != other.isClickable) return false
        if (tag != other.tag) return false
        if (markerOptions != other.markerOptions) return false
        if (isSelected != other.isSelected) return false
        if (distance.compareTo(other.distance) != 0) return false

        return true
    }

    /**
     * Starts from the station number itself and folds the same seventeen fields as equals in the
     * same order, multiplying by 31 each step, so equal objects hash alike.
     */
    override fun hashCode(): Int {
        var result = number
        result = 31 * result + bikeStands
        result = 31 * result + address.hashCode()
        result = 31 * result + availableBikes
        result = 31 * result + (if (bonus) 1 else 0)
        result = 31 * result + lastUpdate.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + contractName.hashCode()
        result = 31 * result + latitude.hashCode()
        result = 31 * result + longitude.hashCode()
        result = 31 * result + availableBikeStands
        result = 31 * result + status.hashCode()
        result = 31 * result + (if (isClickable) 1 else 0)
        result = 31 * result + (tag?.hashCode() ?: 0)
        result = 31 * result + markerOptions.hashCode()
        result = 31 * result + (if (isSelected) 1 else 0)
        result = 31 * result + distance.hashCode()
        return result
    }

    override fun toString(): String {
        return "MapTordaLioVo(number=$number, bikeStands=$bikeStands, address=$address, availableBikes=$availableBikes, bonus=$bonus, lastUpdate=$lastUpdate, name=$name, contractName=$contractName, latitude=$latitude, longitude=$longitude, availableBikeStands=$availableBikeStands, status=$status, isClickable=$isClickable, tag=$tag, markerOptions=$markerOptions, isSelected=$isSelected, distance=$distance)"
    }


    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MapTordaLioVo> {
            // Reads the seventeen values in the exact order writeToParcel writes them; address,
            // name, contractName, status and markerOptions go through !! and throw if absent, tag
            // may be null, and booleans are true for any non-zero int.
            override fun createFromParcel(`in`: Parcel) = MapTordaLioVo(
                `in`.readInt(),
                `in`.readInt(),
                `in`.readString()!!,
                `in`.readInt(),
                `in`.readInt() != 0,
                `in`.readLong(),
                `in`.readString()!!,
                `in`.readString()!!,
                `in`.readDouble(),
                `in`.readDouble(),
                `in`.readInt(),
                `in`.readString()!!,
                `in`.readInt() != 0,
                `in`.readString(),
                `in`.readParcelable<MarkerOptions>(MapTordaLioVo::class.java.classLoader)!!,
                `in`.readInt() != 0,
                `in`.readFloat(),
            )

            override fun newArray(size: Int): Array<MapTordaLioVo?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Any reordering or change of type here must be matched in createFromParcel, because reading
     * is purely positional.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(number)
        out.writeInt(bikeStands)
        out.writeString(address)
        out.writeInt(availableBikes)
        out.writeInt(if (bonus) 1 else 0)
        out.writeLong(lastUpdate)
        out.writeString(name)
        out.writeString(contractName)
        out.writeDouble(latitude)
        out.writeDouble(longitude)
        out.writeInt(availableBikeStands)
        out.writeString(status)
        out.writeInt(if (isClickable) 1 else 0)
        out.writeString(tag)
        out.writeParcelable(markerOptions, flags)
        out.writeInt(if (isSelected) 1 else 0)
        out.writeFloat(distance)
    }

    /**
     * The station number as text, e.g. 42 becomes "42".
     */
    override val identifier: String
        get() = number.toString()
    override val nameForItinerary: String
        get() = name
    override val lineName: String?
        get() = null
    /**
     * getPosition and latLng each build a fresh LatLng from the stored coordinates on every call.
     */
    override fun getPosition(): LatLng = LatLng(latitude, longitude)
    override val latLng: LatLng
        get() = LatLng(latitude, longitude)
    /**
     * No title or snippet is given, so both are null.
     */
    override fun getTitle(): String? = null
    override fun getSnippet(): String? = null
    override val filterType: FilterType
        get() = FilterType.BICYCLE_STATION

}
