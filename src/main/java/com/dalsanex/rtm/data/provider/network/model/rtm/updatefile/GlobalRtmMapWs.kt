/*
 * Decodes a map entry from JSON with an update date and up to four URLs, each null when its key is
 * absent.
 */
package com.dalsanex.rtm.data.provider.network.model.rtm.updatefile

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GlobalRtmMapWs(
    @SerialName("update_date")
    val updateDate: String? = null,
    @SerialName("url1")
    val url1: String? = null,
    @SerialName("url2")
    val url2: String? = null,
    @SerialName("url3")
    val url3: String? = null,
    @SerialName("url4")
    val url4: String? = null
)
