package station

import entity.DatabaseEntity

/**
 * A self-service bike station as the database stores it (BikeDb), the source of TordaLioVo.
 */
interface TordaLioState : DatabaseEntity {
    val id: Long
    val number: Long
    val contractName: String
    val name: String
    val address: String
    val latitude: Double
    val longitude: Double
    val banking: Long
    val bonus: Long
    val bikeStands: Long
    val availableBikeStands: Long
    val availableBikes: Long
    val status: String
    val lastUpdate: Long
}
