/*
 * Holds optional departure and arrival instants decoded from ISO-8601 text; a missing field stays
 * null.
 */
package com.dalsanex.rtm.data.provider.network.model.spoti3

import kotlinx.datetime.Instant
import kotlinx.serialization.Serializable

@Serializable
data class StopsItem(
    val departureTimeISO: Instant? = null,
    val arrivalTimeISO: Instant? = null
)
