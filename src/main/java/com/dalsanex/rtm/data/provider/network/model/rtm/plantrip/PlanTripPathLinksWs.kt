/*
 * Wraps the path links listed under the JSON key "PathLink"; a missing key gives null, not an
 * empty list.
 */
package com.dalsanex.rtm.data.provider.network.model.rtm.plantrip

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PlanTripPathLinksWs(
  @SerialName(value = "PathLink") val pathLink: List<PlanTripPathLinkWs>? = null,
)
