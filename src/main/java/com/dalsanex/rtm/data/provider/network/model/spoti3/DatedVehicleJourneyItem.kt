/*
 * Serializable journey record pairing an integer direction type with a list of stops.
 */
package com.dalsanex.rtm.data.provider.network.model.spoti3

import kotlinx.serialization.Serializable

@Serializable
data class DatedVehicleJourneyItem (
  val directionType : Int?    = null,
  val stops : List<StopsItem>?       = null
)
