/*
 * Describes one scheduled passage in the stop-hours response, linking stop, line and vehicle
 * journey by integer id to theoretical times and status fields.
 */
package com.dalsanex.rtm.data.provider.network.model.stophours

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All fields are nullable with null defaults, so absent JSON keys decode to null rather than
 * failing; the ids are plain integers, not references to the other decoded objects.
 */
@Serializable
data class StopHoursHour(
    @SerialName("IsCancelled") val isCancelled: Boolean? = null,
    @SerialName("LineId") val lineId: Int? = null,
    @SerialName("Order") val order: Int? = null,
    @SerialName("RealTimeStatus") val realTimeStatus: Int? = null,
    @SerialName("Restriction") val restriction: Int? = null,
    @SerialName("StopId") val stopId: Int? = null,
    @SerialName("TheoricArrivalTime") val theoricArrivalTime: Int? = null,
    @SerialName("TheoricDepartureTime") val theoricDepartureTime: Int? = null,
    @SerialName("VehicleJourneyId") val vehicleJourneyId: Int? = null,
)
