/*
 * Wraps a dravetor station for display on a Google map, passing its station fields up to
 * DravetorStationVo while also acting as a map marker, a cluster item and an around-me entry. Both
 * latLng and getPosition are rebuilt on each read from the stored GPS coordinates, so they always
 * agree.
 */
package com.dalsanex.rtm.domain_android.model.map

import app.map.cluster2.ClusterItem
import com.google.android.gms.maps.model.Marker as MapMarker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.LatLng
import com.dalsanex.rtm.domain_android.model.around_me.FilterType
import com.dalsanex.rtm.domain_android.model.dravetor.DravetorStationVo
import com.dalsanex.rtm.domain_android.model.common.MapMarkerVo
import kotlinx.parcelize.Parcelize

/**
 * Parcelable through the Parcelize plugin; markerOptions has no default and must be supplied,
 * while tag, isSelected and distance stay mutable after creation.
 */
@Parcelize
data class MapDravetorStationVo(
    override val city: String,
    override val cityId: Int,
    override val externalRemark: String,
    override val gpsLatitude: Double,
    override val gpsLongitude: Double,
    override val icon: String,
    override val name: String,
    override val providerId: Int,
    override val stationId: Int,
    override val type: Int,
    override val isClickable: Boolean = true,
    override var tag: String? = null,
    override val markerOptions: MarkerOptions,
    override var isSelected: Boolean = false,
    override var distance: Float = 5000f,
) : DravetorStationVo(city, cityId, externalRemark, gpsLatitude, gpsLongitude, icon, name,
    providerId, stationId, type), MapMarkerVo, ClusterItem, AroundMeDetails {
    override val latLng: LatLng get() = LatLng(gpsLatitude, gpsLongitude)
    override fun getSnippet(): String? = null
    override fun getTitle(): String? = null
    /**
     * Declared in the body, so it is left out of the parcel and of data-class equality; it starts
     * null and nothing here assigns it.
     */
    override var marker: MapMarker? = null
    override fun getPosition(): LatLng = LatLng(gpsLatitude, gpsLongitude)
    override val filterType: FilterType get() = FilterType.DRAVETOR
    override val level: Double? get() = null
    override val lineName: String? get() = null
    /**
     * Identifier is the station id as text, e.g. stationId 42 gives "42".
     */
    override val identifier: String get() = stationId.toString()
    override val nameForItinerary: String get() = name
}
