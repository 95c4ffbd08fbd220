/*
 * Decodes the connection service's sign-up response: a result byte, a login string, a flow type
 * byte and a password code attribute, read in that order. result and flowType hold UNKNOWN until
 * readBuffer runs.
 */
package com.veldalia.gtwinterface.messages.connection

import com.veldalia.gtwinterface.Id
import com.veldalia.gtwinterface.attrs.AttrPasswordCode
import com.veldalia.gtwinterface.attrs.AttrWString
import com.veldalia.gtwinterface.enums.FlowType
import com.veldalia.gtwinterface.messages.AbsMsgResp
import com.veldalia.utils.VeldaLiaLog
import java.nio.ByteBuffer

class MsgSignUpResp : AbsMsgResp() {

    var result : Result = Result.UNKNOWN

    var flowType = FlowType.UNKNOWN

    var code: AttrPasswordCode = AttrPasswordCode()

    private val _login = AttrWString()
    var login: String
        get() = _login.string()
        set(value) { _login.string(value) }

    init {
        serviceId = Id.Service.SVC_CONNECTION
        messageId = Id.Message.MSG_SIGN_UP_RESP
    }

    override fun dump() {
        VeldaLiaLog.v("MsgSignUpResp")
        VeldaLiaLog.v("- result: $result")
        VeldaLiaLog.v("- login: $login")
        VeldaLiaLog.v("- code: ")
        VeldaLiaLog.v("- Flow Type: $flowType")
        code.msgDump()
    }

    override fun length(): Int {
        // Counts the same four fields as readBuffer: two single bytes plus the login's and the
        // code's own lengths.
        return _login.length() + 1 + 1 + code.length()
    }

    override fun readBuffer(bufferToRead: ByteBuffer) {
        // The flow type byte sits after the variable-length login, so its offset depends on the
        // login's encoded size.
        result = Result.fromValue(bufferToRead.get())
        _login.readBuffer(bufferToRead)
        flowType = FlowType.fromValue(bufferToRead.get())
        code.readBuffer(bufferToRead)
    }

    enum class Result(val value: Byte) {
        UNKNOWN(0xFF.toByte()),
        SUCCESS(0x00),
        INVALID(0x01),
        BAD_REQUEST(0x02),
        INTERNAL_ERROR(0x03),
        UNSUPPORTED_VERSION(0x04);

        companion object {
            @JvmStatic
            fun fromValue(value: Byte): Result {
                // For example, 0x04 maps to UNSUPPORTED_VERSION. Any byte outside 0x00 to 0x04
                // becomes UNKNOWN, as does 0xFF itself.
                return Result.entries.firstOrNull { it.value == value } ?: UNKNOWN
            }
        }
    }
}
