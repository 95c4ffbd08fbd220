package com.dalsanex.rtm.data.provider.network.model.rtm.plantrip

import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.Serializable

/**
 * The time field decodes through the InstantIso8601Serializer serializer, and any absent field stays null.
 */
@Serializable
data class PlanTripArrivalWs(
    val stopPlace: PlanTripStopPlaceWs? = null,
    val site: PlanTripSiteWs? = null,
    @Serializable(InstantIso8601Serializer::class)
    val time: Instant? = null,
)
