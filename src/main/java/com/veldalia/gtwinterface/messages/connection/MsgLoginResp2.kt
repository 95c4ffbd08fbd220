/*
 * Decodes the connection service's login response from a ByteBuffer. The message holds a result
 * byte, two object ids, six fixed-width numbers, three strings and a trailing port. readBuffer
 * consumes the fields strictly in wire order, and length() sums the sizes of the same fields, so
 * both must be edited together when the layout changes. The result byte is stored raw and turned
 * into a LoginResult only when read, which lets dump() report bytes that match no enum entry.
 */
package com.veldalia.gtwinterface.messages.connection

import com.veldalia.gtwinterface.Id
import com.veldalia.gtwinterface.attrs.AttrObjectId
import com.veldalia.gtwinterface.attrs.AttrString
import com.veldalia.gtwinterface.attrs.AttrWString
import com.veldalia.gtwinterface.messages.AbsMsgResp
import com.veldalia.utils.VeldaLiaLog
import java.nio.ByteBuffer

class MsgLoginResp2 : AbsMsgResp() {

    /**
     * Raw wire byte. It holds UNKNOWN's 0xFF until readBuffer overwrites it.
     */
    private var _loginResult: Byte = LoginResult.UNKNOWN.value
    /**
     * Mapped through fromValue on every read, so any unlisted byte yields UNKNOWN rather than
     * throwing.
     */
    val loginResult: LoginResult
        get() = LoginResult.fromValue(_loginResult)

    val userId = AttrObjectId()
    val primaryCommunityId = AttrObjectId()

    var applicationModel: Int = 0
    var latestEventIdForUser: Long = 0
    var nextEventToBeAck: Long = 0
    var minSupportedAndroidVersion: Int = 0
    var minSupportedIOSVersion: Int = 0
    var serverDBId: Int = 0

    private val _serverName = AttrString()
    val serverName: String
        get() = _serverName.string()

    private val _regKeyBottom = AttrWString()
    val regKeyBottom: String
        get() = _regKeyBottom.string()

    private val _redirectURL = AttrString()
    val redirectURL: String
        get() = _redirectURL.string()

    var redirectPort: Int = 0

    init {
        serviceId = Id.Service.SVC_CONNECTION
        messageId = Id.Message.MSG_LOGIN_RESP_2
    }

    /**
     * The fixed-width parts total 37 bytes (1 + 4 + 8 + 8 + 4 + 4 + 4 + 4). The two object ids and
     * three strings add whatever their own length() reports, so the result depends on the values
     * currently held.
     */
    override fun length(): Int {
        return 1 + // login result
                userId.length() +
                primaryCommunityId.length() +
                4 + // application model
                8 + // latest event Id for user
                8 + //next event to be ack
                4 + // min supported Android Version
                4 + // min supported IOS version
                4 + // server db identifier
                _serverName.length() +
                _regKeyBottom.length() +
                _redirectURL.length() +
                4 // redirect port
    }

    /**
     * Reads sequentially from the buffer's current position and advances it. A misplaced read
     * shifts every later field. Multi-byte numbers use the buffer's configured byte order, and a
     * buffer with fewer bytes remaining than the message makes the ByteBuffer getters throw.
     */
    override fun readBuffer(bufferToRead: ByteBuffer) {
        _loginResult = bufferToRead.get()
        userId.readBuffer(bufferToRead)
        primaryCommunityId.readBuffer(bufferToRead)
        applicationModel = bufferToRead.int
        latestEventIdForUser = bufferToRead.long
        nextEventToBeAck = bufferToRead.long
        minSupportedAndroidVersion = bufferToRead.int
        minSupportedIOSVersion = bufferToRead.int
        serverDBId = bufferToRead.int
        _serverName.readBuffer(bufferToRead)
        _regKeyBottom.readBuffer(bufferToRead)
        _redirectURL.readBuffer(bufferToRead)
        redirectPort = bufferToRead.int
    }

    /**
     * Values 0x00 to 0x0A are result codes. 0xFF marks UNKNOWN, which is also the initial state
     * and the fallback for unmatched bytes.
     */
    enum class LoginResult(val value: Byte) {
        UNKNOWN(0xFF.toByte()),
        SUCCESS(0x00),
        BAD_LOGIN(0x01),
        BAD_TOKEN(0x02),
        LOGIN_EXIST(0x03),
        UNSUPPORTED_VERSION(0x04),
        BAD_REQUEST(0x05),
        REDIRECT(0x06),
        INTERNAL_ERROR(0x07),
        ALREADY_CONNECTED(0x08),
        INCOMPATIBLE_APP(0x09),

        BAD_INSTANCE(0x0A);

        /**
         * The when is exhaustive over the enum, so adding an entry without a label fails to
         * compile.
         */
        fun getResultLabel(): String {
            return when (this) {
                UNKNOWN -> "Unknown"
                SUCCESS -> "Success"
                BAD_LOGIN -> "Rejected - Unknown user"
                BAD_TOKEN -> "Rejected - Wrong token"
                LOGIN_EXIST -> "Rejected - Login already exists"
                UNSUPPORTED_VERSION -> "Rejected - Unsupported Version"
                BAD_REQUEST -> "Rejected - Bad Request"
                REDIRECT -> "Rejected - Redirect to another Server"
                INTERNAL_ERROR -> "Rejected - Internal Error"
                ALREADY_CONNECTED -> "Rejected - User Already connected"
                INCOMPATIBLE_APP -> "Rejected - Incompatible app"
                BAD_INSTANCE -> "Rejected - Unregistered instance"
            }
        }

        companion object {
            @JvmStatic
            fun fromValue(value: Byte): LoginResult {
                return LoginResult.entries.firstOrNull { it.value == value } ?: UNKNOWN
            }
        }
    }

    override fun dump() {
        VeldaLiaLog.v("    MsgLoginResp2 :")

        // UNKNOWN is logged at error level together with the raw byte. Kotlin prints a Byte as
        // signed, so a stored 0xFF appears as -1.
        when (loginResult) {
            LoginResult.UNKNOWN -> VeldaLiaLog.e("    - Login Result                  : unknown (" + _loginResult + ")")
            else -> VeldaLiaLog.v("    - Login Result                  : " + loginResult.getResultLabel())
        }

        VeldaLiaLog.v("    - UserId                        : " + userId.objectDbId())
        VeldaLiaLog.v("    - Primary Community Id          : " + primaryCommunityId.objectDbId())
        VeldaLiaLog.v("    - Application Model             : " + applicationModel)
        VeldaLiaLog.v("    - Latest Event Id               : " + latestEventIdForUser)
        VeldaLiaLog.v("    - Next Event to be ack.         : " + nextEventToBeAck)
        VeldaLiaLog.v("    - Min Supported Android Version : " + minSupportedAndroidVersion)
        VeldaLiaLog.v("    - Min Supported IOS Version     : " + minSupportedIOSVersion)
        VeldaLiaLog.v("    - Server DB Identifier          : " + serverDBId)
        VeldaLiaLog.v("    - Server Name                   : " + serverName)
        VeldaLiaLog.v("    - Registration Key - Bottom     : " + regKeyBottom)
        VeldaLiaLog.v("    - Redirect URL                  : " + redirectURL)
        VeldaLiaLog.v("    - Redirect Port                 : " + redirectPort)
    }
}
