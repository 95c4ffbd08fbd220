/*
 * Decodes one stop of a course, keeping arrival and departure times as unparsed nullable strings.
 */
package com.dalsanex.rtm.data.provider.network.model.spoti2.garviTor

import kotlinx.serialization.Serializable

@Serializable
data class GarviTorStation(
    val heurePassageArriveeTheorique: String?,
    val heurePassageDepartTheorique: String?,
    val nomPtReseau: String?,
)
