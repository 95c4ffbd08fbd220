/*
 * Holds one serializable zone record with a nested Position; of its fields, only overtax accepts
 * null.
 */
package com.dalsanex.rtm.data.provider.network.model.totem

import kotlinx.serialization.Serializable

@Serializable
data class Zones(
    val id: Int,
    val name: String,
    val radius: Int,
    val overtax: Int?,
    val description: String,
    val position: Position
)
