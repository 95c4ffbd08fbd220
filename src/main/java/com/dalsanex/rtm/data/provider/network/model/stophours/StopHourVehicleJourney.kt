/*
 * Models one vehicle journey in a stop-hours response, decoded with kotlinx.serialization, with
 * each property read from the PascalCase JSON key named in its SerialName annotation.
 */
package com.dalsanex.rtm.data.provider.network.model.stophours

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable with a null default, so a payload that omits any key, or sends null,
 * still decodes, and callers must check each value before use.
 */
@Serializable
data class StopHourVehicleJourney(
    @SerialName("Code")
    val code: String? = null,
    @SerialName("Comment")
    val comment: String? = null,
    @SerialName("Id")
    val id: Int? = null,
    @SerialName("IsDateExtended")
    val isDateExtended: Boolean? = null,
    @SerialName("JourneyDestination")
    val journeyDestination: String? = null,
    @SerialName("JourneyDirection")
    val journeyDirection: Int? = null,
    @SerialName("JourneyId")
    val journeyId: Int? = null,
    @SerialName("LastStopId")
    val lastStopId: Int? = null,
    @SerialName("OperatorJourneyId")
    val operatorJourneyId: String? = null,
    @SerialName("TrainNumber")
    val trainNumber: String? = null,
    @SerialName("TransportMode")
    val transportMode: Int? = null
)
