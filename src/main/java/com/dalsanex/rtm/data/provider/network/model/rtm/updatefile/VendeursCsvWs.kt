/*
 * Holds an update date and two URLs decoded by kotlinx.serialization, each defaulting to null when
 * absent.
 */
package com.dalsanex.rtm.data.provider.network.model.rtm.updatefile

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class VendeursCsvWs(
    @SerialName("update_date")
    val updateDate: String? = null,
    val url: String? = null,
    val url1: String? = null
)
