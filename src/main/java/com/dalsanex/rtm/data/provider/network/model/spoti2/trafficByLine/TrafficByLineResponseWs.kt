/*
 * Wraps the traffic messages listed under the JSON key message; the list may be null or empty.
 */
package com.dalsanex.rtm.data.provider.network.model.spoti2.trafficByLine

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import model.WsModel

@Serializable
data class TrafficByLineResponseWs(
    @SerialName("message")
    val message: List<TrafficByLineMessageWs>?
) : WsModel
