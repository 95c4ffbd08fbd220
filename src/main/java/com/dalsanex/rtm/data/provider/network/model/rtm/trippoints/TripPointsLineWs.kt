/*
 * Serializable line record for the network layer; every field is nullable and defaults to null, so
 * keys missing from the payload decode as null.
 */
package com.dalsanex.rtm.data.provider.network.model.rtm.trippoints

import kotlinx.serialization.Serializable
import model.WsModel

@Serializable
data class TripPointsLineWs(
    val id: String? = null,
    val ttsName: String? = null,
    val mode: String? = null,
    val sName: String? = null,
    val lName: String? = null,
    val color: String? = null
) : WsModel
