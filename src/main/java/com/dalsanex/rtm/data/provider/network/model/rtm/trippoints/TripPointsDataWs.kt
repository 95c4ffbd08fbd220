/*
 * Describes one trip point from the network, with optional identity, coordinates and nested
 * objects, each null when absent.
 */
package com.dalsanex.rtm.data.provider.network.model.rtm.trippoints

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import model.WsModel

@Serializable
data class TripPointsDataWs(
    val id: String? = null,
    val label: String? = null,
    val name: String? = null,
    val type: String? = null,
    @SerialName("lat")
    val latitude: Double? = null,
    @SerialName("lon")
    val longitude: Double? = null,
    val stopArea: TripPointStopAreaWs? = null,
    val address: TripPointsLocalityWs? = null,
    val park: TripPointsLocalityWs? = null,
) : WsModel
