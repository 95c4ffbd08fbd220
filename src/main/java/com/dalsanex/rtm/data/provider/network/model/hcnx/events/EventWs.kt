/*
 * Models one disruption event decoded from JSON, with its affected lines and parkings and a start
 * and end time.
 */
package com.dalsanex.rtm.data.provider.network.model.hcnx.events

import com.dalsanex.rtm.data.provider.network.model.spoti2.alertestrafic.AlertesAffectedLineWs
import com.dalsanex.rtm.data.provider.network.model.spoti2.alertestrafic.AlertesAffectedParkingWs
import app.events.EventSubscriber
import kotlinx.datetime.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON keys "start" and "end" fill startDate and endDate as Instant values. Lines and parkings
 * default to empty lists when absent, so they are never null.
 */
@Serializable
data class EventWs(
    val situationRef: String?,
    val title: String?,
    val message: String?,
    val lines: List<AlertesAffectedLineWs> = listOf(),
    val parkings: List<AlertesAffectedParkingWs> = listOf(),
    @SerialName(value = "start")
    val startDate: Instant?,
    @SerialName(value = "end")
    val endDate: Instant?,
    val type: String?
) : EventSubscriber
