/*
 * Outer envelope whose response sits under getListStationsResponse; it is null when absent, and
 * the class can be passed wherever a NetworkPoint is accepted.
 */
package com.dalsanex.rtm.data.provider.network.model.spoti2.liststations

import model.NetworkPoint
import kotlinx.serialization.Serializable

@Serializable
data class ListStationsWs(
    val getListStationsResponse: ListStationsResponseWs? = null
) : NetworkPoint
