/*
 * An attribute holding a single 8-byte value, the tx session duration. It is read with getLong and
 * written with putLong, unconverted and in the buffer's byte order, so its length is always
 * Long.SIZE_BYTES.
 */
package com.veldalia.gtwinterface.attrs

import com.veldalia.utils.VeldaLiaLog
import java.nio.ByteBuffer

class AttrTxEndFrame : Attr() {
    // tx session duration time
    private var txSessionDurationTime: Long = 0

    override fun msgDump() {
        VeldaLiaLog.v("    - AttrTxEndFrame")
        VeldaLiaLog.v("      - tx session duration time : $txSessionDurationTime")
    }

    override fun readBuffer(bufferToRead: ByteBuffer) {
        txSessionDurationTime = bufferToRead.long
    }

    override fun writeBuffer(bufferToWrite: ByteBuffer) {
        bufferToWrite.putLong(txSessionDurationTime)
    }

    override fun length(): Int {
        return Long.SIZE_BYTES
    }
}
