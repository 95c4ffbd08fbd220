/*
 * Serializable operator data; both fields default to null when keys are absent.
 */
package com.dalsanex.rtm.data.provider.network.model.rtm.plantrip

import kotlinx.serialization.Serializable

@Serializable
data class PlanTripOperatorWs(
    val id: String? = null,
    val name: String? = null,
)
