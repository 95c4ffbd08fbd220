/*
 * Holds one logical stop decoded by kotlinx.serialization from stop-hours JSON, carrying its
 * coordinates, postal code and point type, plus both a nested locality object and that locality's
 * id.
 */
package com.dalsanex.rtm.data.provider.network.model.stophours

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so an object missing any PascalCase key still decodes; callers
 * must null-check each field.
 */
@Serializable
data class StopHoursLogicalStop(
    @SerialName("Id")
    val id: Int? = null,
    @SerialName("Latitude")
    val latitude: Double? = null,
    @SerialName("Locality")
    val locality: StopHoursLocality? = null,
    @SerialName("LocalityId")
    val localityId: Int? = null,
    @SerialName("Longitude")
    val longitude: Double? = null,
    @SerialName("Name")
    val name: String? = null,
    @SerialName("PointType")
    val pointType: Int? = null,
    @SerialName("PostalCode")
    val postalCode: String? = null
)
