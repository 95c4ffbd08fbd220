/*
 * Models one record decoded from JSON, mapping four nullable string fields to same-named keys, and
 * marks it as a DatabaseEntity.
 */
package com.dalsanex.rtm.data.provider.network.model.rtm.specificlines

import entity.DatabaseEntity
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so JSON objects that lack any of these keys still decode.
 */
@Serializable
data class SpecificLineWs(
    @SerialName("colorline")
    val colorline: String? = null,
    @SerialName("lepiloteid")
    val lepiloteid: String? = null,
    @SerialName("rtmline")
    val rtmline: String? = null,
    @SerialName("type")
    val type: String? = null,
) : DatabaseEntity
