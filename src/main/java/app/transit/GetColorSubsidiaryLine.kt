/*
 * Wraps one nullable color string, printed as a labelled block.
 */
package app.transit

data class GetColorSubsidiaryLine(val color: String?) {
    override fun toString(): String = """
  |GetColorSubsidiaryLine [
  |  color: $color
  |]
  """.trimMargin()
}
