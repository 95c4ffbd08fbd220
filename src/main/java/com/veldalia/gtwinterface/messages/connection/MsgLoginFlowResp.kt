/*
 * Holds the gateway's answer to a login-flow request. readBuffer reads a status byte, the redirect
 * URL, the redirect port and a flow type byte. It then hands the rest of the buffer to the
 * AttrPasswordCode, which reads its own part. Until then, result is BAD_REQUEST, flowType is
 * UNKNOWN and code is a fresh AttrPasswordCode.
 */
package com.veldalia.gtwinterface.messages.connection

import com.veldalia.gtwinterface.Id
import com.veldalia.gtwinterface.attrs.AttrPasswordCode
import com.veldalia.gtwinterface.attrs.AttrString
import com.veldalia.gtwinterface.enums.FlowType
import com.veldalia.gtwinterface.messages.AbsMsgResp
import com.veldalia.utils.VeldaLiaLog
import java.nio.ByteBuffer

class MsgLoginFlowResp : AbsMsgResp() {

    private val redirectUrlAttrString: AttrString = AttrString()

    var result: Result
    var redirectPort: Int = 0
    var flowType: FlowType
    /**
     * This field is public and mutable, so a caller can swap the instance. length(), dump() and
     * readBuffer all use whichever instance is held at the time of the call.
     */
    var code: AttrPasswordCode

    init {
        this.serviceId = Id.Service.SVC_CONNECTION
        this.messageId = Id.Message.MSG_LOGIN_FLOW_RESP
        this.result = Result.BAD_REQUEST
        this.flowType = FlowType.UNKNOWN
        this.code = AttrPasswordCode()
    }

    public override fun dump() {
        VeldaLiaLog.v("Message MSG_LOGIN_FLOW_RESP")
        VeldaLiaLog.v("- Result        : ${result}")
        VeldaLiaLog.v("- Redirect Url  : $redirectUrl")
        VeldaLiaLog.v("- Redirect Port : $redirectPort")
        VeldaLiaLog.v("- Flow Type     : $flowType")
        this.code.msgDump()
    }

    var redirectUrl: String
        get() = this.redirectUrlAttrString.string()
        set(redirectUrl) {
            this.redirectUrlAttrString.string(redirectUrl)
        }

    /**
     * The URL is counted first although it is read second; only the sum matters. That sum is 6
     * fixed bytes (1+4+1) plus the URL and code lengths.
     */
    public override fun length(): Int {
        return this.redirectUrlAttrString.length() +
                1 + // this.result
                4 + // this.redirectPort
                1 + // this.flowType
                this.code.length()
    }

    public override fun readBuffer(bufferToRead: ByteBuffer) {
        this.result = Result.fromValue(bufferToRead.get())
        this.redirectUrlAttrString.readBuffer(bufferToRead)
        this.redirectPort = bufferToRead.getInt()
        this.flowType = FlowType.fromValue(bufferToRead.get())
        // This must stay last, because the code attribute reads from wherever the earlier fields
        // left the buffer position.
        this.code.readBuffer(bufferToRead)
    }

    enum class Result(val value: Byte) {
        SUCCESS(0.toByte()),
        BAD_REQUEST(1.toByte()),
        UNKNOWN_LOGIN(2.toByte()),
        UNSUPPORTED_VERSION(3.toByte()),
        INCOMPATIBLE_APP(4.toByte()),
        REDIRECT(5.toByte()),
        INTERNAL_ERROR(6.toByte());

        companion object {

            @JvmStatic
            fun fromValue(value: Byte): Result {
                // Any byte above 6 falls back to BAD_REQUEST, which shares code 1 with a genuine
                // bad-request answer.
                return values().firstOrNull { it.value == value } ?: BAD_REQUEST
            }
        }
    }
}
