/*
 * Holds a longitude and latitude pair, and decoding needs both values.
 */
package com.dalsanex.rtm.data.provider.network.model.totem

import kotlinx.serialization.Serializable

@Serializable
data class Position(
    val lng: Double,
    val lat: Double
)
