/*
 * Decodes an app-update JSON entry; every field is optional, so missing keys still decode.
 */
package com.dalsanex.rtm.data.provider.network.model.rtm.updatefile

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An absent show_popup key yields 0, not null.
 */
@Serializable
data class AppAvailableUpdateWs(
    @SerialName("build")
    val build: Int? = null,
    @SerialName("build_name")
    val buildName: String? = null,
    @SerialName("description")
    val desc: String? = null,
    @SerialName("show_popup")
    val showPopup: Int? = 0,
    @SerialName("url")
    val url: String? = null
)
