/*
 * Decodes a payload holding a list of TrickWs entries and a list of integer ids read from
 * "remove_tricks_id".
 */
package com.dalsanex.rtm.data.provider.network.model.hcnx.tricks

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.events.EventRelay

/**
 * Both lists default to null, so either key may be absent.
 */
@Serializable
data class TricksWs(
    @SerialName("tricks")
    val tricks : List<TrickWs>? = null,
    @SerialName("remove_tricks_id")
    val removeTricksId : List<Int>? = null
) : EventRelay
