/*
 * Decodes a trip step as an arrival and a departure, each null when absent from the JSON.
 */
package com.dalsanex.rtm.data.provider.network.model.rtm.plantrip

import kotlinx.serialization.Serializable

@Serializable
data class PlanTripStepWs(
    val arrival: PlanTripArrivalWs? = null,
    val departure: PlanTripDepartureWs? = null,
)
