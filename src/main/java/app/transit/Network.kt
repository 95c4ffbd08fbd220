/*
 * Describes a network whose code, ids, name and titles may be null; only isSubsidiary is always
 * set.
 */
package app.transit

/**
 * Equality and hashCode still come from all seven constructor properties; only toString is
 * replaced.
 */
data class Network(
    val code: String?,
    val networkId: Long?,
    val name: String?,
    val ticketingNetworkId: String?,
    val title: String?,
    val subTitle: String?,
    val isSubsidiary: Boolean
) {
    /**
     * The header reads "Network".
     */
    override fun toString(): String = """
  |Network [
  |  code: $code
  |  networkId: $networkId
  |  name: $name
  |  ticketingNetworkId: $ticketingNetworkId
  |  title: $title
  |  subTitle: $subTitle
  |  isSubsidiary: $isSubsidiary
  |]
  """.trimMargin()
}
