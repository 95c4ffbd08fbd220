/*
 * One row of a serialized price listing, with its JSON field "value" decoded into the price
 * payload.
 */
package com.dalsanex.rtm.data.provider.network.model.spoti2.tarifs

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PriceRowWs(
    val id: String?,
    val key: String?,
    @SerialName("value")
    val priceValueWs: PriceValueWs?
)
