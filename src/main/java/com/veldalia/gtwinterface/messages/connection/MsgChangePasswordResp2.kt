/*
 * Decodes the reply to the password change request: a result byte, a password validity date-time,
 * an access token and that token's validity date-time. readBuffer and length() follow the same
 * order, with 1+8+8 = 17 fixed bytes plus the token's length. Unlike MsgAuthenticationResp, both
 * date-times are stored exactly as read, with no Windows-to-Linux conversion. Before decoding,
 * result is INTERNAL_ERROR.
 */
package com.veldalia.gtwinterface.messages.connection

import com.veldalia.gtwinterface.Id
import com.veldalia.gtwinterface.attrs.AttrString
import com.veldalia.gtwinterface.messages.AbsMsgResp
import com.veldalia.utils.VeldaLiaLog

import java.nio.ByteBuffer

class MsgChangePasswordResp2 : AbsMsgResp() {

    // ---------------- Enums

    enum class Result(val value: Byte) {
        SUCCESS(0x00),
        INVALID_INPUTS(0x01),
        INVALID_PWD(0x02),
        INTERNAL_ERROR(0x03),
        ;

        companion object {

            fun fromValue(value: Byte): Result {
                // Unknown bytes, such as 0x04, map to INTERNAL_ERROR, the same value the
                // constructor presets.
                return Result.values().firstOrNull { it.value == value } ?: Result.INTERNAL_ERROR
            }
        }
    }

    // ---------------- Properties

    var result: Result
    var passwordValidityDateTime: Long      = 0
    var accessTokenValidityDateTime: Long   = 0

    // ---------------- Attributes

    private val accessTokenAttrString: AttrString = AttrString()

    // ---------------- Init Methods

    init {
        messageId   = Id.Message.MSG_CHANGE_PASSWORD_RESP2
        serviceId   = Id.Service.SVC_CONNECTION
        result      = Result.INTERNAL_ERROR
    }

    // ---------------- Public Methods

    override fun length(): Int {
        return  1 +                             // Result
                8 +                             // Password Validity DateTime
                accessTokenAttrString.length() +      // Access Token Length
                8                               // Access Token Validity DateTime
    }

    override fun readBuffer(bufferToRead: ByteBuffer) {
        // Each relative get advances the position. A buffer shorter than length() throws
        // BufferUnderflowException after the earlier fields have already been set.
        result                      = Result.fromValue(bufferToRead.get())
        passwordValidityDateTime    = bufferToRead.long
        accessTokenAttrString.readBuffer(bufferToRead)
        accessTokenValidityDateTime = bufferToRead.long
    }

    override fun dump() {
        VeldaLiaLog.v("Message MsgChangePasswordResp2")
        VeldaLiaLog.v("- Result : $result")
        VeldaLiaLog.v("- Password Validity DateTime : $passwordValidityDateTime")
        VeldaLiaLog.v("- Access Token : XXX")
        VeldaLiaLog.v("- Access Token Validity DateTime : $accessTokenValidityDateTime")
    }

    // ---------------- Getters / Setters

    fun getAccessToken(): String = accessTokenAttrString.string()

    fun setAccessToken(newValue: String) {
        accessTokenAttrString.string(newValue)
    }
}
