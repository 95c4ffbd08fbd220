/*
 * Describes one vehicle entry, including its latitude and longitude position; every field is
 * optional.
 */
package com.dalsanex.rtm.data.provider.network.model.spoti2.vehiculesbylignes

import model.WsModel
import kotlinx.serialization.Serializable

/**
 * Each property reads the JSON key of the same name, and a missing key leaves it null.
 */
@Serializable
data class VehiclesByLinesVehicleWs(
    val couleur: String? = null,
    val course: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val nomLigneCial: String? = null,
    val nomMat: String? = null,
    val sens: Int? = null,
    val type: Int? = null,
) : WsModel
