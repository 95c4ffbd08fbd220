/*
 * Serializable interstitial description whose snake_case keys map through SerialName to camelCase
 * properties; every field is nullable with a null default, so any key may be missing.
 */
package com.dalsanex.rtm.data.provider.network.model.hcnx.init

import entity.DatabaseEntity
import kotlinx.datetime.Instant as Timestamp
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Start and end dates decode as kotlinx-datetime Instants, so they must be ISO-8601 instant
 * strings, while interval stays raw text.
 */
@Serializable
data class InterstitialWs(
    @SerialName(value = "redirect") val redirect: String? = null,
    @SerialName(value = "end_date") val endDate: Timestamp? = null,
    @SerialName(value = "background_color") val backgroundColor: String? = null,
    @SerialName(value = "interval") val interval: String? = null,
    @SerialName(value = "id") val id: String? = null,
    @SerialName(value = "title") val title: String? = null,
    @SerialName(value = "url_image") val urlImage: String? = null,
    @SerialName(value = "start_date") val startDate: Timestamp? = null
) : DatabaseEntity
