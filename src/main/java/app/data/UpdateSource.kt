/*
 * Holds a private url plus public url2 and updateDate strings. Equality and hashing use all three,
 * so a changed updateDate gives an unequal value.
 */
package app.data

class UpdateSource(
        private val url: String,
        val url2: String,
        val updateDate: String
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UpdateSource) return false
        if (url != other.url) return false
        if (url2 != other.url2) return false
        if (updateDate != other.updateDate) return false
        return true
    }

    override fun hashCode(): Int {
        // No field is nullable, so each hash is taken directly, with no null fallback.
        var result = url.hashCode()
        result = 31 * result + url2.hashCode()
        result = 31 * result + updateDate.hashCode()
        return result
    }

    override fun toString(): String = """
  |KotlinDb [
  |  url: $url
  |  url2: $url2
  |  updateDate: $updateDate
  |]
  """.trimMargin()
}
