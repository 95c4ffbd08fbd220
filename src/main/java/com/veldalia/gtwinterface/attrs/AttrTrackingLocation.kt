/*
 * A tracking entry of type LOCATION whose whole payload is one AttrLocation. readBuffer,
 * writeBuffer, length and the dump all delegate to that location, so its byte size is exactly the
 * location's own length.
 */
package com.veldalia.gtwinterface.attrs

import com.veldalia.utils.VeldaLiaLog
import java.nio.ByteBuffer

class AttrTrackingLocation : AttrTrackingData(TrackingDataType.LOCATION) {

    var location = AttrLocation()

    override fun msgDump() {
        VeldaLiaLog.v("      - AttrTrackingLocation  : ")
        VeldaLiaLog.v("        - Type               : $type")
        VeldaLiaLog.v("        - location           : ")
                 location.msgDump()
    }

    override fun readBuffer(bufferToRead: ByteBuffer) {
        location.readBuffer(bufferToRead)
    }

    override fun writeBuffer(bufferToWrite: ByteBuffer) {
        location.writeBuffer(bufferToWrite)
    }

    override fun length(): Int = 0 + location.length()
}
