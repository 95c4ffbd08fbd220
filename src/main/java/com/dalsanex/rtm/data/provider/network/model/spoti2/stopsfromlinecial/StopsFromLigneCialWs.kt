/*
 * Root JSON object whose single field holds the response under the key
 * getStopsFromLigneCialResponse.
 */
package com.dalsanex.rtm.data.provider.network.model.spoti2.stopsfromlinecial

import entity.DatabaseEntity
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class StopsFromLigneCialWs(
    @SerialName("getStopsFromLigneCialResponse")
    val getStopsFromLigneCialResponse : StopsFromLigneCialResponseWs?,
) : DatabaseEntity
