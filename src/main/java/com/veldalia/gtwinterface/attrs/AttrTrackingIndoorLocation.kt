/*
 * A tracking entry of type INDOOR_LOCATION whose whole payload is one AttrIndoorLocation. Read,
 * write and length all delegate to it, so the serialized size equals the indoor location's own
 * length.
 */
package com.veldalia.gtwinterface.attrs

import com.veldalia.utils.VeldaLiaLog
import java.nio.ByteBuffer

class AttrTrackingIndoorLocation : AttrTrackingData(TrackingDataType.INDOOR_LOCATION) {

    var indoorLocation = AttrIndoorLocation()

    override fun msgDump() {
        VeldaLiaLog.v("- AttrTrackingIndoorLocation  : ")
        VeldaLiaLog.v("- indoorLocation: $indoorLocation")
    }

    override fun readBuffer(bufferToRead: ByteBuffer) {
        indoorLocation.readBuffer(bufferToRead)
    }

    override fun writeBuffer(bufferToWrite: ByteBuffer) {
        indoorLocation.writeBuffer(bufferToWrite)
    }

    override fun length(): Int = 0 + indoorLocation.length()
}
