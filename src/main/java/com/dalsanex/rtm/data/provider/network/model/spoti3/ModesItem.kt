/*
 * Serializable wrapper holding an optional list of line items under the JSON key lines.
 */
package com.dalsanex.rtm.data.provider.network.model.spoti3

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ModesItem(
    @SerialName("lines") val lines: List<LinesItem>? = null,
)
