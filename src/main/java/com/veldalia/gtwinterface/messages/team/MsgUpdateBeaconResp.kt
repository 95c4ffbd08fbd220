/*
 * Decodes the one-byte answer to the beacon update request. readBuffer stores only the raw byte,
 * and the result property maps it to an enum each time it is read, so dump can show both the enum
 * and the raw value.
 */
package com.veldalia.gtwinterface.messages.team

import com.veldalia.gtwinterface.Id
import com.veldalia.gtwinterface.messages.AbsMsgResp
import com.veldalia.utils.VeldaLiaLog
import java.nio.ByteBuffer

class MsgUpdateBeaconResp : AbsMsgResp() {

    private var _result: Byte = 0

    init {
        serviceId = Id.Service.SVC_TEAM_MNGT
        messageId = Id.Message.MSG_UPDATE_BEACON_RESP
    }

    override fun dump() {
        VeldaLiaLog.d("MsgUpdateBeaconResp")
        VeldaLiaLog.d("- result: $result (${_result})")
    }

    val result: Result
        get() = Result.getFromValue(_result)

    override fun length(): Int {
        var result = 0
        result += 1 // result
        return result
    }

    override fun readBuffer(bufferToRead: ByteBuffer) {
        _result = bufferToRead.get()
    }

    enum class Result(val value: Byte) {
        UNDEFINED(0),
        SUCCESS(1),
        UNAUTHORIZED(2),
        NOT_EXISTING(3),
        DB_ERROR(4),
        DB_UNAVAILABLE(5);

        companion object {
            /**
             * Any byte without a matching entry, such as 9, falls back to UNDEFINED, the same as
             * an explicit 0.
             */
            @JvmStatic
            fun getFromValue(value: Byte): Result = Result.values().firstOrNull { it.value == value } ?: UNDEFINED
        }
    }
}
