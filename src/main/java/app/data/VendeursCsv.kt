/*
 * Holds an update date, a required url and an optional url1, all private. It exposes only
 * equality, hashing and a labelled text form.
 */
package app.data

class VendeursCsv(
        private val updateDate: String,
        private val url: String,
        private val url1: String?
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VendeursCsv) return false
        if (updateDate != other.updateDate) return false
        if (url != other.url) return false
        if (url1 != other.url1) return false
        return true
    }

    override fun hashCode(): Int {
        // Fields are folded in the same order equals checks them. For example, an updateDate hash
        // h, a url hash u and a null url1 give 31 * (31 * h + u).
        var result = updateDate.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + (url1?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = """
  |VendeursCsv [
  |  updateDate: $updateDate
  |  url: $url
  |  url1: $url1
  |]
  """.trimMargin()
}
