/*
 * Describes a kotlinx-serialized web-service response carrying trip point places and a status
 * code.
 */
package com.dalsanex.rtm.data.provider.network.model.rtm.trippoints

import model.WsModel
import kotlinx.serialization.Serializable

/**
 * All fields default to null, so decoding tolerates any of them being absent; private ones are
 * still serialized.
 */
@Serializable
data class TripPointsResponseWs(
    private val timestamp: String? = null,
    val places: List<TripPointsDataWs>? = null,
    val statusCode: Int? = null,
    private val id: String? = null,
) : WsModel
