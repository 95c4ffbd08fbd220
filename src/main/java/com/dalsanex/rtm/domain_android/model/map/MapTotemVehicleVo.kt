/*
 * Builds the map-side view of a totem vehicle. The class takes the vehicle fields that
 * TotemVehicleVo also receives and adds marker state: click flag, tag, marker options, selection
 * and distance. It exposes position, level, identifier and itinerary label as values derived from
 * those fields. The live map marker is kept apart from the parcelled, compared and printed state.
 */
package com.dalsanex.rtm.domain_android.model.map

import com.google.android.gms.maps.model.LatLng
import com.dalsanex.rtm.domain_android.model.around_me.FilterType
import com.dalsanex.rtm.domain_android.model.common.MapMarkerVo
import com.dalsanex.rtm.domain_android.model.totem.TotemVehicleVo
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

import com.google.android.gms.maps.model.Marker as MapMarker
import com.google.android.gms.maps.model.MarkerOptions

/**
 * Each constructor parameter overrides a member, and the first ten are also passed on to
 * TotemVehicleVo in the same order. Keep the two lists aligned when adding a field.
 */
@Parcelize
class MapTotemVehicleVo(
    override val id: Long,
    override val registration: String,
    override val batteryLevel: Long,
    override val isCharging: Long,
    override val ble: Long,
    override val privilegeAmount: Long,
    override val autonomy: Long,
    override val longitude: Double,
    override val latitude: Double,
    override val timestamp: Long,
    override val isClickable: Boolean = true,
    override var tag: String? = null,
    override val markerOptions: MarkerOptions,
    override var isSelected: Boolean = false,
    override var distance: Float = 5000f
) : TotemVehicleVo(
    id,
    registration,
    batteryLevel,
    isCharging,
    ble,
    privilegeAmount,
    autonomy,
    longitude,
    latitude,
    timestamp
), MapMarkerVo, AroundMeDetails {
    /**
     * The position is built latitude first. getPosition and latLng produce equal points from the
     * same two fields.
     */
    override fun getPosition(): LatLng = LatLng(latitude, longitude)
    /**
     * batteryLevel is converted to Double before the division so the result is not truncated. For
     * example, 85 gives 0.85, while Long division 85 / 100 would give 0.
     */
    override val level: Double?
        get() = batteryLevel.toDouble() / 100.0
    override fun getTitle(): String? = null
    override val lineName: String?
        get() = null
    override fun getSnippet(): String? = null
    override val filterType: FilterType
        get() = FilterType.TOTEM
    override val identifier: String
        get() = id.toString()
    /**
     * The label is the raw coordinates joined by a slash, latitude first, for example "43.3/5.4".
     */
    override val nameForItinerary: String
        get() = "$latitude/$longitude"
    override val latLng: LatLng
        get() = LatLng(latitude, longitude)

    // The marker is not written to the parcel
    @IgnoredOnParcel
    override var marker: MapMarker? = null

    /**
     * Compares all fifteen constructor properties but never marker. Because tag, isSelected and
     * distance are var, changing them changes equality, so do not mutate an instance while it sits
     * in a hash-based collection. Doubles and the Float go through compareTo, so NaN equals NaN
     * and 0.0 differs from -0.0.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MapTotemVehicleVo) return false

        if (id != other.id) return false
        if (registration != other.registration) return false
        if (batteryLevel != other.batteryLevel) return false
        if (isCharging != other.isCharging) return false
        if (ble != other.ble) return false
        if (privilegeAmount != other.privilegeAmount) return false
        if (autonomy != other.autonomy) return false
        if (longitude.compareTo(other.longitude) != 0) return false
        if (latitude.compareTo(other.latitude) != 0) return false
        if (timestamp != other.timestamp) return false
        if (isClickable != other.isClickable) return false
        if (tag != other.tag) return false
        if (markerOptions != other.markerOptions) return false
        if (isSelected != other.isSelected) return false
        return distance.compareTo(other.distance) == 0
    }

    /**
     * Combines the same fields as equals with the 31-multiplier scheme, so equal objects hash
     * equally. Any field added to or removed from equals must be matched here.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + registration.hashCode()
        result = 31 * result + batteryLevel.hashCode()
        result = 31 * result + isCharging.hashCode()
        result = 31 * result + ble.hashCode()
        result = 31 * result + privilegeAmount.hashCode()
        result = 31 * result + autonomy.hashCode()
        result = 31 * result + longitude.hashCode()
        result = 31 * result + latitude.hashCode()
        result = 31 * result + timestamp.hashCode()
        result = 31 * result + (if (isClickable) 1 else 0)
        result = 31 * result + (tag?.hashCode() ?: 0)
        result = 31 * result + markerOptions.hashCode()
        result = 31 * result + (if (isSelected) 1 else 0)
        result = 31 * result + distance.hashCode()
        return result
    }

    /**
     * Prints every constructor property in declaration order and leaves out marker.
     */
    override fun toString(): String {
        return "MapTotemVehicleVo(id=$id, " +
            "registration=$registration, " +
            "batteryLevel=$batteryLevel, " +
            "isCharging=$isCharging, " +
            "ble=$ble, " +
            "privilegeAmount=$privilegeAmount, " +
            "autonomy=$autonomy, " +
            "longitude=$longitude, " +
            "latitude=$latitude, " +
            "timestamp=$timestamp, " +
            "isClickable=$isClickable, " +
            "tag=$tag, " +
            "markerOptions=$markerOptions, " +
            "isSelected=$isSelected, " +
            "distance=$distance)"
    }
}
