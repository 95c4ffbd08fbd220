/*
 * Wraps the list of line entries; if the key is missing, the list decodes as null, not as an empty
 * list.
 */
package com.dalsanex.rtm.data.provider.network.model.spoti2.lignes

import kotlinx.serialization.Serializable

@Serializable
data class LignesResponseWs(
    val ligne: List<LignesLigneWs>? = null
)
