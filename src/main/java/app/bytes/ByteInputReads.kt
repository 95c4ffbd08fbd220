package app.bytes

import chunk.Chunk
import chunk.completeChunk
import chunk.prepareFirstChunk
import chunk.prepareNextChunk
import java.nio.ByteBuffer
import kotlin.math.min

/// Reads exactly [size] bytes into [dst], failing if the input ends first.
public fun ByteInput.readFullyInto(dst: ByteBuffer, size: Int) {
    var remaining = size
    // A null first chunk means no bytes can be read, so remaining stays at size.
    val first = prepareFirstChunk(1)
    if (first != null) {
        var head: Chunk = first
        // A chunk handed over by prepareNextChunk must not be completed again
        var release = true
        try {
            while (true) {
                // Takes at most what this chunk holds: with 10 remaining and 4 readable, 4 are
                // read and 6 are left.
                val partSize = min(remaining, head.writePosition - head.readPosition)
                head.readToBuffer(dst, partSize)
                remaining -= partSize
                if (remaining <= 0) break
                // When prepareNextChunk returns null, head has already been handed over, so
                // finally skips it.
                release = false
                head = prepareNextChunk(head) ?: break
                release = true
            }
        } finally {
            if (release) completeChunk(head)
        }
    }

    // A size of zero or less never throws.
    if (remaining > 0) throwPrematureEnd(remaining)
}

/// Reads exactly [size] bytes into [dst] starting at [offset], failing if the input ends first.
public fun ByteInput.readFullyIntoBytes(dst: ByteArray, offset: Int, size: Int) {
    var remaining = size
    var position = offset
    val first = prepareFirstChunk(1)
    if (first != null) {
        var head: Chunk = first
        // A chunk handed over by prepareNextChunk must not be completed again
        var release = true
        try {
            while (true) {
                val partSize = min(remaining, head.writePosition - head.readPosition)
                head.readToArray(dst, position, partSize)
                remaining -= partSize
                // Advances the array position so the next chunk continues after the bytes just
                // written.
                position += partSize
                if (remaining <= 0) break
                release = false
                head = prepareNextChunk(head) ?: break
                release = true
            }
        } finally {
            if (release) completeChunk(head)
        }
    }

    if (remaining > 0) throwPrematureEnd(remaining)
}
