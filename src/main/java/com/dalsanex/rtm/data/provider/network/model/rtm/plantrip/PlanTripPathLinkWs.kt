/*
 * Models one path link of a planned trip as decoded from JSON, with nested arrival and departure
 * objects.
 */
package com.dalsanex.rtm.data.provider.network.model.rtm.plantrip

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a key missing from the JSON decodes as null; duration and
 * geometry stay raw strings.
 */
@Serializable
data class PlanTripPathLinkWs(
  @SerialName(value = "Arrival") val arrival: PlanTripArrivalWs? = null,
  @SerialName(value = "Departure") val departure: PlanTripDepartureWs? = null,
  @SerialName(value = "Distance") val distance: Int? = null,
  @SerialName(value = "Duration") val duration: String? = null,
  @SerialName(value = "Geometry") val geometry: String? = null,
  @SerialName(value = "id") val id: String? = null,
  @SerialName(value = "RelativeDirection") val relativeDirection: String? = null,
)
