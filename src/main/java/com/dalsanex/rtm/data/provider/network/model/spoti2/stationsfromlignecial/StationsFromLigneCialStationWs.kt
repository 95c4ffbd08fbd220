/*
 * Describes one decoded station entry. Every field is optional and defaults to null, and the line
 * name is read from the JSON key "nom_Ligne_Cial".
 */
package com.dalsanex.rtm.data.provider.network.model.spoti2.stationsfromlignecial

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class StationsFromLigneCialStationWs(
    val autoOrdo: Int? = null,
    val comLieu: String? = null,
    @SerialName("nom_Ligne_Cial")
    val nomLigneCial: String? = null,
    val nomPtReseau: String? = null,
    val sens: Int? = null
)
