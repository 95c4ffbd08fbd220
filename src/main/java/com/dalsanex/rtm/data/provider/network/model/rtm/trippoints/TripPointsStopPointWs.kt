/*
 * Holds one stop point decoded from a trip-points web service response with kotlinx.serialization;
 * every property is nullable and defaults to null, so absent JSON keys decode as null.
 */
package com.dalsanex.rtm.data.provider.network.model.rtm.trippoints

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import model.WsModel

/**
 * Only latitude and longitude are renamed, read from the JSON keys lat and lon; every other key
 * matches its property name.
 */
@Serializable
data class TripPointsStopPointWs(
    val id: String? = null,
    val type: String? = null,
    val name: String? = null,
    val names: List<String>? = null,
    @SerialName("lat")  val latitude: Double? = null,
    @SerialName("lon")  val longitude: Double? = null,
    val wheelchairBoarding: String? = null,
    val audioInformation: String? = null,
    val visualInformation: String? = null,
    val codes: List<TripPointsCode>? = null,
    val modes: List<String>? = null,
    val distance: Int? = null,
    val zone: String? = null,
    val city: String? = null
) : WsModel
