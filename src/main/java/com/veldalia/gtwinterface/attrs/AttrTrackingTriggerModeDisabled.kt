/*
 * A tracking entry of type TRIGGER_MODE_DISABLED carrying one byte, the trigger mode. readBuffer
 * maps the byte back through TriggerMode.fromValue, writeBuffer writes triggerMode.value, and
 * length is therefore 1.
 */
package com.veldalia.gtwinterface.attrs

import com.veldalia.sostriggermgr.TriggerMode
import com.veldalia.utils.VeldaLiaLog
import java.nio.ByteBuffer

class AttrTrackingTriggerModeDisabled : AttrTrackingData(TrackingDataType.TRIGGER_MODE_DISABLED) {

    /**
     * Stays UNDEFINED until readBuffer or a caller sets it.
     */
    var triggerMode: TriggerMode = TriggerMode.UNDEFINED

    override fun msgDump() {
        VeldaLiaLog.v("      - AttrTrackingTriggerModeDisabled  : ")
        VeldaLiaLog.v("        - Type               : $type")
        VeldaLiaLog.v("        - triggerMode        : $triggerMode")
    }

    override fun readBuffer(bufferToRead: ByteBuffer) {
        triggerMode = TriggerMode.fromValue(bufferToRead.get())
    }

    override fun writeBuffer(bufferToWrite: ByteBuffer) {
        bufferToWrite.put(triggerMode.value)
    }

    override fun length(): Int = 1
}
