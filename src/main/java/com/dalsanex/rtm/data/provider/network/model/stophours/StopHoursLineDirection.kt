/*
 * Holds a line direction decoded from stop-hours JSON.
 */
package com.dalsanex.rtm.data.provider.network.model.stophours

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so missing keys still decode.
 */
@Serializable
data class StopHoursLineDirection(
    @SerialName("Direction")
    val direction: Int? = null,
    @SerialName("LineId")
    val lineId: Int? = null,
    @SerialName("Name")
    val name: String? = null,
)
