/*
 * Wraps the getLinesMulti list; the list and each of its entries may be null.
 */
package com.dalsanex.rtm.data.provider.network.model.spoti3

import kotlinx.serialization.Serializable

@Serializable
data class ListLinesBody(
    val getLinesMulti: List<GetListLinesMultiItem?>? = null,
)
