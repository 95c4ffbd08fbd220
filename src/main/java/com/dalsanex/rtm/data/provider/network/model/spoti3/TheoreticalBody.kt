/*
 * Wraps one JSON field as a nullable list whose items may also be null, so absent or partial data
 * still decodes.
 */
package com.dalsanex.rtm.data.provider.network.model.spoti3

import entity.DatabaseEntity
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TheoreticalBody(
    @SerialName("getHorairesTheoriqueMultiByPoint")
    val getHorairesTheoriqueMultiByPoint: List<GetHorairesTheoriqueMultiByPointItem?>? = null
) : DatabaseEntity
