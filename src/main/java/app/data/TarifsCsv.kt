/*
 * Holds an update date, a required url and an optional url1. All three are private, so outside
 * code can only compare, hash or print instances.
 */
package app.data

class TarifsCsv(
        private val updateDate: String,
        private val url: String,
        private val url1: String?
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TarifsCsv) return false
        if (updateDate != other.updateDate) return false
        if (url != other.url) return false
        if (url1 != other.url1) return false
        return true
    }

    override fun hashCode(): Int {
        var result = updateDate.hashCode()
        result = 31 * result + url.hashCode()
        // A null url1 adds 0 to the hash. In equals, two null url1 values count as equal.
        result = 31 * result + (url1?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = """
  |TarifsCsv [
  |  updateDate: $updateDate
  |  url: $url
  |  url1: $url1
  |]
  """.trimMargin()
}
