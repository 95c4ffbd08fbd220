/*
 * Decoded by kotlinx.serialization, it holds a line's itineraries and two name strings; any field
 * or list entry may be null.
 */
package com.dalsanex.rtm.data.provider.network.model.spoti2.stopsfromlinecial

import kotlinx.serialization.Serializable

@Serializable
data class StopsFromLigneCialResponseWs(
    val itineraire: List<StopsFromLineCialItineraireWs?>?,
    val nomLigneCial : String?,
    val nomLineSection : String?,
)
