/*
 * Ties an alert to an escalator by idEscalator; only that id and the new-window flag can never be
 * null.
 */
package app.transit

data class EscalatorAlert(
    val idEscalator: String, val alertDate: String?, val alertText: String?, val alertLink: String?,
    val alertOpenInNewWindow: Boolean
) {
    /**
     * A null date, text or link prints as the word null.
     */
    override fun toString(): String = """
  |EscalatorAlert [
  |  idEscalator: $idEscalator
  |  alertDate: $alertDate
  |  alertText: $alertText
  |  alertLink: $alertLink
  |  alertOpenInNewWindow: $alertOpenInNewWindow
  |]
  """.trimMargin()
}
