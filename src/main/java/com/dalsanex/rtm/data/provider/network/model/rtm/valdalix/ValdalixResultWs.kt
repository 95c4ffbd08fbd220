/*
 * Decodes a paged result whose JSON key total_rows maps to totalRows, alongside offset and a list
 * of EscalatorItemWs rows; each field is null when its key is absent.
 */
package com.dalsanex.rtm.data.provider.network.model.rtm.valdalix

import model.EmptyModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ValdalixResultWs(
    val offset: Int? = null,
    @SerialName("total_rows") val totalRows: Int? = null,
    val rows: List<EscalatorItemWs>? = null
) : EmptyModel
