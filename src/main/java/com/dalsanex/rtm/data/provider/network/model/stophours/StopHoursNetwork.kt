/*
 * Carries a network's code, id and name from stop-hours JSON, each read from its PascalCase key.
 */
package com.dalsanex.rtm.data.provider.network.model.stophours

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All three fields default to null, so absent keys decode without error.
 */
@Serializable
data class StopHoursNetwork(
    @SerialName("Code")
    val code: String? = null,
    @SerialName("Id")
    val id: Int? = null,
    @SerialName("Name")
    val name: String? = null
)
