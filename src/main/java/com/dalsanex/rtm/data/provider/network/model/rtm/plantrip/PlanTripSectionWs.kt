/*
 * Decodes one trip section from JSON; the key "PTRide" fills pTRide, which stays null when the key
 * is absent.
 */
package com.dalsanex.rtm.data.provider.network.model.rtm.plantrip

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PlanTripSectionWs(
    @SerialName("PTRide") val pTRide: PlanTripPTRideWs? = null,
)
