/*
 * Wraps an optional list of entries, left null when the key is absent.
 */
package com.dalsanex.rtm.data.provider.network.model.spoti3

import kotlinx.serialization.Serializable

@Serializable
data class AccessibilitiesItem(
    val accessibilities: List<AccessibilitiesDetailItem>? = null,
)
