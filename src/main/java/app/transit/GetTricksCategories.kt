/*
 * Pairs a nullable category with a nullable appVersion, printed as a labelled block.
 */
package app.transit

data class GetTricksCategories(val category: String?, val appVersion: String?) {
    override fun toString(): String = """
  |GetTricksCategories [
  |  category: $category
  |  appVersion: $appVersion
  |]
  """.trimMargin()
}
