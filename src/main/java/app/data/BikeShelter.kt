/*
 * Holds one bike shelter record: a Long id and latitude and longitude as doubles, with every other
 * attribute, including capacity and dateTime, kept as a non-null string.
 */
package app.data

/**
 * As a data class, equals and hashCode cover all seventeen constructor properties, so two shelters
 * differ if any single string differs.
 */
data class BikeShelter (
    val id: Long,
    val idBikeShelter: String,
    val address: String,
    val capacity: String,
    val proximityStopCodes: String,
    val correspondence: String,
    val dateTime: String,
    val latitude: Double,
    val place: String,
    val longitude: Double,
    val name: String,
    val shelterOrder: String,
    val resume: String,
    val rev: String,
    val title: String,
    val subTitle: String,
    val desc: String
){
     override fun toString(): String {
         // trimMargin removes the blank opening and closing lines and the indentation before each
         // '|', so the text starts at "BikeShelter [" with fields indented two spaces.
         return """
  |BikeShelter [
  |  id: $id
  |  idBikeShelter: $idBikeShelter
  |  address: $address
  |  capacity: $capacity
  |  proximityStopCodes: $proximityStopCodes
  |  correspondence: $correspondence
  |  dateTime: $dateTime
  |  latitude: $latitude
  |  place: $place
  |  longitude: $longitude
  |  name: $name
  |  shelterOrder: $shelterOrder
  |  resume: $resume
  |  rev: $rev
  |  title: $title
  |  subTitle: $subTitle
  |  desc: $desc
  |]
  """.trimMargin()
    }
}
