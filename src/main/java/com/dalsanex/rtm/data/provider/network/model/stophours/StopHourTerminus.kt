/*
 * Holds one terminus entry decoded with kotlinx.serialization; each integer field defaults to
 * null, so a payload that omits any of the four keys still decodes.
 */
package com.dalsanex.rtm.data.provider.network.model.stophours

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class StopHourTerminus(
    @SerialName("Direction")
    val direction: Int? = null,
    @SerialName("LineId")
    val lineId: Int? = null,
    @SerialName("Status")
    val status: Int? = null,
    @SerialName("StopId")
    val stopId: Int? = null
)
