/*
 * Models one station-details payload: an optional comLieu string and an optional passage list,
 * each null when absent.
 */
package com.dalsanex.rtm.data.provider.network.model.spoti2.stationdetails

import entity.DatabaseEntity
import kotlinx.serialization.Serializable

@Serializable
data class StationDetailsResponseWs(
    val comLieu : String? = null,
    val passage : List<StationDetailsPassageWs>? = null
) : DatabaseEntity
