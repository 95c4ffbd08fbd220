/*
 * Holds one parking zone's details as an immutable value in which every field may be null, and
 * renders it as an indented multi-line listing.
 */
package app.transit

data class ParkingZoneDetail (
    public val idParking: String?,
    public val zone: String?,
    public val active: Long?  ,
    public val capacite: Long?  ,
    public val status: String?,
    public val free: Long?  ,
    public val total: Long?
) {
    /**
     * Replaces the single-line data-class text, and a null field prints as the word null: free =
     * null gives the line '  free: null'.
     */
    override fun toString(): String =
        """|ParkingZoneDetail [
              |  idParking: $idParking
              |  zone: $zone
              |  active: $active
              |  capacite: $capacite
              |  status: $status
              |  free: $free
              |  total: $total
              |]""".trimMargin()
}
