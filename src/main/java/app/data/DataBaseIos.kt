/*
 * Same shape as DataBaseAndroid: a non-null update date string and a URL.
 */
package app.data

data class DataBaseIos (
    val updateDate: String,
    val url: String
){
     override fun toString(): String {
         return """
  |DataBaseIos [
  |  updateDate: $updateDate
  |  url: $url
  |]
  """.trimMargin()
    }
}
