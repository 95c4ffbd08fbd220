/*
 * Holds one nullable Long maximum. Instances compare, hash and print by that value alone.
 */
package app.data

class MaxFavoriteForType(val max: Long?) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is MaxFavoriteForType) return false

        if (max != other.max) return false

        return true
    }

    override fun hashCode(): Int {
        // A null max hashes to 0, so two null-max instances hash alike, just as equals treats them
        // as equal.
        return max?.hashCode() ?: 0
    }

    override fun toString(): String = """
  |MaxFavoriteForType [
  |  MAX: $max
  |]
  """.trimMargin()
}
