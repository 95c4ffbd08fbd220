/*
 * Builds the tracking request sent for a checkpoint code. It carries a sequence id drawn from the
 * shared TrackingSequenceId counter, an alert rule id, a time, the code string, and the battery
 * level taken from DeviceUtils at construction. writeBuffer writes these in the order length sums
 * them, which gives 4 + 4 + 8 + code + 1 bytes.
 */
package com.veldalia.gtwinterface.messages.tracking

import com.veldalia.gtwinterface.Id
import com.veldalia.gtwinterface.attrs.AttrString
import com.veldalia.gtwinterface.messages.AbsMsgReq
import com.veldalia.utils.DeviceUtils
import com.veldalia.utils.VeldaLiaAppContext
import com.veldalia.utils.VeldaLiaLog
import java.nio.ByteBuffer

class MsgCheckpointReq : AbsMsgReq() {

    private companion object {
        @Deprecated("Better use DeviceUtils.BATTERY_LEVEL_UNDEFINED")
        const val BATTERY_LEVEL_UNDEFINED = 101
    }

    /** only positive values are allowed. */
    var sequenceId = TrackingSequenceId.getNextSequenceId()
    var alertRuleId: Int = 0
    var dateTime: Long = 0
    private val _code = AttrString()
    /**
     * init replaces this with DeviceUtils.batteryLevel, so the level sent is the one at the moment
     * the object was created, not when it is written.
     */
    private var batteryLevel = BATTERY_LEVEL_UNDEFINED


    init {
        serviceId = Id.Service.SVC_TRACKING
        messageId = Id.Message.MSG_CHECKPOINT_REQ
        batteryLevel = DeviceUtils.batteryLevel
    }

    override fun dump() {
        VeldaLiaLog.v("MsgCheckpointReq")
        VeldaLiaLog.v("- sequenceId: $sequenceId")
        VeldaLiaLog.v("- alertRuleId: $alertRuleId")
        VeldaLiaLog.v("- dateTime: $dateTime")
        VeldaLiaLog.v("- code: $code")
        VeldaLiaLog.v("- batteryLevel: $batteryLevel")
    }

    var code: String
        get() = _code.string()
        set(value) { _code.string(value) }

    override fun length(): Int {
        var result = 0
        result += 4 // sequenceId
        result += 4 // alertId
        result += 8 // dateTime
        result += _code.length()
        result += 1 // batteryLevel
        return result
    }

    override fun writeBuffer(bufferToWrite: ByteBuffer) {
        bufferToWrite.putInt(this.sequenceId)
        bufferToWrite.putInt(alertRuleId)
        bufferToWrite.putLong(VeldaLiaAppContext.convertTimeFromLinuxToWindows(dateTime))
        _code.writeBuffer(bufferToWrite)
        // Only the low 8 bits of the level go on the wire; a level of 100 is sent as the byte 100.
        bufferToWrite.put(batteryLevel.toByte())

    }
}
