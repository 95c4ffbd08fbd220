/*
 * Holds one vehicle's registration, line, map position, colour, direction and line type as a
 * value.
 */
package com.dalsanex.rtm.domain_android.model.vehicule

import com.google.android.gms.maps.model.LatLng
import com.dalsanex.rtm.domain_android.model.common.VehicleDomain
import com.dalsanex.rtm.domain_android.model.line.LineType

/**
 * Callers cannot read lineName or color, but data class equality and toString still compare and
 * print them.
 */
data class VehicleVo(
    val registerNumber: String,
    private val lineName: String,
    val coordinates: LatLng,
    private val color: String,
    val direction: Int,
    val type: LineType
) : VehicleDomain
