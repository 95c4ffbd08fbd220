/*
 * Holds the decoded station list of a list-stations response; the list stays null when the key is
 * absent.
 */
package com.dalsanex.rtm.data.provider.network.model.spoti2.liststations

import kotlinx.serialization.Serializable

@Serializable
data class ListStationsResponseWs(
    val station: List<ListStationsStationWs>? = null
)
