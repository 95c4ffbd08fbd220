/*
 * Top-level serialized price response: an offset, a total row count and a nullable list of
 * possibly null rows, typed as a DatabaseEntity.
 */
package com.dalsanex.rtm.data.provider.network.model.spoti2.tarifs

import entity.DatabaseEntity
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PriceWs(
    val offset: Int?,
    @SerialName("rows")
    val priceRowWs: List<PriceRowWs?>?,
    @SerialName("total_rows")
    val totalRows: Int?
) : DatabaseEntity
