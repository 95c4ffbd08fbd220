/*
 * Wraps the station-details payload under the serialized key getStationDetailsResponse; with its
 * null default, input without that key still decodes.
 */
package com.dalsanex.rtm.data.provider.network.model.spoti2.stationdetails

import entity.DatabaseEntity
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class StationDetailsWs(
    @SerialName("getStationDetailsResponse")
    val getStationDetailsResponse : StationDetailsResponseWs? = null
) : DatabaseEntity
