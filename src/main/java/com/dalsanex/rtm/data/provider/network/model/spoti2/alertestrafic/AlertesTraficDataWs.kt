/*
 * Groups decoded traffic alerts into upcoming, red and current lists, each read from its own JSON
 * key.
 */
package com.dalsanex.rtm.data.provider.network.model.spoti2.alertestrafic

import model.WsModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent keys decode to null lists, and entries inside a list may also be null.
 */
@Serializable
data class AlertesTraficDataWs(
    @SerialName(value = "futurAlerts")
    val alertesComing: List<AlertesWS?>? = null,
    @SerialName(value = "redAlerts")
    val alertesRed: List<AlertesWS?>? = null,
    @SerialName(value = "currentAlerts")
    val alertesToday: List<AlertesWS?>? = null,
) : WsModel
