/*
 * Serializable model of one line's stop listing, pairing operator and line identifiers with its
 * itineraries; every field defaults to null, so missing JSON keys still decode.
 */
package com.dalsanex.rtm.data.provider.network.model.spoti3

import kotlinx.serialization.Serializable

@Serializable
data class GetStopsFromLigneCialMultiItem(
    val operatorRef: String? = null,
    val linePublicCode: String? = null,
    val lineRef: String? = null,
    val itineraires: List<ItinerairesItem?>? = null
)
