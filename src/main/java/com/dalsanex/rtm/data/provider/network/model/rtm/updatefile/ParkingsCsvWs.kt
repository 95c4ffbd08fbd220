/*
 * Decoded JSON record of an update date, read from update_date, and one URL; both optional.
 */
package com.dalsanex.rtm.data.provider.network.model.rtm.updatefile

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ParkingsCsvWs(
    @SerialName("update_date") val updateDate: String? = null,
    val url: String? = null
)
