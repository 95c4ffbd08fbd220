/*
 * Decoded JSON record of an update date and two URLs, url and url1; absent keys become null.
 */
package com.dalsanex.rtm.data.provider.network.model.rtm.updatefile

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TarifsCsvWs(
    @SerialName("update_date") val updateDate: String? = null,
    val url: String? = null,
    val url1: String? = null

)
