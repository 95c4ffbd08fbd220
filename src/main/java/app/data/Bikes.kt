/*
 * Holds one bike station snapshot: counts and the banking and bonus values are Long, the position
 * is a latitude and longitude pair, and lastUpdate is also a Long.
 */
package app.data

data class Bikes (
    val id: Long,
    val number: Long,
    val contractName: String,
    val name: String,
    val address: String,
    val latitude: Double,
    val longitude: Double,
    val banking: Long,
    val bonus: Long,
    val bikeStands: Long,
    val availableBikeStands: Long,
    val availableBikes: Long,
    val status: String,
    val lastUpdate: Long
){
     /**
      * Replaces the generated data-class toString so each of the fourteen properties appears on
      * its own indented line.
      */
     override fun toString(): String {
         return """
  |Bikes [
  |  id: $id
  |  number: $number
  |  contractName: $contractName
  |  name: $name
  |  address: $address
  |  latitude: $latitude
  |  longitude: $longitude
  |  banking: $banking
  |  bonus: $bonus
  |  bikeStands: $bikeStands
  |  availableBikeStands: $availableBikeStands
  |  availableBikes: $availableBikes
  |  status: $status
  |  lastUpdate: $lastUpdate
  |]
  """.trimMargin()
    }
}
