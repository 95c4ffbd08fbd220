/*
 * Carries a single nullable Long maximum with value-based equality, hashing and a multi-line text
 * form.
 */
package app.data

class MaxFavoriteOrder(val max: Long?) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is MaxFavoriteOrder) return false

        // Two instances are equal when both max values are null, or both hold equal Longs.
        if (max != other.max) return false

        return true
    }

    override fun hashCode(): Int {
        return max?.hashCode() ?: 0
    }

    override fun toString(): String = """
  |MaxFavoriteOrder [
  |  MAX: $max
  |]
  """.trimMargin()
}
