package com.dalsanex.rtm.data.provider.network.model.hcnx.events

import com.dalsanex.rtm.data.provider.network.model.spoti2.alertestrafic.AlertesAffectedLineWs
import com.dalsanex.rtm.data.provider.network.model.spoti2.alertestrafic.AlertesAffectedParkingWs
import app.events.EventSubscriber
import kotlinx.datetime.Instant as c_2
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON keys "start" and "end" fill startDate and endDate. Absent lines or parkings decode as
 * empty lists rather than null, while the other fields may be null.
 */
@Serializable
data class EventWs(
    val situationRef: String?,
    val title: String?,
    val message: String?,
    val lines: List<AlertesAffectedLineWs> = listOf(),
    val parkings: List<AlertesAffectedParkingWs> = listOf(),
    @SerialName(value = "start")
    val startDate: c_2?,
    @SerialName(value = "end")
    val endDate: c_2?,
    val type: String?
) : EventSubscriber
