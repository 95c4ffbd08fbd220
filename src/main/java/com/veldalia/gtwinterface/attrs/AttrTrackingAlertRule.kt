/*
 * A tracking entry of type ALERT_RULE that has no payload: read and write touch no bytes and its
 * length is zero.
 */
package com.veldalia.gtwinterface.attrs

import com.veldalia.utils.VeldaLiaLog
import java.nio.ByteBuffer

class AttrTrackingAlertRule : AttrTrackingData(TrackingDataType.ALERT_RULE) {

    override fun msgDump() {
        VeldaLiaLog.v("      - AttrTrackingAlertRule  : ")
    }

    override fun readBuffer(bufferToRead: ByteBuffer) {

    }

    override fun writeBuffer(bufferToWrite: ByteBuffer) {

    }

    override fun length(): Int {
        return 0
    }

}
