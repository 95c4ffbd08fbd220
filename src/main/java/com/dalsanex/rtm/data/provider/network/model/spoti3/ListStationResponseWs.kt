/*
 * Deserializable station-list response: numeric and text status plus an optional ListStationBody,
 * each field null when absent, exposed as NetworkPoint.
 */
package com.dalsanex.rtm.data.provider.network.model.spoti3

import model.NetworkPoint
import kotlinx.serialization.Serializable

@Serializable
data class ListStationResponseWs(
    val statusCodeValue: Int? = null,
    val body: ListStationBody? = null,
    val statusCode: String? = null
): NetworkPoint
