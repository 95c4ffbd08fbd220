/*
 * Decodes metadata with cache level, function and request strings, each nullable and without a
 * default.
 */
package com.dalsanex.rtm.data.provider.network.model.spoti2.alertestrafic

import kotlinx.serialization.Serializable

@Serializable
data class AlertesMetaWs(
    val cacheLevel: String?,
    val function: String?,
    val req: String?,
)
