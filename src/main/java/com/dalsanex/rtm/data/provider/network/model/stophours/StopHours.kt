/*
 * Holds the top-level JSON envelope of a stop-hours response, decoded with kotlinx.serialization.
 */
package com.dalsanex.rtm.data.provider.network.model.stophours

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All fields default to null, so missing keys decode without error.
 */
@Serializable
data class StopHours(
    @SerialName("Data") val stopHoursData: StopHoursData? = null,
    @SerialName("Message") val message: String? = null,
    @SerialName("StatusCode") val statusCode: Int? = null
)
