/*
 * An immutable snapshot of four network flags with value equality: two states are equal exactly
 * when all four flags match.
 */
package app.work.constraints

class NetworkState(
    val isConnected: Boolean,
    val isValidated: Boolean,
    val isMetered: Boolean,
    val isNotRoaming: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NetworkState) return false
        if (isConnected != other.isConnected) return false
        if (isValidated != other.isValidated) return false
        if (isMetered != other.isMetered) return false
        return isNotRoaming == other.isNotRoaming
    }

    override fun hashCode(): Int {
        // Each flag counts as 0 or 1 and is folded in with multipliers of 31, so all true gives
        // 30784 and all false gives 0.
        var result = if (isConnected) 1 else 0
        result = 31 * result + (if (isValidated) 1 else 0)
        result = 31 * result + (if (isMetered) 1 else 0)
        result = 31 * result + (if (isNotRoaming) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "NetworkState(isConnected=$isConnected, isValidated=$isValidated, isMetered=$isMetered, isNotRoaming=$isNotRoaming)"
    }
}
