/*
 * Holds one parking zone row's fields, each nullable, as a DbRecord.
 */
package app.db.entity

import model.DbRecord

data class ParkingZoneDetailsDb(
    val zone: String?,
    val active: Int?,
    val capacite: Int?,
    val status: String?,
    val free: Int?,
    val total: Int?
) : DbRecord
