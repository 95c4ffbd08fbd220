/*
 * Same as AndroidAppAvailableUpdate but without showPopup; all four values may be null, and
 * toString lists them one per line.
 */
package app.data

data class AndroidAppMandatoryUpdate(
    val build: Long?,
    val buildName: String?,
    val url: String?,
    val desc: String?
){
     override fun toString(): String {
         return """
  |AndroidAppMandatoryUpdate [
  |  build: $build
  |  buildName: $buildName
  |  url: $url
  |  desc: $desc
  |]
  """.trimMargin()
    }
}
