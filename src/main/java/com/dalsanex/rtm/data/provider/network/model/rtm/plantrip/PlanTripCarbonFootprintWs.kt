/*
 * Holds carbon footprint figures decoded from capitalized JSON keys.
 */
package com.dalsanex.rtm.data.provider.network.model.rtm.plantrip

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Any missing key leaves its field null.
 */
@Serializable
data class PlanTripCarbonFootprintWs(
    @SerialName("CarCO2")
    val carCO2: Int? = null,
    @SerialName("Ratio")
    val ratio: Double? = null,
    @SerialName("TripCO2")
    val tripCO2: Int? = null,
)
