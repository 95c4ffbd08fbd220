/*
 * One parking schedule entry: parking id, day and schedule text, all nullable.
 */
package app.db.entity

import entity.DatabaseEntity

data class ParkingScheduleDb(
    val idParking: String?,
    val day: Long?,
    val schedule: String?
) : DatabaseEntity
