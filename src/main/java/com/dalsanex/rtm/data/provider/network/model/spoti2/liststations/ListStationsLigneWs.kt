/*
 * Holds one deserialized record of eight fields, each defaulting to null, so kotlinx.serialization
 * accepts JSON that omits any of them; property names serve as the JSON keys.
 */
package com.dalsanex.rtm.data.provider.network.model.spoti2.liststations

import kotlinx.serialization.Serializable

@Serializable
data class ListStationsLigneWs(
    val estPrevue: String? = null,
    val ligneCialFromStation: String? = null,
    val nomLigne: String? = null,
    val numLigne: String? = null,
    val numTrajet: String? = null,
    val sensDeCirculation: Int? = null,
    val subtypeLigne: String? = null,
    val typeLigne: Int? = null,
)
