/*
 * Pairs a non-null update date string with a URL; toString prints both on labelled lines.
 */
package app.data

data class DataBaseAndroid(
    val updateDate: String,
    val url: String
){
     override fun toString(): String {
         return """
  |DataBaseAndroid [
  |  updateDate: $updateDate
  |  url: $url
  |]
  """.trimMargin()
    }
}
