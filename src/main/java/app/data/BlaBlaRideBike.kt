/*
 * Holds one bike's position, its reserved and disabled flags and a Long battery value; toString
 * lists all six properties in declared order.
 */
package app.data

data class BlaBlaRideBike(
    val id: String,
    val latitude: Double,
    val longitude: Double,
    val isReserved: Boolean,
    val isDisabled: Boolean,
    val battery: Long
){
    override fun toString(): String {
        return """
    |BlaBlaRideBike [
    |  id: $id
    |  latitude: $latitude
    |  longitude: $longitude
    |  isReserved: $isReserved
    |  isDisabled: $isDisabled
    |  battery: $battery
    |]
  """.trimMargin()
    }
}
