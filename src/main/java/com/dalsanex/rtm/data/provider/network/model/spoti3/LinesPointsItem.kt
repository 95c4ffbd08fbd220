/*
 * Groups forward and return coordinate lists, where each list and each of its entries may be null.
 */
package com.dalsanex.rtm.data.provider.network.model.spoti3

import kotlinx.serialization.Serializable

@Serializable
data class LinesPointsItem(
    val forwardPoints: List<LinesPointItem?>? = null,
    val returnPoints: List<LinesPointItem?>? = null,
)
