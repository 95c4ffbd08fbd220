/*
 * Describes a company entry in a stop-hours response by code, numeric id and name.
 */
package com.dalsanex.rtm.data.provider.network.model.stophours

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent keys leave the matching field null.
 */
@Serializable
data class StopHoursCompany(
    @SerialName("Code") val code: String? = null,
    @SerialName("Id") val id: Int? = null,
    @SerialName("Name") val name: String? = null
)
