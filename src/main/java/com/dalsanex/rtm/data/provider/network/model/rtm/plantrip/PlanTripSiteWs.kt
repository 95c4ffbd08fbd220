/*
 * Decodes a trip site from JSON; every field defaults to null, so a missing key leaves null
 * instead of failing decoding.
 */
package com.dalsanex.rtm.data.provider.network.model.rtm.plantrip

import kotlinx.serialization.Serializable

@Serializable
data class PlanTripSiteWs(
    val cityCode: String? = null,
    val cityName: String? = null,
    val id: String? = null,
    val name: String? = null,
    val position: PlanTripPositionWs? = null,
    val access: PlanTripAccessWs? = null,
)
