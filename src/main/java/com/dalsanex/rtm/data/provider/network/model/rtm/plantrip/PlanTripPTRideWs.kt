/*
 * Holds one public-transport ride of a trip plan as decoded by kotlinx.serialization, nesting
 * other plan-trip models for line, operator, arrival, departure and steps.
 */
package com.dalsanex.rtm.data.provider.network.model.rtm.plantrip

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so absent JSON keys decode as null; tripGeometry alone is read
 * from a differently spelled key, "tripgeometry".
 */
@Serializable
data class PlanTripPTRideWs(
    val mode: String? = null,
    val carbonFootprint: PlanTripCarbonFootprintWs? = null,
    val arrival: PlanTripArrivalWs? = null,
    val departure: PlanTripDepartureWs? = null,
    val destination: String? = null,
    val direction: PlanTripDirectionWs? = null,
    val distance: Int? = null,
    val duration: Int? = null,
    val line: PlanTripLineWs? = null,
    val operator: PlanTripOperatorWs? = null,
    val steps: List<PlanTripStepWs>? = null,
    @SerialName("tripgeometry") val tripGeometry: String? = null
)
