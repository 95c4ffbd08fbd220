/*
 * Holds one nullable key and value string pair, decoded by kotlinx.serialization from the JSON
 * fields named key and value.
 */
package com.dalsanex.rtm.data.provider.network.model.spoti2.theroricschedulepdf

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import model.WsModel

@Serializable
data class TheoricSchedulePdfWs(
    @SerialName("key")
    val key: String?,
    @SerialName("value")
    val value: String?
) : WsModel
