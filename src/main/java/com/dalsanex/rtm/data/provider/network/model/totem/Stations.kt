/*
 * Describes one station by its id, name, opening hours, plug count, description and nested
 * position; no field has a default, so decoding needs all of them.
 */
package com.dalsanex.rtm.data.provider.network.model.totem

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Stations(
    @SerialName("id")
    val id: Int,
    @SerialName("name")
    val name: String,
    val openHours: String,
    val plugCount: Int,
    val description: String,
    val position: Position
)
