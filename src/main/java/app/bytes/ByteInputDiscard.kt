/*
 * Discards an exact byte count, throwing IllegalStateException whenever discard reports fewer
 * bytes than requested.
 */
package app.bytes

public fun ByteInput.discardExactly(n: Int) {
    discardExact(n.toLong())
}

public fun ByteInput.discardExact(n: Long) {
    val discarded = discard(n)
    check(discarded == n) {
        "Only $discarded bytes were discarded of $n requested"
    }
}
