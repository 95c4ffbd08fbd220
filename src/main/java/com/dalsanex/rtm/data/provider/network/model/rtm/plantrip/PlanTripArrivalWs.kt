package com.dalsanex.rtm.data.provider.network.model.rtm.plantrip

import kotlinx.datetime.Instant as c_2
import kotlinx.datetime.serializers.InstantIso8601Serializer as a_2
import kotlinx.serialization.Serializable

/**
 * The time field decodes through the a_2 serializer, and any absent field stays null.
 */
@Serializable
data class PlanTripArrivalWs(
    val stopPlace: PlanTripStopPlaceWs? = null,
    val site: PlanTripSiteWs? = null,
    @Serializable(a_2::class)
    val time: c_2? = null,
)
