/*
 * The outer object decoded first, leading through VehiclesByLinesResponseWs to the vehicle list.
 */
package com.dalsanex.rtm.data.provider.network.model.spoti2.vehiculesbylignes

import model.WsModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Reads the key "getVehiculesByLignesResponse"; without it the field stays null.
 */
@Serializable
data class VehiclesByLinesWs(
    @SerialName("getVehiculesByLignesResponse")
    val getVehiclesByLinesResponse: VehiclesByLinesResponseWs? = null,
) : WsModel
