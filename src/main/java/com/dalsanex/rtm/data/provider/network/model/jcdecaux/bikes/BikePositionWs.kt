/*
 * Holds a station's deserialized longitude and latitude, either possibly absent.
 */
package com.dalsanex.rtm.data.provider.network.model.jcdecaux.bikes

import kotlinx.serialization.Serializable

@Serializable
data class BikePositionWs(
    val lng: Double? = null,
    val lat: Double? = null,
)
