/*
 * One itinerary of a line, pairing a numeric direction name with the list of its stops.
 */
package com.dalsanex.rtm.data.provider.network.model.spoti3

import kotlinx.serialization.Serializable

@Serializable
data class ItinerairesItem(
    val directionName: Int? = null,
    val stops: List<StopItem?>? = null
)
