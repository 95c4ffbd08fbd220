/*
 * Describes one planned trip in a trip-planning JSON response, with its endpoints, times,
 * distance, duration and sections. Every field is optional, and the class is also a
 * DatabaseEntity.
 */
package com.dalsanex.rtm.data.provider.network.model.rtm.plantrip

import kotlinx.datetime.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import entity.DatabaseEntity

@Serializable
data class PlanTripTripWs(
    @SerialName("arrival")
    val arrival: PlanTripArrivalWs? = null,
    @SerialName("arrivaltime")
    val arrivalTime: Instant? = null,
    @SerialName("departure")
    val departure: PlanTripDepartureWs? = null,
    @SerialName("departuretime")
    val departureTime: Instant? = null,
    @SerialName("distance")
    val distance: Int? = null,
    @SerialName("duration")
    val duration: Int? = null,
    @SerialName("sections")
    val sections: List<PlanTripSectionWs>? = null
) : DatabaseEntity
