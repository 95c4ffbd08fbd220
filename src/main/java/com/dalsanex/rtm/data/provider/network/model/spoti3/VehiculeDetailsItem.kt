/*
 * Holds one vehicle's line details and position, decoded by kotlinx.serialization and typed as
 * WsModel through the VehiculeDetails import alias.
 */
package com.dalsanex.rtm.data.provider.network.model.spoti3

import kotlinx.serialization.Serializable
import model.WsModel as VehiculeDetails

/**
 * Every field defaults to null, so keys absent from the payload still decode.
 */
@Serializable
data class VehiculeDetailsItem(
    val nomMat: String? = null,
    val lineName: String? = null,
    val lineRef: String? = null,
    val linePublicCode: String? = null,
    val lineColorValue: String? = null,
    val lineSubTypeLine: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val type: String? = null,
    val directionName: Int? = null
) : VehiculeDetails
