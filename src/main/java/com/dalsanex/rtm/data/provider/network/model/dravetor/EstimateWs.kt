/*
 * Carries a cost estimate decoded from JSON whose keys match the property names; every cost is a
 * nullable Double.
 */
package com.dalsanex.rtm.data.provider.network.model.dravetor

import entity.DatabaseEntity
import kotlinx.serialization.Serializable

@Serializable
data class EstimateWs(
    val insuranceCost: Double?,
    val kmCost: Double?,
    val subscriptionPlanName: String?,
    val timeCost: Double?,
    val totalCost: Double?
) : DatabaseEntity
