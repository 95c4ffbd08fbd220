/*
 * Models one stop area from a trip-points response for kotlinx.serialization; every field is
 * nullable and defaults to null, so a JSON key that is absent decodes to null, and the keys "lat"
 * and "lon" fill latitude and longitude.
 */
package com.dalsanex.rtm.data.provider.network.model.rtm.trippoints

import model.HasCity
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The city property overrides the one from HasCity; no field is checked on decoding, so
 * coordinates, distance and each list may all be null.
 */
@Serializable
data class TripPointStopAreaWs(
    val id: String? = null,
    val gisTypeId: String? = null,
    val type: String? = null,
    val name: String? = null,
    val names: List<String>? = null,
    @SerialName("lat")
    val latitude: Double? = null,
    @SerialName("lon")
    val longitude: Double? = null,
    override val city: String? = null,
    val postalCode: String? = null,
    val inseeCode: String? = null,
    val modes: List<String>? = null,
    val stopPoints: List<TripPointsStopPointWs>? = null,
    val lines: List<TripPointsLineWs>? = null,
    val wheelchairBoarding: String? = null,
    val codes: List<TripPointsCode>? = null,
    val distance: Int? = null,
) : HasCity
