/*
 * Serializable stop entry holding a point id, a name and an order number, each nullable.
 */
package com.dalsanex.rtm.data.provider.network.model.spoti3

import kotlinx.serialization.Serializable

@Serializable
data class StopItem(

    val pointId: String? = null,

    val pointName: String? = null,

    val orderPoint: Int? = null

)
