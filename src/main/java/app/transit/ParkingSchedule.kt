/*
 * Links a schedule string to a parking and a day; every field may be null.
 */
package app.transit

data class ParkingSchedule(val idParking: String?, val day: Long?, val schedule: String?) {
    override fun toString(): String = """
  |ParkingSchedule [
  |  idParking: $idParking
  |  day: $day
  |  schedule: $schedule
  |]
  """.trimMargin()
}
