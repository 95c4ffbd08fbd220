/*
 * Parking record pairing descriptive fields with dyn- and global-prefixed capacity and
 * availability counts held as nullable Longs, so a missing count stays null rather than zero.
 * schedules is a plain string, while schedulesObj and detailZonesParking are mutable nullable
 * lists of ParkingScheduleDb and ParkingZoneDetailsDb that can be assigned after construction.
 */
package app.db.entity

import model.DbRecord

data class ParkingDb(
    val idWs: String,
    val rev: String,
    val dateTime: String,
    val levelId: String,
    val parkingCode: String,
    val parkingName: String,
    val capacity: Long?,
    val dynId: Long?,
    val dynLevel: Long?,
    val dynMode: String,
    val dynStatus: String,
    val dynCapacity: Long?,
    val dynAvailablePlaces: Long?,
    val globalMode: String,
    val globalStatus: String,
    val globalCapacity: Long?,
    val globalAvailablePlaces: Long?,
    val schedules: String,
    val address: String,
    val place: String,
    val longitude: Double,
    val latitude: Double,
    val correspondences: String,
    val monitored: Long?,
    val levels: Long?,
    val proximityStopsCodes: String,
    val desc: String,
    val photoUrl: String,
    val parkingOrder: Long?,
    var schedulesObj: List<ParkingScheduleDb>?,
    var detailZonesParking: List<ParkingZoneDetailsDb>?
) : DbRecord
