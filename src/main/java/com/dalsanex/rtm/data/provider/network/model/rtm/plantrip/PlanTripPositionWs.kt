/*
 * Holds a position decoded from the JSON keys "lat" and "lng"; either key may be absent, and that
 * coordinate then stays null.
 */
package com.dalsanex.rtm.data.provider.network.model.rtm.plantrip

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PlanTripPositionWs(
  @SerialName(value = "lat") val latitude: Double? = null,
  @SerialName(value = "lng") val longitude: Double? = null,
)
