/*
 * Maps the JSON body's "getVehiculesByLignes" array of vehicle details; the list is null when the
 * key is absent, and its entries may be null.
 */
package com.dalsanex.rtm.data.provider.network.model.spoti3

import model.WsModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class VehiculesByLignesBody(
    @SerialName("getVehiculesByLignes") val getVehiculesByLignes: List<VehiculeDetailsItem?>? = null
): WsModel
