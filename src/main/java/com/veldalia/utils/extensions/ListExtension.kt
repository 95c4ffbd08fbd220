package com.veldalia.utils.extensions

/**
 * Given a list of Integers, list.getFirstMissingRange(startAt) walks the sorted list
 * from startAt - 1 and returns (a, b), the first gap a..b found between consecutive values
 *
 * An empty list returns null
 * list.isEmpty() -> null
 *
 * list = 8,9
 * list.getFirstMissingRange(8) -> null
 * list.getFirstMissingRange(6) -> (6, 7)
 *
 * list = 10, 12
 * list.getFirstMissingRange(10) -> (11, 11)
 * list.getFirstMissingRange(9) -> (9, 9)
 * list.getFirstMissingRange(11) -> (11, 11)
 *
 * list = 10, 11, 12, 14, 18
 * list.getFirstMissingRange(9) -> (9, 9)
 * list.getFirstMissingRange(13) -> (13, 13)
 *
 * @param startAt start of the missing range (inclusive)
 * @return a pair containing (min, maxInclusive) represents a integer valued range containing unused elements
 */
fun List<Int>?.getFirstMissingRange(startAt: Int): Pair<Int, Int>? {
    return this?.let { list ->
        val memberList = list.sorted()
        if (memberList.isEmpty()) return null
        // handles single value list
        if (memberList.size == 1) {
            // Only a gap below the single value is reported. For [8], start 6 gives (6, 7). A
            // start at or above the value gives null.
            return if (memberList[0] > startAt) Pair(startAt, memberList[0] - 1) else null
        }
        // prev starts at startAt - 1, so a value equal to startAt continues the run instead of
        // opening a gap.
        var prev = startAt - 1
        memberList.forEach { value ->
            if (value - prev <= 1) {
                prev = maxOf(prev, value)
            } else {
                return Pair(prev + 1, value - 1)
            }
        }
        // No gap between values gives null. Numbers above the maximum are never reported.
        return null
    }
}

fun List<Int>?.getMax(): Int? {
    return this?.let {
        return it.maxOrNull()
    }
}
