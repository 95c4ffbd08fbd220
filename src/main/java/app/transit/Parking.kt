/*
 * Holds one parking record: identity fields, a dyn-prefixed and a global-prefixed group of mode,
 * status, capacity and available places, then schedules, location and display fields. Counts are
 * nullable Longs, while longitude and latitude are non-null Doubles, and the whole record renders
 * as a labelled multi-line block.
 */
package app.transit

/**
 * Equality compares all twenty-nine properties, so two records that differ only in rev or dateTime
 * are unequal.
 */
data class Parking(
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
    val parkingOrder: Long?
) {
    /**
     * Prints one line per field in declaration order; a missing capacity appears as "capacity:
     * null", and a longitude of 4.83 prints as "longitude: 4.83".
     */
    override fun toString(): String = """
  |Parking [
  |  idWs: $idWs
  |  rev: $rev
  |  dateTime: $dateTime
  |  levelId: $levelId
  |  parkingCode: $parkingCode
  |  parkingName: $parkingName
  |  capacity: $capacity
  |  dynId: $dynId
  |  dynLevel: $dynLevel
  |  dynMode: $dynMode
  |  dynStatus: $dynStatus
  |  dynCapacity: $dynCapacity
  |  dynAvailablePlaces: $dynAvailablePlaces
  |  globalMode: $globalMode
  |  globalStatus: $globalStatus
  |  globalCapacity: $globalCapacity
  |  globalAvailablePlaces: $globalAvailablePlaces
  |  schedules: $schedules
  |  address: $address
  |  place: $place
  |  longitude: $longitude
  |  latitude: $latitude
  |  correspondences: $correspondences
  |  monitored: $monitored
  |  levels: $levels
  |  proximityStopsCodes: $proximityStopsCodes
  |  desc: $desc
  |  photoUrl: $photoUrl
  |  parkingOrder: $parkingOrder
  |]
  """.trimMargin()
}
