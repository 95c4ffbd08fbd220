/*
 * Describes one traffic information message for a line, decoded from JSON with each property
 * mapped through its SerialName and every property nullable.
 */
package com.dalsanex.rtm.data.provider.network.model.spoti2.trafficByLine

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import model.WsModel

/**
 * Properties have no defaults, so with default Json settings a missing key fails decoding.
 * priority and validUntilTime stay raw strings and are not parsed here.
 */
@Serializable
data class TrafficByLineMessageWs(
    @SerialName("infoChannel")
    val infoChannel: String?,
    @SerialName("infoMessageIdentifier")
    val infoMessageIdentifier: String?,
    @SerialName("messageText")
    val messageText: String?,
    @SerialName("nomLigneCial")
    val nomLigneCial: String?,
    @SerialName("nomPtReseau")
    val nomPtReseau: String?,
    @SerialName("priority")
    val priority: String?,
    @SerialName("typeEquipment")
    val typeEquipment: String?,
    @SerialName("validUntilTime")
    val validUntilTime: String?
) : WsModel
