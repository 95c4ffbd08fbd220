/*
 * Holds two single-byte settings, type then configuration, read and written in that order.
 */
package com.veldalia.gtwinterface.attrs

import com.veldalia.utils.VeldaLiaLog
import java.nio.ByteBuffer

class AttrFieldConfiguration : Attr() {
    // Properties //

    var type: Byte = 0
    var configuration: Byte = 0

    /**
     * The result is always 2: one byte each for type and configuration.
     */
    override fun length(): Int {
        var total = 0

        total += 1
        total += 1

        return total
    }

    override fun msgDump() {
        VeldaLiaLog.v("    - AttrFieldConfiguration")
        VeldaLiaLog.v("      - type : $type")
        VeldaLiaLog.v("      - configuration : $configuration")
    }

    override fun readBuffer(bufferToRead: ByteBuffer) {
        type = bufferToRead.get()
        configuration = bufferToRead.get()
    }

    override fun writeBuffer(bufferToWrite: ByteBuffer) {
        bufferToWrite.put(type)
        bufferToWrite.put(configuration)
    }
}
