/*
 * Holds the "station" array decoded from a JSON response, and the list stays null when that key is
 * absent.
 */
package com.dalsanex.rtm.data.provider.network.model.spoti2.stationsfromlignecial

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class StationsFromLigneCialResponseWs(
    @SerialName("station")
    val station: List<StationsFromLigneCialStationWs>? = null
)
