/*
 * Serializable description of a line (identifiers, color, mode and subtype) with nested line
 * points; each field is nullable and defaults to null.
 */
package com.dalsanex.rtm.data.provider.network.model.spoti3

import kotlinx.serialization.Serializable

@Serializable
data class LinesItem(
    val lineRef: String? = null,
    val linePublicCode: String? = null,
    val lineColorValue: String? = null,
    val lineMode: String? = null,
    val lineSubTypeLine: String? = null,
    val linesPoints: LinesPointsItem? = null
)
