/*
 * Holds the gateway's answer to the device-code request and fills itself from a ByteBuffer.
 * readBuffer reads the status byte, login, access token, token validity date, redirect URL and
 * redirect port in that order, and length() sums the same fields. Until readBuffer runs, result
 * stays BAD_REQUEST and the other fields keep their empty or zero starting values. The nested
 * Result enum maps the leading status byte and folds any unknown byte into BAD_REQUEST.
 */
package com.veldalia.gtwinterface.messages.connection

import com.veldalia.gtwinterface.Id
import com.veldalia.gtwinterface.attrs.AttrString
import com.veldalia.gtwinterface.attrs.AttrWString
import com.veldalia.gtwinterface.messages.AbsMsgResp
import com.veldalia.utils.VeldaLiaAppContext
import com.veldalia.utils.VeldaLiaLog
import java.nio.ByteBuffer

class MsgDeviceCodeResp : AbsMsgResp() {

    private val loginAttrWString: AttrWString = AttrWString()
    private val accessTokenAttrString: AttrString = AttrString()
    private val redirectUrlAttrString: AttrString = AttrString()

    var result: Result
    var accessTokenValidityDateTime: Long = 0
    var redirectPort: Int = 0

    init {
        this.serviceId = Id.Service.SVC_CONNECTION
        this.messageId = Id.Message.MSG_DEVICE_CODE_AUTHENT_RESP

        this.result = Result.BAD_REQUEST
    }

    public override fun dump() {
        VeldaLiaLog.v("MsgDeviceCodeResp")
        VeldaLiaLog.v("- Result : ${result}")
        VeldaLiaLog.v("- Login : $login")
        // The token itself is never logged; XXX is printed in its place.
        VeldaLiaLog.v("- Access Token : XXX")
        VeldaLiaLog.v("- Access Token Validity DateTime : $accessTokenValidityDateTime")
        VeldaLiaLog.v("- Redirect Url : $redirectUrl")
        VeldaLiaLog.v("- Redirect Port : $redirectPort")
    }

    var accessToken: String
        get() = this.accessTokenAttrString.string()
        set(token) {
            this.accessTokenAttrString.string(token)
        }

    var login: String
        get() = this.loginAttrWString.string()
        set(login) {
            this.loginAttrWString.string(login)
        }

    var redirectUrl: String
        get() = this.redirectUrlAttrString.string()
        set(redirectUrl) {
            this.redirectUrlAttrString.string(redirectUrl)
        }

    /**
     * The fixed part is 1 + 8 + 4 = 13 bytes, and the three string attributes add their own
     * lengths.
     */
    public override fun length(): Int {
        return 1 + //this.result
        this.loginAttrWString.length() + this.accessTokenAttrString.length() + 8 + //this.accessTokenValidityDateTime
        this.redirectUrlAttrString.length() + 4 //this.redirectPort
    }

    public override fun readBuffer(bufferToRead: ByteBuffer) {
        // Reading starts at the buffer's current position and advances it field by field, so the
        // order below must match the sender's layout exactly.
        this.result = Result.fromValue(bufferToRead.get())

        this.loginAttrWString.readBuffer(bufferToRead)
        this.accessTokenAttrString.readBuffer(bufferToRead)
        // The raw long is converted with convertTimeFromWindowsToLinux before it is stored, so
        // readers of the field never see the wire value.
        this.accessTokenValidityDateTime = VeldaLiaAppContext.convertTimeFromWindowsToLinux(
            bufferToRead.getLong()
        )
        this.redirectUrlAttrString.readBuffer(bufferToRead)
        this.redirectPort = bufferToRead.getInt()
    }

    /**
     * These byte codes belong to this message only: BAD_REQUEST is 3 here but 1 in
     * MsgLoginFlowResp.Result.
     */
    enum class Result(val value: Byte) {
        SUCCESS(0.toByte()),
        INVALID_DEVICE_CODE(1.toByte()),
        UNSUPPORTED_VERSION(2.toByte()),
        BAD_REQUEST(3.toByte()),
        REDIRECT(4.toByte()),
        INTERNAL_ERROR(5.toByte()),
        INCOMPATIBLE_APP(6.toByte()),
        BAD_INSTANCE_APP(7.toByte());

        companion object {

            @JvmStatic
            fun fromValue(value: Byte): Result {
                // This searches the eight entries in turn. A byte such as 9 matches none and
                // yields BAD_REQUEST, which then cannot be told apart from a real code 3.
                return values().firstOrNull { it.value == value } ?: BAD_REQUEST
            }
        }
    }
}
