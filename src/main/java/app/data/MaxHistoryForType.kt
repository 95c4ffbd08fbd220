/*
 * Wraps one nullable Long maximum so that instances compare, hash and print by that value.
 */
package app.data

class MaxHistoryForType(val max: Long?) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is MaxHistoryForType) return false

        if (max != other.max) return false

        return true
    }

    override fun hashCode(): Int {
        return max?.hashCode() ?: 0
    }

    /**
     * trimMargin strips each line's indent up to the bar and drops the blank first and last lines.
     */
    override fun toString(): String = """
  |MaxHistoryForType [
  |  MAX: $max
  |]
  """.trimMargin()
}
