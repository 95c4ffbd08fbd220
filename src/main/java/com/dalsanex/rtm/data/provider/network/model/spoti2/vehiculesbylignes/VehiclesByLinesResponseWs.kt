/*
 * Wraps the vehicle list nested inside VehiclesByLinesWs.
 */
package com.dalsanex.rtm.data.provider.network.model.spoti2.vehiculesbylignes

import model.WsModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing "vehicule" key decodes as a null list.
 */
@Serializable
data class VehiclesByLinesResponseWs(
    @SerialName("vehicule")
    val vehicles:List<VehiclesByLinesVehicleWs>? = null
) : WsModel
