package text.codec

import buffer.releaseChunk
import buffer.requestChunk
import bytes.ByteArrayChannel
import app.bytes.ByteReadChannel
import bytes.ByteReadPacket
import bytes.ByteSink
import bytes.newPacketBuilder
import java.nio.charset.CharsetDecoder
import java.nio.charset.CharsetEncoder

/**
 * Decodes [input] into a string; [max] limits the decoded length.
 */
public fun CharsetDecoder.decodeToString(input: ByteReadChannel, max: Int = Int.MAX_VALUE): String {
    val estimateCapacity = estimateCapacity(input)
    // Capped by max so huge packets do not over-allocate. For example, 1000 bytes remaining with
    // max 100 gives 100. The cap also keeps the later toInt within range.
    val estimatedSize = minOf(max.toLong(), estimateCapacity)
    return buildString(estimatedSize.toInt()) {
        decodeInto(this@decodeToString, input, this, max)
    }
}

/**
 * Encodes [input] from [fromIndex] to [toIndex] into a new packet.
 */
public fun CharsetEncoder.encodeToBuffer(
    input: CharSequence,
    fromIndex: Int = 0,
    toIndex: Int = input.length
): ByteReadPacket {
    val builder = newPacketBuilder(0)
    try {
        encodeChunks(builder, input, fromIndex, toIndex)
        return builder.build()
    } catch (t: Throwable) {
        // Releases the partly built packet before rethrowing, so its chunks are not kept.
        builder.release()
        throw t
    }
}

/**
 * Flushes the encoder into [destination] until it reports completion.
 * @return number of bytes written to [destination]
 */
private fun CharsetEncoder.encodeRemaining(destination: ByteSink): Int {
    var chunkBuffer = destination.requestChunk(1, null)
    var size = 1
    var totalWritten = 0

    try {
        while (true) {
            val remaining = chunkBuffer.limit - chunkBuffer.writePosition
            // encodeInto returns true once the encoder is fully flushed. Until then another chunk
            // is requested.
            size = if (encodeInto(this, chunkBuffer)) 0 else size + 1
            // Bytes written are the free space before minus the free space after. For example, 64
            // free before and 10 after gives 54.
            totalWritten += remaining - (chunkBuffer.limit - chunkBuffer.writePosition)
            if (size <= 0) return totalWritten
            chunkBuffer = destination.requestChunk(1, chunkBuffer)
        }
    } finally {
        destination.releaseChunk(chunkBuffer)
    }
}

/**
 * Encodes the characters of [input] between [fromIndex] and [toIndex] to the specified [destination] and completes
 * @return number of bytes encoded to the [destination]
 */
public fun CharsetEncoder.encodeChunks(
    destination: ByteSink,
    input: CharSequence,
    fromIndex: Int,
    toIndex: Int
): Int {
    // An empty or reversed range writes nothing and skips the final flush.
    if (fromIndex >= toIndex) return 0
    var charactersEncoded = fromIndex
    var chunkBuffer = destination.requestChunk(1, null)
    var totalWritten = 0

    try {
        while (true) {
            val remaining = chunkBuffer.limit - chunkBuffer.writePosition
            val encoded = encodeChunk(this, input, charactersEncoded, toIndex, chunkBuffer)
            check(encoded >= 0)
            charactersEncoded += encoded
            totalWritten += remaining - (chunkBuffer.limit - chunkBuffer.writePosition)

            // A chunk where nothing could be encoded asks for more space next time
            val nextSize = when {
                charactersEncoded >= toIndex -> 0
                encoded == 0 -> 8
                else -> 1
            }
            if (nextSize <= 0) break
            chunkBuffer = destination.requestChunk(nextSize, chunkBuffer)
        }
    } finally {
        destination.releaseChunk(chunkBuffer)
    }
    // Flushes the encoder's remaining state and adds those bytes to the total.
    return totalWritten + encodeRemaining(destination)
}

/**
 * Known packets give their exact remaining bytes. Array channels give at least 16, and any other
 * channel gives 16.
 */
internal fun estimateCapacity(input: ByteReadChannel): Long = when (input) {
    is ByteReadPacket -> input.remaining
    is ByteArrayChannel -> maxOf(input.remaining, 16L)
    else -> MaxEstimateCapacity.toLong()
}

private const val MaxEstimateCapacity: Int = 16
