/*
 * Top-level response holding the body plus textual and numeric status codes; every field defaults
 * to null, so missing keys decode without error.
 */
package com.dalsanex.rtm.data.provider.network.model.spoti3

import entity.DatabaseEntity
import kotlinx.serialization.Serializable

@Serializable
data class TheoreticalSchedulesResponseWs(
    val body: TheoreticalBody? = null,
    val statusCode: String? = null,
    val statusCodeValue: Int? = null
) : DatabaseEntity
