/*
 * Decodes one planned-trip departure from JSON, with each field left null when its key is absent.
 */
package com.dalsanex.rtm.data.provider.network.model.rtm.plantrip

import kotlinx.datetime.Instant as DateTime
import kotlinx.serialization.Serializable
import kotlinx.datetime.serializers.InstantIso8601Serializer as DateTimeSerializer

/**
 * The time is read and written as an ISO-8601 instant string.
 */
@Serializable
data class PlanTripDepartureWs(
    val site: PlanTripSiteWs? = null,
    val stopPlace: PlanTripStopPlaceWs? = null,
    @Serializable(with = DateTimeSerializer::class)
    val time: DateTime? = null,
)
