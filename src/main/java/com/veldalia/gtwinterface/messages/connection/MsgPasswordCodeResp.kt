/*
 * Decodes the connection service's password code response: one result byte followed by a password
 * code attribute, which dump() delegates to for its own logging.
 */
package com.veldalia.gtwinterface.messages.connection

import com.veldalia.gtwinterface.Id
import com.veldalia.gtwinterface.attrs.AttrPasswordCode
import com.veldalia.gtwinterface.messages.AbsMsgResp
import com.veldalia.utils.VeldaLiaLog
import java.nio.ByteBuffer

class MsgPasswordCodeResp : AbsMsgResp() {

    /**
     * Holds BAD_REQUEST until readBuffer runs.
     */
    var result = Result.BAD_REQUEST
    var code = AttrPasswordCode()

    init {
        serviceId = Id.Service.SVC_CONNECTION
        messageId = Id.Message.MSG_PASSWORD_CODE_RESP
    }

    override fun dump() {
        VeldaLiaLog.v("Message MSG_PASSWORD_CODE_RESP")
        VeldaLiaLog.v("- Result        : $result")
        code.msgDump()
    }

    override fun length(): Int {
        return 1 + code.length()
    }

    /**
     * The result byte must be read before the code attribute, matching the 1 + code.length()
     * layout.
     */
    override fun readBuffer(bufferToRead: ByteBuffer) {
        result = Result.fromValue(bufferToRead.get())
        code.readBuffer(bufferToRead)
    }

    enum class Result(val value: Byte) {
        SUCCESS(0x00),
        BAD_REQUEST(0x01),
        INTERNAL_ERROR(0x02);

        companion object {
            @JvmStatic
            fun fromValue(value: Byte): Result {
                return Result.entries.firstOrNull { it.value == value } ?: BAD_REQUEST
            }
        }
    }
}
