/*
 * Serializable locality record; every field is nullable and defaults to null, so absent keys
 * decode as null.
 */
package com.dalsanex.rtm.data.provider.network.model.rtm.trippoints

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import model.WsModel

@Serializable
data class TripPointsLocalityWs(
    val origin: String? = null,
    val type: String? = null,
    val sType: String? = null,
    val name: String? = null,
    val city: String? = null,
    @SerialName("postCode") val postalCode: String? = null,
    @SerialName("lat") val latitude: Double? = null,
    @SerialName("lon") val longitude: Double? = null,
    val extId: String? = null,
    val modes: List<String>? = null
) : WsModel
