/*
 * Decoded JSON record of an update date and two URLs; absent keys decode to null.
 */
package com.dalsanex.rtm.data.provider.network.model.rtm.updatefile

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class KotlinBddWs(
    @SerialName("update_date") val updateDate: String? = null,
    val url: String? = null,
    val url2: String? = null
)
