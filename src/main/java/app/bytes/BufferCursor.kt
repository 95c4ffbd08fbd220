/*
 * Holds a read cursor over a chunk's buffer, with position and limit copied from its read and
 * write positions.
 */
package app.bytes

import chunk.Chunk
import java.nio.ByteBuffer

class BufferCursor(head: Chunk, var remaining: Long) {
    var head: Chunk = head
    var buffer: ByteBuffer = head.buffer
    var position: Int = head.readPosition
    var limit: Int = head.writePosition

    init {
        // remaining then excludes the head's readable bytes: read 4, write 10, remaining 100 gives
        // 94.
        remaining -= limit - position
    }
}
