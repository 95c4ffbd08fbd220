/*
 * Serializable holder of two optional URLs and a version; absent fields decode as null.
 */
package com.dalsanex.rtm.data.provider.network.model.rtm.updatefile

import kotlinx.serialization.Serializable

@Serializable
data class
TheoricScheduleInPdfWs(
    val url: String? = null,
    val url1: String? = null,
    val version: Int? = null

)
