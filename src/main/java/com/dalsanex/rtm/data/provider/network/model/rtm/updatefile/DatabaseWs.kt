/*
 * Decodes a database entry of update date and URL from JSON; absent keys become null.
 */
package com.dalsanex.rtm.data.provider.network.model.rtm.updatefile

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DatabaseWs(
    @SerialName("update_date")
    val updateDate: String? = null,
    @SerialName("url")
    val url: String? = null
)
