/*
 * Links a stop id to a line id, direction and order, decoded from stop-hours JSON.
 */
package com.dalsanex.rtm.data.provider.network.model.stophours

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Null defaults let absent keys decode.
 */
@Serializable
data class StopHoursLineStop(
    @SerialName("Direction")
    val direction: Int? = null,
    @SerialName("LineId")
    val lineId: Int? = null,
    @SerialName("Order")
    val order: Int? = null,
    @SerialName("StopId")
    val stopId: Int? = null,
)
