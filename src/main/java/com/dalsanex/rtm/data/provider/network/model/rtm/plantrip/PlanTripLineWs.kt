/*
 * Serializable line data; every field defaults to null, so absent keys still decode.
 */
package com.dalsanex.rtm.data.provider.network.model.rtm.plantrip

import kotlinx.serialization.Serializable

@Serializable
data class PlanTripLineWs(
    val color: String? = null,
    val id: String? = null,
    val name: String? = null,
    val publishedName: String? = null,
    val number: String? = null,
)
