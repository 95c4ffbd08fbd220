/*
 * Holds one station decoded from JSON by matching key names, with GPS latitude and longitude,
 * city, provider and station ids, all nullable.
 */
package com.dalsanex.rtm.data.provider.network.model.dravetor

import entity.DatabaseEntity
import kotlinx.serialization.Serializable

@Serializable
data class ResultStationByCoordinatesWs(
    val city: String?,
    val cityId: Int?,
    val externalRemark: String?,
    val gpsLatitude: Double?,
    val gpsLongitude: Double?,
    val icon: String?,
    val name: String?,
    val providerId: Int?,
    val stationId: Int?,
    val type: Int?
) : DatabaseEntity
