/*
 * Decodes the MSG_CREATE_USER_RESP2 payload. The constructor sets the ids and starts result at
 * UNDEFINED. readBuffer then fills a result byte, user id, access token, two timestamps, a
 * redirect URL and a redirect port, in that wire order. Both timestamps pass through
 * VeldaLiaAppContext.convertTimeFromWindowsToLinux, the counterpart of the conversion
 * MsgCreateUserReq2 applies when sending. dump() hides the access token.
 */
package com.veldalia.gtwinterface.messages.connection

import com.veldalia.gtwinterface.Id
import com.veldalia.gtwinterface.attrs.AttrString
import com.veldalia.gtwinterface.messages.AbsMsgResp
import com.veldalia.utils.VeldaLiaAppContext
import com.veldalia.utils.VeldaLiaLog
import java.nio.ByteBuffer

class MsgCreateUserResp2 : AbsMsgResp {
    constructor() : super() {
        serviceId = Id.Service.SVC_CONNECTION
        messageId = Id.Message.MSG_CREATE_USER_RESP2
        result = Result.UNDEFINED
    }

    /**
     * Has no initializer; the only constructor assigns it, which Kotlin allows because the class
     * has no primary constructor.
     */
    var result: Result
    var userId = 0
    private var accessTokenAttrString = AttrString()
    var accessToken: String
        get() = accessTokenAttrString.string()
        set(value) {
            accessTokenAttrString.string(value)
        }
    var accessTokenValidityDateTime: Long = 0
    var passwordValidityDateTime: Long = 0
    private var redirectUrlAttrString = AttrString()
    var redirectUrl: String
        get() = redirectUrlAttrString.string()
        set(value) {
            redirectUrlAttrString.string(value)
        }

    var redirectPort = 0

    override fun dump() {
        VeldaLiaLog.v("Message MSG_CREATE_USER_RESP2")
        VeldaLiaLog.v("- Result : $result")
        VeldaLiaLog.v("- User Id : $userId")
        VeldaLiaLog.v("- Access Token : XXX")
        VeldaLiaLog.v("- Access Token Validity DateTime : $accessTokenValidityDateTime")
        VeldaLiaLog.v("- Password Validity DateTime : $passwordValidityDateTime")
        VeldaLiaLog.v("- Redirect Url : $redirectUrl")
        VeldaLiaLog.v("- Redirect Port : $redirectPort")
    }

    /**
     * The fixed part is 25 bytes (1 + 4 + 8 + 8 + 4), plus the lengths of the token and URL
     * attributes.
     */
    override fun length(): Int {
        return 1 + // result
                4 + // userId
                accessTokenAttrString.length() +
                8 + 8 + // access token validity date time + password validity date time
                redirectUrlAttrString.length() +
                4 // redirect port
    }

    override fun readBuffer(bufferToRead: ByteBuffer) {
        result = Result.fromValue(bufferToRead.get())
        userId = bufferToRead.int
        accessTokenAttrString.readBuffer(bufferToRead)

        // Each timestamp is read as an 8-byte long and stored after conversion, so these
        // properties never hold the raw wire value.
        accessTokenValidityDateTime = VeldaLiaAppContext.convertTimeFromWindowsToLinux(bufferToRead.long)
        passwordValidityDateTime = VeldaLiaAppContext.convertTimeFromWindowsToLinux(bufferToRead.long)
        redirectUrlAttrString.readBuffer(bufferToRead)
        redirectPort = bufferToRead.int
    }

    /**
     * UNDEFINED is both the initial value and the fallback in fromValue. A byte of 0, a negative
     * byte and any byte above 7 all read as UNDEFINED.
     */
    enum class Result(val value: Byte, val label: String) {
        UNDEFINED(0, "UNDEFINED"),
        SUCCESS(1, "SUCCESS"),
        UNAUTHORIZED(2, "UNAUTHORIZED"),
        ALREADY_EXIST(3, "ALREADY_EXIST"),
        UNSUPPORTED_VERSION(4, "UNSUPPORTED_VERSION"),
        BAD_REQUEST(5, "BAD_REQUEST"),
        REDIRECT(6, "REDIRECT"),
        INTERNAL_ERROR(7, "INTERNAL_ERROR");

        companion object {
            fun fromValue(value: Byte): Result =
                values().firstOrNull { it.value == value } ?: UNDEFINED
        }
    }
}
