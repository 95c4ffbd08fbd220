/*
 * Serializable response wrapper with a numeric status, a text status and a station details body,
 * each optional.
 */
package com.dalsanex.rtm.data.provider.network.model.spoti3

import entity.DatabaseEntity
import kotlinx.serialization.Serializable

@Serializable
data class StationDetailsMultiByPointRefResponseWs(

	val statusCodeValue: Int? = null,

	val body: StationDetailsBody? = null,

	val statusCode: String? = null

) : DatabaseEntity
