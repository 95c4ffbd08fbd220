/*
 * Serializable body holding station detail items under the key
 * getStationDetailsMultiByLinePublicCode; it also implements DatabaseEntity.
 */
package com.dalsanex.rtm.data.provider.network.model.spoti3

import entity.DatabaseEntity
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class StationDetailsBody(
    @SerialName("getStationDetailsMultiByLinePublicCode")
    val getStationDetailsMultiByLinePublicCode: List<StationDetailsItem>? = null,
) : DatabaseEntity
