/*
 * Immutable data class carrying a station record's identity, location, stand and bike counts,
 * status and last update, exposed through the TordaLioState interface.
 */
package app.bike

import station.TordaLioState

/**
 * Equality, hashing, copy and toString come from the data class and cover all fourteen properties.
 */
data class BikeDb(
    override val id: Long,
    override val number: Long,
    override val contractName: String,
    override val name: String,
    override val address: String,
    override val latitude: Double,
    override val longitude: Double,
    override val banking: Long,
    override val bonus: Long,
    override val bikeStands: Long,
    override val availableBikeStands: Long,
    override val availableBikes: Long,
    override val status: String,
    override val lastUpdate: Long
) : TordaLioState
