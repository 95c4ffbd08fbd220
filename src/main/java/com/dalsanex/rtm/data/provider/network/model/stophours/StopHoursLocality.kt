/*
 * Holds a locality decoded from stop-hours JSON: id, name, two codes and coordinates.
 */
package com.dalsanex.rtm.data.provider.network.model.stophours

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Codes stay strings so leading zeros survive, and null defaults allow missing keys.
 */
@Serializable
data class StopHoursLocality(
    @SerialName("Id")
    val id: Int? = null,
    @SerialName("InseeCode")
    val inseeCode: String? = null,
    @SerialName("Latitude")
    val latitude: Double? = null,
    @SerialName("Longitude")
    val longitude: Double? = null,
    @SerialName("Name")
    val name: String? = null,
    @SerialName("PostalCode")
    val postalCode: String? = null,
)
