/*
 * Decodes the MSG_DELETE_USER_RESP payload, one result byte, which readBuffer maps to Result.
 */
package com.veldalia.gtwinterface.messages.connection

import com.veldalia.gtwinterface.Id
import com.veldalia.gtwinterface.messages.AbsMsgResp
import com.veldalia.utils.VeldaLiaLog
import java.nio.ByteBuffer

class MsgDeleteUserResp : AbsMsgResp() {
    var result: Result = Result.UNKNOWN

    init {
        serviceId = Id.Service.SVC_CONNECTION
        messageId = Id.Message.MSG_DELETE_USER_RESP
    }

    override fun dump() {
        VeldaLiaLog.v("MsgDeleteUserResp")
        VeldaLiaLog.v("- Result: $result")
    }

    override fun length(): Int {
        return 1
    }

    override fun readBuffer(bufferToRead: ByteBuffer) {
        result = Result.fromValue(bufferToRead.get())
    }

    /**
     * The numbering differs from the invitation replies: here 0 is UNKNOWN and 1 is SUCCESS.
     * fromValue falls back to UNKNOWN, so a byte of 5 reads the same as 0.
     */
    enum class Result(val value: Byte) {
        UNKNOWN(0),
        SUCCESS(1),
        UNAUTHORIZED(2),
        DB_ERROR(3),
        DB_UNAVAILABLE(4);

        companion object {
            @JvmStatic
            fun fromValue(value: Byte): Result =
                values().firstOrNull { it.value == value } ?: UNKNOWN
        }
    }
}
