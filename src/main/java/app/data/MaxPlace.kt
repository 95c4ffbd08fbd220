/*
 * Holds a single nullable Long maximum with equality, hashing and printing based on it.
 */
package app.data

class MaxPlace(val max: Long?) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is MaxPlace) return false

        if (max != other.max) return false

        return true
    }

    override fun hashCode(): Int {
        // A null max yields hash 0, which keeps hashCode consistent with equals.
        return max?.hashCode() ?: 0
    }

    override fun toString(): String = """
  |MaxPlace [
  |  MAX: $max
  |]
  """.trimMargin()
}
