/*
 * Describes one station entry; every property defaults to null, so a missing key decodes to null
 * rather than failing. Latitude and longitude arrive as strings and must be parsed before numeric
 * use.
 */
package com.dalsanex.rtm.data.provider.network.model.spoti2.liststations

import kotlinx.serialization.Serializable

@Serializable
data class ListStationsStationWs(
    val comLieu: String? = null,
    val latitude: String? = null,
    val lignes: List<ListStationsLigneWs>? = null,
    val longitude: String? = null,
    val nomPoint16: String? = null,
    val nomPoint24: String? = null,
    val nomPtReseau: String? = null,
    val sens: String? = null,
    val type: Int? = null
)
