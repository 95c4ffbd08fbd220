/*
 * Pairs that vehicles body with numeric and text status codes, each field null when missing from
 * the JSON.
 */
package com.dalsanex.rtm.data.provider.network.model.spoti3

import model.WsModel
import kotlinx.serialization.Serializable

@Serializable
data class VehiculesByLignesResponseWs(
    val statusCodeValue: Int? = null,
    val body: VehiculesByLignesBody? = null,
    val statusCode: String? = null
): WsModel
