/*
 * Holds an optional app update offer whose five fields may all be null; toString prints each on
 * its own labelled line.
 */
package app.data

data class AndroidAppAvailableUpdate (
    val showPopup: Long?,
    val build: Long?,
    val buildName: String?,
    val url: String?,
    val desc: String?
){
     override fun toString(): String {
         // trimMargin drops the blank first and last lines and everything up to each leading '|',
         // so output begins at the class name.
         return """
  |AndroidAppAvailableUpdate [
  |  showPopup: $showPopup
  |  build: $build
  |  buildName: $buildName
  |  url: $url
  |  desc: $desc
  |]
  """.trimMargin()
    }
}
