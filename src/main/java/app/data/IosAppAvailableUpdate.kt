/*
 * Same fields as AndroidAppAvailableUpdate, all nullable; a missing value appears as the text null
 * in toString.
 */
package app.data

data class IosAppAvailableUpdate (
    val showPopup: Long?,
    val build: Long?,
    val buildName: String?,
    val url: String?,
    val desc: String?
){
     override fun toString(): String {
         return """
  |IosAppAvailableUpdate [
  |  showPopup: $showPopup
  |  build: $build
  |  buildName: $buildName
  |  url: $url
  |  desc: $desc
  |]
  """.trimMargin()
    }
}
