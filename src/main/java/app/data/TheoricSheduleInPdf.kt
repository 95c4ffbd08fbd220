/*
 * Pairs a Long version with a required url and an optional url1, all private. It defines equality,
 * hashing and text output over those three values.
 */
package app.data

class TheoricSheduleInPdf(
        private val version: Long,
        private val url: String,
        private val url1: String?
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TheoricSheduleInPdf) return false
        // Version is checked first, so instances that differ only in version are never equal.
        if (version != other.version) return false
        if (url != other.url) return false
        if (url1 != other.url1) return false
        return true
    }

    override fun hashCode(): Int {
        var result = version.hashCode()
        result = 31 * result + url.hashCode()
        // A null url1 contributes 0 to the combined hash.
        result = 31 * result + (url1?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = """
  |TheoricSheduleInPdf [
  |  version: $version
  |  url: $url
  |  url1: $url1
  |]
  """.trimMargin()
}
