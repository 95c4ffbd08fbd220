package com.veldalia.gtwinterface.attrs

import java.nio.ByteBuffer

/**
 * One field of a message payload: it knows its encoded length and reads and writes itself.
 */
abstract class Attr {

    abstract fun length(): Int

    abstract fun msgDump()

    abstract fun readBuffer(buffer: ByteBuffer)

    abstract fun writeBuffer(buffer: ByteBuffer)
}
