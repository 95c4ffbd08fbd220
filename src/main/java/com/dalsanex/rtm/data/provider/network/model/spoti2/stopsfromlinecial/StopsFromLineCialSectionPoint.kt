/*
 * One section point with two name strings and an integer order, each possibly null.
 */
package com.dalsanex.rtm.data.provider.network.model.spoti2.stopsfromlinecial

import kotlinx.serialization.Serializable

@Serializable
data class StopsFromLineCialSectionPoint(
    val name: String?,
    val nomPtReseau: String?,
    val order: Int?,
)
