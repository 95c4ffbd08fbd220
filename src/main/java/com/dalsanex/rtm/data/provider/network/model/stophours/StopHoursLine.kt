/*
 * Models one transit line entry of a stop-hours network response for kotlinx.serialization,
 * mapping each PascalCase JSON key onto a camelCase Kotlin property and nesting the company,
 * network, operator, accessibility and direction data as their own serializable types.
 */
package com.dalsanex.rtm.data.provider.network.model.stophours

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable and defaults to null, so a key absent from the payload decodes as
 * null instead of failing; transportMode is kept as a raw Int.
 */
@Serializable
data class StopHoursLine(
    @SerialName("AccessibilityStatus")
    val accessibilityStatus: StopHoursAccessibilityStatus? = null,
    @SerialName("Code")
    val code: String? = null,
    @SerialName("Company")
    val company: StopHoursCompany? = null,
    @SerialName("CompanyId")
    val companyId: Int? = null,
    @SerialName("Id")
    val id: Int? = null,
    @SerialName("IsDeleted")
    val isDeleted: Boolean? = null,
    @SerialName("IsDisrupted")
    val isDisrupted: Boolean? = null,
    @SerialName("IsPublished")
    val isPublished: Boolean? = null,
    @SerialName("LineDirections")
    val lineDirections: List<StopHoursLineDirection>? = null,
    @SerialName("Name")
    val name: String? = null,
    @SerialName("Network")
    val network: StopHoursNetwork? = null,
    @SerialName("NetworkId")
    val networkId: Int? = null,
    @SerialName("Number")
    val number: String? = null,
    @SerialName("Operator")
    val operator: StopHoursOperator? = null,
    @SerialName("OperatorId")
    val operatorId: Int? = null,
    @SerialName("Order")
    val order: Int? = null,
    @SerialName("TransportMode")
    val transportMode: Int? = null
)
