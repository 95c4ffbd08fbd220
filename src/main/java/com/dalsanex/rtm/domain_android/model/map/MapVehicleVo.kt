/*
 * Wraps a VehicleVo with map-marker state so it can serve as both a MapMarkerVo and a
 * VehicleDomain. As a data class, it derives equals, hashCode, copy and toString from the six
 * constructor properties only.
 */
package com.dalsanex.rtm.domain_android.model.map

import com.google.android.gms.maps.model.LatLng
import com.dalsanex.rtm.domain_android.model.around_me.FilterType
import com.dalsanex.rtm.domain_android.model.common.MapMarkerVo
import com.dalsanex.rtm.domain_android.model.common.VehicleDomain
import com.dalsanex.rtm.domain_android.model.vehicule.VehicleVo

import com.google.android.gms.maps.model.Marker as MapMarker
import com.google.android.gms.maps.model.MarkerOptions

data class MapVehicleVo(
    val vehicleVo: VehicleVo,
    override val markerOptions: MarkerOptions,
    override var tag: String? = null,
    override val isClickable: Boolean = false,
    override var isSelected: Boolean = false,
    override var distance: Float = 5000f
) : MapMarkerVo, VehicleDomain {
    override fun getTitle(): String? = null
    override val lineName: String?
        get() = null
    override fun getSnippet(): String? = null
    /**
     * Always reports the point 0.0, 0.0 and never reads a position from vehicleVo.
     */
    override fun getPosition(): LatLng = LatLng(0.0, 0.0)
    override val level: Double?
        get() = null
    override val filterType: FilterType?
        get() = null
    /**
     * Uses the wrapped vehicle's registerNumber as the identifier.
     */
    override val identifier: String
        get() = vehicleVo.registerNumber

    /**
     * Declared in the body, so the generated equals, hashCode, toString and copy ignore it, and
     * copy starts with null here.
     */
    override var marker: MapMarker? = null
}
