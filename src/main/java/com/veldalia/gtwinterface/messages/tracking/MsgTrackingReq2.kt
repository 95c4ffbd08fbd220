/*
 * Builds the second form of the tracking request. It carries a sequence id from the shared
 * counter, an alert rule id, a time, and the battery level read at construction, followed by a
 * type byte and the tracking data payload. trackingData must be assigned before dump, length or
 * writeBuffer is called, because reading an unset lateinit property throws
 * UninitializedPropertyAccessException.
 */
package com.veldalia.gtwinterface.messages.tracking

import com.veldalia.gtwinterface.Id
import com.veldalia.gtwinterface.attrs.AttrTrackingData
import com.veldalia.gtwinterface.messages.AbsMsgReq
import com.veldalia.utils.DeviceUtils
import com.veldalia.utils.VeldaLiaAppContext
import com.veldalia.utils.VeldaLiaLog
import java.nio.ByteBuffer

class MsgTrackingReq2 : AbsMsgReq() {

    /** only positive values are allowed. */
    var sequenceId = TrackingSequenceId.getNextSequenceId()
    var alertRuleId: Int = 0
    var dateTime: Long = 0
    private var batteryLevel = BATTERY_LEVEL_UNDEFINED
    lateinit var trackingData: AttrTrackingData

    init {
        serviceId = Id.Service.SVC_TRACKING
        messageId = Id.Message.MSG_TRACKING_REQ_2
        batteryLevel = DeviceUtils.batteryLevel
    }

    override fun dump() {
        VeldaLiaLog.v("MsgTrackingReq2")
        VeldaLiaLog.v("- sequenceId: $sequenceId")
        VeldaLiaLog.v("- alertRuleId: $alertRuleId")
        VeldaLiaLog.v("- dateTime: $dateTime")
        VeldaLiaLog.v("- batteryLevel: $batteryLevel")
        VeldaLiaLog.v("- trackingDataType: ${trackingData.type}")
        VeldaLiaLog.v("- trackingData:")
        trackingData.msgDump()
    }

    override fun length(): Int {
        var result = 0
        result += 4 // sequenceId
        result += 4 // alertRuleId
        result += 8 // dateTime
        result += 1 // batteryLevel
        // This class writes the type byte itself, before calling trackingData.writeBuffer, so it
        // is counted here separately from trackingData.length().
        result += 1 // trackingDataType
        result += trackingData.length()
        return result
    }

    override fun writeBuffer(bufferToWrite: ByteBuffer) {
        bufferToWrite.putInt(sequenceId)
        bufferToWrite.putInt(alertRuleId)
        bufferToWrite.putLong(VeldaLiaAppContext.convertTimeFromLinuxToWindows(dateTime))
        // The level is narrowed to one byte, so only values from -128 to 127 arrive unchanged.
        bufferToWrite.put(batteryLevel.toByte())
        bufferToWrite.put(trackingData.type.value)
        trackingData.writeBuffer(bufferToWrite)

    }

    private companion object {
        @Deprecated("Better use DeviceUtils.BATTERY_LEVEL_UNDEFINED")
        const val BATTERY_LEVEL_UNDEFINED = 101
    }
}
