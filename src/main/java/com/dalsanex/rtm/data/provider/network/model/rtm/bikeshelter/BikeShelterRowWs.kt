/*
 * Models one decoded JSON row: an id, a key and a nested shelter value, each possibly null.
 */
package com.dalsanex.rtm.data.provider.network.model.rtm.bikeshelter

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BikeShelterRowWs(
    @SerialName("id")
    val id: String?,
    @SerialName("key")
    val key: String?,
    @SerialName("value")
    val value: BikeShelterValueWs?
)
