/*
 * Carries one transport line's descriptive fields as an immutable value. Only toString is
 * customised, so equals, hashCode and copy still come from every constructor property.
 */
package app.transit

/**
 * Every property is nullable, so two instances built with all fields null compare equal.
 */
data class SubsidiaryLine (
    public val lineRef: String?,
    public val cialName: String?,
    public val color: String?  ,
    public val type: Long?  ,
    public val forthGraph: String?,
    public val backGraph: String?,
    public val terminus1: String?,
    public val terminus2: String?,
    public val operator_: String?,
    public val operatorName: String?,
    public val networkId: Long?  ,
    public val numLine: String?,
    public val newType: Long?  ,
    public val newType2: Long?
) {
    /**
     * trimMargin runs after the values are inserted, so each line loses its leading blanks up to
     * the first '|'. That leaves 'SubsidiaryLine [', the fields indented by two spaces, and ']'.
     */
    override fun toString(): String =
        """|SubsidiaryLine [
              |  lineRef: $lineRef
              |  cialName: $cialName
              |  color: $color
              |  type: $type
              |  forthGraph: $forthGraph
              |  backGraph: $backGraph
              |  terminus1: $terminus1
              |  terminus2: $terminus2
              |  operator_: $operator_
              |  operatorName: $operatorName
              |  networkId: $networkId
              |  numLine: $numLine
              |  newType: $newType
              |  newType2: $newType2
              |]""".trimMargin()
}
