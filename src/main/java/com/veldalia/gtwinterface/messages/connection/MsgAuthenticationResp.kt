/*
 * Decodes the gateway's reply to the authentication request. readBuffer reads, in order, a result
 * byte, the access token, two date-times, a redirect URL and a port, and length() sums the same
 * fields. Until readBuffer runs, result stays BAD_REQUEST and the numbers stay 0. The token can
 * only be read through getAccessToken and is masked in dump().
 */
package com.veldalia.gtwinterface.messages.connection

import com.veldalia.gtwinterface.Id
import com.veldalia.gtwinterface.attrs.AttrString
import com.veldalia.gtwinterface.messages.AbsMsgResp
import com.veldalia.utils.VeldaLiaAppContext
import com.veldalia.utils.VeldaLiaLog

import java.nio.ByteBuffer

class MsgAuthenticationResp : AbsMsgResp() {

    // ---------------- Enums

    enum class Result(val value: Byte) {
        SUCCESS(0x00),
        BAD_CREDENTIALS(0x01),
        UNSUPPORTED_VERSION(0x02),
        BAD_REQUEST(0x03),
        REDIRECT(0x04),
        INTERNAL_ERROR(0x05),
        INCOMPATIBLE_APP(0x06),
        BAD_INSTANCE_APP(0x07),
        INVALID_PASSWORD_CODE(0x08)
        ;

        companion object {
            @JvmStatic
            fun fromValue(value: Byte): Result {
                // Any unlisted byte, such as 0x09, falls back to BAD_REQUEST. Here SUCCESS is
                // 0x00, whereas in ActionResult it is 0x01.
                return Result.values().firstOrNull { it.value == value } ?: BAD_REQUEST
            }
        }
    }


    // ---------------- Properties

    var result: Result
    var accessTokenValidityDateTime: Long = 0
    var passwordValidityDateTime: Long = 0
    var redirectPort: Int = 0

    // ---------------- Attributes

    private val accessTokenAttrString: AttrString = AttrString()
    private val redirectUrlAttrString: AttrString = AttrString()

    // ---------------- Init Methods

    init {
        messageId   = Id.Message.MSG_AUTHENTICATION_RESP
        serviceId   = Id.Service.SVC_CONNECTION
        result      = Result.BAD_REQUEST
    }

    // ---------------- Public Methods

    override fun length(): Int {
        // The fixed part is 1+8+8+4 = 21 bytes, plus the lengths of the two string attributes.
        return  1 +                                 // Result
                accessTokenAttrString.length() +    // Length of AccessToken
                8 +                                 // Access Token Validity DateTime
                8 +                                 // Password Validity DateTime
                redirectUrlAttrString.length() +    // Length of RedirectUrl
                4                                   // RedirectPort
    }

    override fun readBuffer(bufferToRead: ByteBuffer) {
        // Reads must follow the wire order exactly. A short buffer makes the relative getters
        // throw BufferUnderflowException midway, after the earlier fields have already been
        // overwritten.
        result = Result.fromValue(bufferToRead.get())
        accessTokenAttrString.readBuffer(bufferToRead)
        // Both date-times arrive in the Windows form and are stored after conversion to the Linux
        // form used by the request's authenticationDateTime.
        accessTokenValidityDateTime = VeldaLiaAppContext.convertTimeFromWindowsToLinux(bufferToRead.long)
        passwordValidityDateTime    = VeldaLiaAppContext.convertTimeFromWindowsToLinux(bufferToRead.long)
        redirectUrlAttrString.readBuffer(bufferToRead)
        redirectPort = bufferToRead.int
    }

    override fun dump() {
        VeldaLiaLog.v("Message MSG_AUTHENTICATION_RESP")
        VeldaLiaLog.v("- Result : $result")
        VeldaLiaLog.v("- Access Token : XXX")
        VeldaLiaLog.v("- Access Token Validity DateTime : $accessTokenValidityDateTime")
        VeldaLiaLog.v("- Password Validity DateTime : $passwordValidityDateTime")
        VeldaLiaLog.v("- Redirect Url : ${getRedirectUrl()}")
        VeldaLiaLog.v("- Redirect Port : $redirectPort")
    }

    // ---------------- Getters / Setters

    fun getAccessToken(): String = accessTokenAttrString.string()

    fun setAccessToken(newValue: String) {
        accessTokenAttrString.string(newValue)
    }

    fun getRedirectUrl(): String = redirectUrlAttrString.string()

    fun setRedirectUrl(newValue: String) {
        redirectUrlAttrString.string(newValue)
    }
}
