/*
 * Holds one line's operator reference, public code, mode and subtype as nullable strings, each
 * left null when its key is missing.
 */
package com.dalsanex.rtm.data.provider.network.model.spoti3

import kotlinx.serialization.Serializable

@Serializable
data class LinesOperatorItem(
    val operatorRef: String? = null,
    val linePublicCode: String? = null,
    val lineMode: String? = null,
    val lineSubTypeLine: String? = null,
)
