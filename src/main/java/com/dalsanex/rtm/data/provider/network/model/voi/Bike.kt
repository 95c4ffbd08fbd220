/*
 * Describes one bike entry decoded by kotlinx.serialization and typed as a Vehicle.
 */
package com.dalsanex.rtm.data.provider.network.model.voi

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import model.WsModel as Vehicle

/**
 * The reserved and disabled flags decode as Int, not Boolean.
 */
@Serializable
data class Bike(
    @SerialName("bike_id")
    val bikeId: String?,
    @SerialName("is_reserved")
    val isReserved: Int?,
    @SerialName("is_disabled")
    val isDisabled: Int?,
    val lat: Double?,
    val lon: Double?,
    val battery: Int?
) : Vehicle {

}
