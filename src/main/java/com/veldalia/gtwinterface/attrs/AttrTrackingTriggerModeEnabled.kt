/*
 * A tracking entry of type TRIGGER_MODE_ENABLED carrying a fixed 13-byte payload: the trigger mode
 * byte, an 8-byte alertId and a 4-byte expiration. readBuffer and writeBuffer must keep this same
 * order, because each call advances the buffer position, and length returns 1 + 8 + 4 = 13.
 */
package com.veldalia.gtwinterface.attrs

import com.veldalia.sostriggermgr.TriggerMode
import com.veldalia.utils.VeldaLiaLog
import java.nio.ByteBuffer

class AttrTrackingTriggerModeEnabled : AttrTrackingData(TrackingDataType.TRIGGER_MODE_ENABLED) {
    var triggerMode: TriggerMode = TriggerMode.UNDEFINED
    var alertId: Long = 0
    /**
     * Read and written as a raw int with no unit conversion.
     */
    var expiration: Int = 0


    override fun msgDump() {
        VeldaLiaLog.v("      - AttrTrackingTriggerModeEnabled  : ")
        VeldaLiaLog.v("        - Type               : $type")
        VeldaLiaLog.v("        - triggerMode        : $triggerMode")
        VeldaLiaLog.v("        - alertId            : $alertId")
        VeldaLiaLog.v("        - expiration         : $expiration")
    }

    override fun readBuffer(bufferToRead: ByteBuffer) {
        triggerMode = TriggerMode.fromValue(bufferToRead.get())
        alertId = bufferToRead.long
        expiration = bufferToRead.int
    }

    override fun writeBuffer(bufferToWrite: ByteBuffer) {
        bufferToWrite.put(triggerMode.value)
        bufferToWrite.putLong(alertId)
        bufferToWrite.putInt(expiration)
    }

    override fun length(): Int = 1 + Long.SIZE_BYTES +  Int.SIZE_BYTES
}
