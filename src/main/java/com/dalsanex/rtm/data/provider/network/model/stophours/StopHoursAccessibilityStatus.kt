/*
 * Carries four accessibility fields of a stop-hours response as plain integers, read from
 * capitalized JSON keys.
 */
package com.dalsanex.rtm.data.provider.network.model.stophours

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each field stays null when its key is absent from the JSON.
 */
@Serializable
data class StopHoursAccessibilityStatus(
    @SerialName("BlindAccess") val blindAccess: Int? = null,
    @SerialName("DeafAccess") val deafAccess: Int? = null,
    @SerialName("MentalIllnessAccess") val mentalIllnessAccess: Int? = null,
    @SerialName("WheelChairAccess") val wheelChairAccess: Int? = null
)
