/*
 * Holds one connection decoded by kotlinx.serialization; each property reads the JSON key named in
 * its SerialName, and any absent key leaves that property null.
 */
package com.dalsanex.rtm.data.provider.network.model.rtm.relays

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RelayConnectionWs(
    @SerialName("RelaisLineId")
    val lineRef: String? = null,

    @SerialName("RelaisDirection")
    val direction: Int? = null,

    @SerialName("RelaisStopId")
    val ptNetworkName: String? = null,

    @SerialName("Hidden")
    val isHidden: Int? = null,
)
