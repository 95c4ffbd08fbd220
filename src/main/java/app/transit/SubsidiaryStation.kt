/*
 * Describes one stop with its coordinates and wheelchair access as an immutable value, usable
 * wherever model.NetworkPoint is expected, with a multi-line text form.
 */
package app.transit

/**
 * Only id and wheelChairAccess are non-null, so callers must supply both, while the coordinates
 * may be absent.
 */
data class SubsidiaryStation (
    public val id: Long,
    public val ptNetworkName: String?,
    public val place: String?,
    public val longitude: Double?  ,
    public val latitude: Double?  ,
    public val type: Long?  ,
    public val operator_: String?,
    public val shortName: String?,
    public val wheelChairAccess: Boolean,
    public val lineName: String?
) : model.NetworkPoint {
    /**
     * Double fields print with Kotlin's default formatting, and a null latitude shows as
     * 'latitude: null'.
     */
    override fun toString(): String =
        """|SubsidiaryStation [
              |  id: $id
              |  ptNetworkName: $ptNetworkName
              |  place: $place
              |  longitude: $longitude
              |  latitude: $latitude
              |  type: $type
              |  operator_: $operator_
              |  shortName: $shortName
              |  wheelChairAccess: $wheelChairAccess
              |  lineName: $lineName
              |]""".trimMargin()
}
