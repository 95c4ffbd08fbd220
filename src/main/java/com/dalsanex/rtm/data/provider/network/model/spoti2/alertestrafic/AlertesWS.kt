/*
 * Describes one decoded traffic alert: its text, affected lines and parkings, validity window and
 * type.
 */
package com.dalsanex.rtm.data.provider.network.model.spoti2.alertestrafic

import model.WsModel
import kotlinx.datetime.Instant as DateWs
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing lines or parkings decode as empty lists and missing info as null; start and end parse
 * into kotlinx Instant values.
 */
@Serializable
data class AlertesWS(
    @SerialName(value = "id")
    val alertId: String?,
    val situationRef: String?,
    val title: String?,
    val info: String? = null,
    val message: String?,
    val lines: List<AlertesAffectedLineWs> = emptyList(),
    val parkings: List<AlertesAffectedParkingWs> = emptyList(),
    @SerialName(value = "start")
    val startDate: DateWs?,
    @SerialName(value = "end")
    val endDate: DateWs?,
    @SerialName(value = "type")
    val alertType: String?,
) : WsModel
