/*
 * Database entity for one vehicle record; longitude and latitude are Double, every other number is
 * Long.
 */
package vehicle.db

import entity.DatabaseEntity

data class TotemVehiculeDb(
    val id: Long,
    val imat: String,
    val batteryLevel: Long,
    val isCharging: Long,
    val ble: Long,
    val privilegeAmount: Long,
    val autonomy: Long,
    val longitude: Double,
    val latitude: Double,
    val timestamp: Long
) : DatabaseEntity
