/*
 * Holds one point's lg and lt values as nullable strings rather than numbers.
 */
package com.dalsanex.rtm.data.provider.network.model.spoti2.lignes

import kotlinx.serialization.Serializable

@Serializable
data class LignesPtWs(
    val lg: String?= null,
    val lt: String?= null
)
