/*
 * Carries a direction's id and name, both null when missing from the payload.
 */
package com.dalsanex.rtm.data.provider.network.model.rtm.plantrip

import kotlinx.serialization.Serializable

@Serializable
data class PlanTripDirectionWs(
    val id: String? = null,
    val name: String? = null,
)
