/*
 * Holds an operator's code, id and name from the capitalized JSON keys; any key that is absent
 * leaves that property null.
 */
package com.dalsanex.rtm.data.provider.network.model.stophours

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class StopHoursOperator(
    @SerialName("Code")
    val code: String? = null,
    @SerialName("Id")
    val id: Int? = null,
    @SerialName("Name")
    val name: String? = null
)
