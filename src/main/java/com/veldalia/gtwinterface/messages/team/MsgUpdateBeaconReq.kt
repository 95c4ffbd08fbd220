/*
 * Builds the team-management request that reports a beacon device's id, battery voltage and time
 * stamp. writeBuffer writes the fields in the same order that length counts them: the device id
 * through its attribute, then a 4-byte int, then an 8-byte long.
 */
package com.veldalia.gtwinterface.messages.team

import com.veldalia.gtwinterface.Id
import com.veldalia.gtwinterface.attrs.AttrString
import com.veldalia.gtwinterface.messages.AbsMsgReq
import com.veldalia.utils.VeldaLiaAppContext
import com.veldalia.utils.VeldaLiaLog
import java.nio.ByteBuffer

class MsgUpdateBeaconReq : AbsMsgReq() {
    companion object {
        /**
         * Sentinel value used when no voltage was set; it is written as the plain int -1.
         */
        const val BATTERY_VOLTAGE_UNDEFINED = -1
    }

    private val _deviceId = AttrString()
    var batteryVoltage = BATTERY_VOLTAGE_UNDEFINED
    var dateTime: Long = 0

    init {
        serviceId = Id.Service.SVC_TEAM_MNGT
        messageId = Id.Message.MSG_UPDATE_BEACON_REQ
    }

    override fun dump() {
        VeldaLiaLog.d("MsgUpdateBeaconReq")
        VeldaLiaLog.d("deviceId: $deviceId")
        VeldaLiaLog.d("- battery voltage: ${batteryVoltage}mv")
        VeldaLiaLog.d("- date time: $dateTime")
    }

    var deviceId: String
        get() = _deviceId.string()
        set(value) { _deviceId.string(value) }

    override fun length(): Int {
        var result = 0
        result += _deviceId.length()
        result += 4 // battery voltage
        result += 8 // date time
        return result
    }

    override fun writeBuffer(bufferToWrite: ByteBuffer) {
        _deviceId.writeBuffer(bufferToWrite)
        bufferToWrite.putInt(batteryVoltage)
        // The stored time is not sent as is; it first goes through convertTimeFromLinuxToWindows.
        bufferToWrite.putLong(VeldaLiaAppContext.convertTimeFromLinuxToWindows(dateTime))
    }
}
