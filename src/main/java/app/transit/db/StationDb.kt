/*
 * Holds one station as a NetworkPoint with Double coordinates; only shortName may be null.
 */
package app.transit.db

import model.NetworkPoint

data class StationDb(
    val id: Long,
    val ptNetworkName: String,
    val place: String,
    val longitude: Double,
    val latitude: Double,
    val type: Long,
    val operator: String,
    val shortName: String?,
    val wheelChairAccess: Boolean,
    val lineName: String
) : NetworkPoint
