/*
 * Wraps the response found under the JSON key "getStationsFromLigneCialResponse" and exposes it as
 * a RelayStation. The wrapped value is null when that key is missing.
 */
package com.dalsanex.rtm.data.provider.network.model.spoti2.stationsfromlignecial

import model.RelayStation
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class StationsFromLineCialWs(
    @SerialName("getStationsFromLigneCialResponse")
    val getStationsFromLigneCialResponse: StationsFromLigneCialResponseWs? = null
) : RelayStation
