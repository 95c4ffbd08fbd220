/*
 * Carries one coordinate pair as raw strings rather than numbers; either may be null.
 */
package com.dalsanex.rtm.data.provider.network.model.spoti3

import kotlinx.serialization.Serializable

@Serializable
data class LinesPointItem(
    val latitude: String? = null,
    val longitude: String? = null,
)
