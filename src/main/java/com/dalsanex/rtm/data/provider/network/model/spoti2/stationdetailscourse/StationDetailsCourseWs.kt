/*
 * Top-level serializable wrapper whose single nullable field carries a
 * GetStationDetailsCourseResponse, so a null payload still decodes.
 */
package com.dalsanex.rtm.data.provider.network.model.spoti2.stationdetailscourse

import entity.DatabaseEntity
import kotlinx.serialization.Serializable

@Serializable
data class StationDetailsCourseWs(
    val getStationDetailsCourseResponse: GetStationDetailsCourseResponse?,
) : DatabaseEntity
