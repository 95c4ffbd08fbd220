/*
 * Holds nullable build, build name, description and URL; toString keeps the declared order,
 * printing desc before url.
 */
package app.data

data class IosAppMandatoryUpdate (
    val build: Long?,
    val buildName: String?,
    val desc: String?,
    val url: String?
){
     override fun toString(): String {
         return """
  |IosAppMandatoryUpdate [
  |  build: $build
  |  buildName: $buildName
  |  desc: $desc
  |  url: $url
  |]
  """.trimMargin()
    }
}
