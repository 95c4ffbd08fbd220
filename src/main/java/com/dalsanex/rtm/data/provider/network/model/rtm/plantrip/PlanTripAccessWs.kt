/*
 * Decodes a JSON object whose optional "UFR" string stays null when absent.
 */
package com.dalsanex.rtm.data.provider.network.model.rtm.plantrip

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PlanTripAccessWs(
    @SerialName("UFR")
    val uFR: String? = null
)
