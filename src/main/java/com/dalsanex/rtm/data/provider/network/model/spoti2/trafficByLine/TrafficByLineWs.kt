/*
 * Outermost envelope of the traffic-by-line reply, holding the message wrapper; the null default
 * lets decoding succeed when getMessageIVResponse is missing.
 */
package com.dalsanex.rtm.data.provider.network.model.spoti2.trafficByLine

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import model.WsModel

@Serializable
data class TrafficByLineWs(
    @SerialName("getMessageIVResponse")
    val getMessageIVResponse: TrafficByLineResponseWs? = null
) : WsModel
