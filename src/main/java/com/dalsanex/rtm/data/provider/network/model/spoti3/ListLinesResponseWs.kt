/*
 * Deserializable response for a lines list: numeric and text status plus an optional body, each
 * null when absent, typed as Line.
 */
package com.dalsanex.rtm.data.provider.network.model.spoti3

import model.Line
import kotlinx.serialization.Serializable

@Serializable
data class ListLinesResponseWs(
    val statusCodeValue: Int? = null,
    val body: ListLinesBody? = null,
    val statusCode: String? = null
):Line
