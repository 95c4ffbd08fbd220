package app.bytes

import java.io.Closeable
import java.nio.ByteBuffer

/**
 * Closeable, so whoever owns an input should close it after use.
 */
public interface ByteInput : Closeable {
    public fun copyTo(destination: ByteBuffer, destinationOffset: Long, offset: Long, min: Long, max: Long): Long

    public val isEndOfInput: Boolean

    /// Returns the number of bytes actually discarded.
    public fun discard(n: Long): Long
}
