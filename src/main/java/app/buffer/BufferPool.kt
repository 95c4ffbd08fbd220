/*
 * Shares one process-wide Ktor pool that recycles ByteBuffer instances between callers.
 */
package app.buffer

import java.nio.ByteBuffer

import io.ktor.utils.io.pool.ByteBufferPool
import io.ktor.utils.io.pool.ObjectPool

object BufferPool {
    val pool: ObjectPool<ByteBuffer> = ByteBufferPool(2048, 4098)
}
