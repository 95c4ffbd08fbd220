/*
 * Maps one bike-station record from a serialized payload onto a BicycleStationState, with each
 * field defaulting to null when the payload omits it. Coordinates come nested through
 * BikePositionWs.
 */
package com.dalsanex.rtm.data.provider.network.model.jcdecaux.bikes

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import model.BicycleStationState

@Serializable
data class BikeWs(
    @SerialName("number")
    val number: Int? = null,

    @SerialName("bike_stands")
    val bikeStands: Int? = null,

    @SerialName("address")
    override val address: String? = null,

    @SerialName("available_bikes")
    override val availableBikes: Int? = null,

    @SerialName("bonus")
    override val bonus: Boolean? = null,

    @SerialName("last_update")
    val lastUpdate: Long? = null,

    @SerialName("name")
    override val name: String? = null,

    @SerialName("contract_name")
    val contractName: String? = null,

    @SerialName("position")
    val position: BikePositionWs? = null,

    @SerialName("available_bike_stands")
    val availableBikeStands: Int? = null,

    @SerialName("banking")
    val banking: Boolean? = null,

    @SerialName("status")
    val status: String? = null,

    ) : BicycleStationState {
    /**
     * Returns true only when every field, including both coordinates, is non-null; for example, a
     * record lacking only status returns false.
     */
    override fun isComplete(): Boolean {
        // position.lat needs no safe call because the earlier position?.lng != null check
        // smart-casts position to non-null.
        return number != null && address != null && bonus != null && bikeStands != null && availableBikes != null && lastUpdate != null && name != null && contractName != null && position?.lng != null && position.lat != null && availableBikeStands != null && banking != null && status != null
    }
}
