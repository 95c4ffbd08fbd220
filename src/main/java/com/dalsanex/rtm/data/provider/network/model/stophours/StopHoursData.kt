/*
 * Holds one decoded stop-hours response as separate lists of hours, line stops, lines, stops,
 * terminus and vehicle journeys, plus the server time kept as raw text.
 */
package com.dalsanex.rtm.data.provider.network.model.stophours

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so a response lacking any key still decodes, and readers must
 * null-check each list before use.
 */
@Serializable
data class StopHoursData(
    @SerialName("Hours") val hours: List<StopHoursHour>? = null,
    @SerialName("LineStops") val lineStops: List<StopHoursLineStop>? = null,
    @SerialName("Lines") val lines: List<StopHoursLine>? = null,
    @SerialName("ServerTime") val serverTime: String? = null,
    @SerialName("Stops") val stops: List<StopHourStop>? = null,
    @SerialName("Terminus") val terminus: List<StopHourTerminus>? = null,
    @SerialName("VehicleJourneys") val vehicleJourneys: List<StopHourVehicleJourney>? = null,
)
