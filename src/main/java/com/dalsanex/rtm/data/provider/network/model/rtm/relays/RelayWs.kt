/*
 * Decodes one relay with its nested RelayConnectionWs list; each property reads the key in its
 * SerialName, while connections reads its own name and falls back to an empty list.
 */
package com.dalsanex.rtm.data.provider.network.model.rtm.relays

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RelayWs(
    @SerialName("_id")
    val concatId: String? = null,

    @SerialName("LineId")
    val lineRef: String? = null,

    @SerialName("Direction")
    val direction: Int? = null,

    @SerialName("StopId")
    val ptNetworkName: String? = null,

    val connections: List<RelayConnectionWs> = listOf(),
)
