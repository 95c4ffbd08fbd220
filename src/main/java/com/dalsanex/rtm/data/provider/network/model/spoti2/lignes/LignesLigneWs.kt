/*
 * Decodes one line entry with its colour, subtype, numeric type and list of points; every field
 * defaults to null, so any JSON key may be absent.
 */
package com.dalsanex.rtm.data.provider.network.model.spoti2.lignes

import kotlinx.serialization.Serializable

@Serializable
data class LignesLigneWs(
    val couleur: String? = null,
    val pts: List<LignesPtWs>? = null,
    val subtypeLigne: String? = null,
    val type: Int?= null
)
