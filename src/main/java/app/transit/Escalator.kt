/*
 * Holds one escalator record of string fields, where only histo may be null, and renders it as a
 * multi-line labelled text block.
 */
package app.transit

data class Escalator(
    val id: String, val rev: String, val eventDate: String, val equipmentId: String,
    val equipmentType: String, val place: String, val equipmentNum: String,
    val equipmentName: String, val lines: String, val aai: String,
    val startDate: String, val endDate: String, val desc: String, val histo: String?
) {
    /**
     * trimMargin strips each line's indent and bar, so "   |  id: $id" becomes "  id: E1"; a null
     * histo prints as the word null.
     */
    override fun toString(): String = """
  |Escalator [
  |  id: $id
  |  rev: $rev
  |  eventDate: $eventDate
  |  equipmentId: $equipmentId
  |  equipmentType: $equipmentType
  |  place: $place
  |  equipmentNum: $equipmentNum
  |  equipmentName: $equipmentName
  |  lines: $lines
  |  aai: $aai
  |  startDate: $startDate
  |  endDate: $endDate
  |  desc: $desc
  |  histo: $histo
  |]
  """.trimMargin()
}
