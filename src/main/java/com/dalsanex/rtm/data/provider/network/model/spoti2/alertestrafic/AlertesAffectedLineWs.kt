/*
 * Describes one affected line: the JSON key "id" fills lineRef, and a missing type decodes as an
 * empty string.
 */
package com.dalsanex.rtm.data.provider.network.model.spoti2.alertestrafic

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AlertesAffectedLineWs(
    @SerialName("id")
    val lineRef: String?,
    val operator: String?,
    val type:String? = "",
    val publicCode: String?,
)
