package com.dalsanex.rtm.data.provider.network.model.rtm.plantrip

import datetime.DateTime
import kotlinx.serialization.Serializable
import serializer.DateTimeSerializer

/**
 * Every field defaults to null, so absent keys decode without error; time is parsed through
 * DateTimeSerializer.
 */
@Serializable
internal data class PlanTripDepartureWs(
    val site: PlanTripSiteWs? = null,
    val stopPlace: PlanTripStopPlaceWs? = null,
    @Serializable(with = DateTimeSerializer::class)
    val time: DateTime? = null,
)
