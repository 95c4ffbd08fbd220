/*
 * Links a stop to a line through lineRef as an immutable value, with id as the only required
 * field, and prints itself as a labelled list.
 */
package app.transit

data class SubsidiaryStationLine (
    public val id: Long,
    public val lineRef: String?,
    public val ptNetworkName: String?,
    public val place: String?,
    public val autoOrdo: Long?  ,
    public val direction: Long?  ,
    public val concatId: String?,
    public val shortName: String?
) {
    /**
     * A value that contains a line break continues on new lines, and any of those lines that start
     * with blanks and '|' lose that prefix in trimMargin.
     */
    override fun toString(): String =
        """|SubsidiaryStationLine [
              |  id: $id
              |  lineRef: $lineRef
              |  ptNetworkName: $ptNetworkName
              |  place: $place
              |  autoOrdo: $autoOrdo
              |  direction: $direction
              |  concatId: $concatId
              |  shortName: $shortName
              |]""".trimMargin()
}
