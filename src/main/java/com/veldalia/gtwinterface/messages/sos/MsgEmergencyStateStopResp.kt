/*
 * Decodes the one-byte response to an emergency-state stop request into the nested Result enum. It
 * uses the same codes and fallback as the start response.
 */
package com.veldalia.gtwinterface.messages.sos

import com.veldalia.gtwinterface.Id
import com.veldalia.gtwinterface.messages.AbsMsgResp
import com.veldalia.utils.VeldaLiaLog
import java.nio.ByteBuffer

class MsgEmergencyStateStopResp : AbsMsgResp() {
    var result: Result = Result.UNKNOWN

    init {
        serviceId   = Id.Service.SVC_SOS_MNGT
        messageId   = Id.Message.MSG_EMERGENCY_STATE_STOP_RESP
    }

    override fun dump() {
        VeldaLiaLog.v("MsgEmergencyStateStopResp:")
        VeldaLiaLog.v("Result: $result")
    }

    override fun length(): Int {
        return Byte.SIZE_BYTES
    }

    override fun readBuffer(bufferToRead: ByteBuffer) {
        // Consumes exactly one byte, matching length(). A code outside 0..4 is stored as UNKNOWN.
        result = Result.fromValue(bufferToRead.get())
    }

    enum class Result(val value: Byte) {
        UNKNOWN(0),
        SUCCESS(1),
        UNAUTHORIZED(2),
        DB_ERROR(3),
        DB_UNAVAILABLE(4);

        companion object {
            @JvmStatic
            fun fromValue(valueToFind: Byte): Result {
                // Searches the entries in declaration order. A miss, such as 200 read as a signed
                // byte, returns UNKNOWN instead of null.
                Result.values().find { r -> r.value == valueToFind }?.let {result ->
                    return result
                }?:run {
                    return Result.UNKNOWN
                }
            }
        }
    }
}
