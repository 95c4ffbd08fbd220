package com.dalsanex.rtm.data.provider.network.model.spoti3

import kotlinx.datetime.Instant as c_2
import kotlinx.serialization.Serializable

/**
 * Both times default to null, so a stop missing either one still deserializes.
 */
@Serializable
data class StopsItem(
    val departureTimeISO: c_2? = null,
    val arrivalTimeISO: c_2? = null
)
