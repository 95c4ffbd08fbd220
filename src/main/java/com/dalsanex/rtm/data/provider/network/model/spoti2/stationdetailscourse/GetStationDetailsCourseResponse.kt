/*
 * Models a course response as a nullable list of station entries, where each entry may itself be
 * null.
 */
package com.dalsanex.rtm.data.provider.network.model.spoti2.stationdetailscourse

import entity.DatabaseEntity
import kotlinx.serialization.Serializable

@Serializable
data class GetStationDetailsCourseResponse(
    val station : List<StationDetailsCourseStationWs?>?
) : DatabaseEntity
