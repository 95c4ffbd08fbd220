/*
 * Holds a detection timestamp followed by a beacon attribute. The timestamp is converted on each
 * read and each write.
 */
package com.veldalia.gtwinterface.attrs

import com.veldalia.utils.VeldaLiaAppContext
import com.veldalia.utils.VeldaLiaLog
import java.nio.ByteBuffer

class AttrIndoorLocation : Attr() {
    var detectionDateTime: Long = 0

    var attrBeacon = AttrBeacon()

    override fun length(): Int {
        var length = 0

        // 8 bytes for the Long timestamp, matching getLong and putLong.
        length += 8
        length += attrBeacon.length()

        return length
    }

    override fun msgDump() {
        VeldaLiaLog.v("AttrIndoorLocation")
        VeldaLiaLog.v("-Detection date time: $detectionDateTime")
        VeldaLiaLog.v("attrBeacon:")
        attrBeacon.msgDump()
    }

    override fun readBuffer(bufferToRead: ByteBuffer) {
        // The raw Long is passed through convertTimeFromWindowsToLinux before it is stored.
        // writeBuffer applies the reverse conversion, so the field holds the converted form while
        // the buffer holds the other.
        detectionDateTime = VeldaLiaAppContext.convertTimeFromWindowsToLinux(bufferToRead.getLong())
        attrBeacon.readBuffer(bufferToRead)
    }

    override fun writeBuffer(bufferToWrite: ByteBuffer) {
        bufferToWrite.putLong(VeldaLiaAppContext.convertTimeFromLinuxToWindows(detectionDateTime))
        attrBeacon.writeBuffer(bufferToWrite)
    }
}
