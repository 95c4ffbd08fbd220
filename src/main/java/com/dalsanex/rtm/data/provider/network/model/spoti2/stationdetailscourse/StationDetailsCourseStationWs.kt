/*
 * Serializable station entry holding two strings and a passage list; the list itself and each
 * element in it may be null.
 */
package com.dalsanex.rtm.data.provider.network.model.spoti2.stationdetailscourse

import entity.DatabaseEntity
import kotlinx.serialization.Serializable

@Serializable
data class StationDetailsCourseStationWs(
    val comLieu: String?,
    val nomPtReseau: String?,
    val passage: List<StationDetailsCoursePassageWs?>?,
) : DatabaseEntity
