/*
 * Decodes the outer object: its value array becomes the RelayWs list, empty if absent, and its id
 * becomes concatId.
 */
package com.dalsanex.rtm.data.provider.network.model.rtm.relays

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RelaysWs(
    @SerialName("id")
    val concatId: String? = null,

    @SerialName("value")
    val relays: List<RelayWs> = listOf()
)
