/*
 * Describes one stop place in a trip-planning JSON response, decoded with kotlinx.serialization.
 * Every field is optional, so a missing key takes its default rather than failing.
 */
package com.dalsanex.rtm.data.provider.network.model.rtm.plantrip

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing wheelChairAccess key decodes as false, while the other fields become null.
 */
@Serializable
data class PlanTripStopPlaceWs(
    @SerialName("access")
    val access: PlanTripAccessWs? = null,
    @SerialName("cityCode")
    val cityCode: String? = null,
    @SerialName("cityName")
    val cityName: String? = null,
    @SerialName("id")
    val id: String? = null,
    @SerialName("name")
    val name: String? = null,
    @SerialName("position")
    val position: PlanTripPositionWs? = null,
    @SerialName("wheelChairAccess")
    val wheelChairAccess: Boolean? = false
)
