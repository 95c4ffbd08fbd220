/*
 * Describes one stop as decoded from a stop-hours network response, mapping the response's
 * capitalised JSON keys to Kotlin properties through kotlinx.serialization, with nested objects
 * for accessibility, locality, logical stop and operator details.
 */
package com.dalsanex.rtm.data.provider.network.model.stophours

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable and defaults to null, so a key missing from the JSON decodes to null
 * rather than failing. Whether extra keys are rejected depends on the Json instance's
 * configuration.
 */
@Serializable
data class StopHourStop(
    @SerialName("AccessibilityStatus")
    val accessibilityStatus: StopHoursAccessibilityStatus? = null,
    @SerialName("CategoryId")
    val categoryId: Int? = null,
    @SerialName("Code")
    val code: String? = null,
    @SerialName("Id")
    val id: Int? = null,
    @SerialName("IdAp")
    val idAp: String? = null,
    @SerialName("IsDisrupted")
    val isDisrupted: Boolean? = null,
    @SerialName("Latitude")
    val latitude: Double? = null,
    @SerialName("Locality")
    val locality: StopHoursLocality? = null,
    @SerialName("LocalityId")
    val localityId: Int? = null,
    @SerialName("LogicalId")
    val logicalId: Int? = null,
    @SerialName("LogicalStop")
    val logicalStop: StopHoursLogicalStop? = null,
    @SerialName("Longitude")
    val longitude: Double? = null,
    @SerialName("Name")
    val name: String? = null,
    @SerialName("Operator")
    val operator: StopHoursOperator? = null,
    @SerialName("OperatorId")
    val operatorId: Int? = null,
    @SerialName("PointType")
    val pointType: Int? = null,
    @SerialName("PostalCode")
    val postalCode: String? = null,
    @SerialName("TransportMode")
    val transportMode: Int? = null,
)
