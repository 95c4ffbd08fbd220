/*
 * Holds an update date and four URL strings; none may be null, and toString prints each under its
 * property name.
 */
package app.data

data class GlobalRtmMap (
    val updateDate: String,
    val url1: String,
    val url2: String,
    val url3: String,
    val url4: String
){
     override fun toString(): String {
         return """
  |GlobalRtmMap [
  |  updateDate: $updateDate
  |  url1: $url1
  |  url2: $url2
  |  url3: $url3
  |  url4: $url4
  |]
  """.trimMargin()
    }
}
