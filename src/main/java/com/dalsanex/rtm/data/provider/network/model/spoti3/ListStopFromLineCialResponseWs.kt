/*
 * Decodes a response carrying a numeric status code, a text status code and a stop-list body.
 */
package com.dalsanex.rtm.data.provider.network.model.spoti3

import entity.DatabaseEntity
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so absent JSON keys still decode.
 */
@Serializable
data class ListStopFromLineCialResponseWs(
    @SerialName("statusCodeValue")
    val statusCodeValue: Int? = null,

    @SerialName("body")
    val body: ListStopBody? = null,

    @SerialName("statusCode")
    val statusCode: String? = null,

) : DatabaseEntity
