/*
 * Serializable holder of an optional list of dated vehicle journeys; a missing key decodes to
 * null.
 */
package com.dalsanex.rtm.data.provider.network.model.spoti3

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OperatingDaysItem(
    @SerialName("datedVehicleJourney") val datedVehicleJourney: List<DatedVehicleJourneyItem>? = null,
)
