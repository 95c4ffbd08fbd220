/*
 * Builds the second-version login request of the connection service. It carries client identity,
 * login and access token, a session key, a login date, device flags and a description of the
 * handset. Handset data comes from android.os.Build and the unique id from settings when the
 * message is created, while type and platform come from AppConfiguration. Callers set version,
 * partner, login, token, date, the disconnect flag and the protection mode. writeBuffer then emits
 * all fields in a fixed order that length() mirrors, and GtwAppProtectionMode maps the single
 * protection byte.
 */
package com.veldalia.gtwinterface.messages.connection

import android.os.Build
import com.veldalia.gtwinterface.Id
import com.veldalia.gtwinterface.attrs.AttrString
import com.veldalia.gtwinterface.attrs.AttrWString
import com.veldalia.gtwinterface.messages.AbsMsgReq
import com.veldalia.settings.AppConfiguration
import com.veldalia.settings.VeldaLiaSettingsProxy
import com.veldalia.utils.VeldaLiaAppContext
import com.veldalia.utils.VeldaLiaLog
import java.nio.ByteBuffer

class MsgLoginReq2 : AbsMsgReq() {

    /**
     * Each mode is sent as its one-byte value; the AUTO variants use 3 and 4.
     */
    enum class GtwAppProtectionMode(val value: Byte) {
        GTW_APP_PROTECTION_MODE_UNKNOWN(0.toByte()),
        GTW_APP_PROTECTION_MODE_ON(1.toByte()),
        GTW_APP_PROTECTION_MODE_OFF(2.toByte()),

        GTW_APP_PROTECTION_MODE_AUTO_ON(3.toByte()),
        GTW_APP_PROTECTION_MODE_AUTO_OFF(4.toByte());

        companion object {
            /**
             * This overload takes a Byte, unlike the generated valueOf(String), and returns null
             * instead of throwing when no entry has that value.
             */
            @JvmStatic
            fun valueOf(value: Byte): GtwAppProtectionMode? =
                values().find { it.value == value }
        }
    }


    /**
     * These attributes take their values once, when the message object is created. A message built
     * before the stored unique id changes still carries the old one.
     */
    private val uniqueIdentifier: AttrWString = AttrWString(VeldaLiaSettingsProxy.uniqueId())
    private val sessionEncryptionKey: AttrString = AttrString()
    private val osVersion: AttrString = AttrString(Build.VERSION.RELEASE)
    private val manufacturer: AttrString = AttrString(Build.MANUFACTURER)
    private val model: AttrString = AttrString(Build.MODEL)

    private val _login: AttrWString = AttrWString()
    private val _accessToken: AttrWString = AttrWString()

    var clientVersion: Int = 0
    var partnerId: Int = 0
    private var createNew: Byte = 0
    /**
     * Type and platform are read from AppConfiguration in the property initializers, which run
     * before the init block sets the ids.
     */
    private var clientType = AppConfiguration.getClientType()
    private var clientPlatform = AppConfiguration.getClientPlatform()
    var loginDateTime: Long = 0
    /**
     * The flag is kept as a byte because it goes on the wire as one; the disconnectOtherDevices
     * property converts to and from Boolean.
     */
    private var _disconnectOtherDevices: Byte = 0
    /**
     * UNKNOWN (0) is sent unless a caller picks another mode.
     */
    var protectionMode: GtwAppProtectionMode = GtwAppProtectionMode.GTW_APP_PROTECTION_MODE_UNKNOWN

    init {
        this.serviceId = Id.Service.SVC_CONNECTION
        this.messageId = Id.Message.MSG_LOGIN_REQ_2
    }

    public override fun dump() {
        VeldaLiaLog.v("    MsgLoginReq2              :")
        VeldaLiaLog.v("    - Client Type             : ${clientType}")
        VeldaLiaLog.v("    - Client Platform         : ${clientPlatform}")
        VeldaLiaLog.v("    - Client Version          : $clientVersion")
        VeldaLiaLog.v("    - Partner Id              : $partnerId")
        VeldaLiaLog.v("    - Create New              : ${createNew}")
        VeldaLiaLog.v("    - Login                   : $login")
        // Only the access token is masked; the login, unique id and session key are printed as
        // held.
        VeldaLiaLog.v("    - Access Token            : XXX")
        VeldaLiaLog.v("    - Unique Identifier       : ${uniqueIdentifier.string()}")
        VeldaLiaLog.v("    - Session Encryption Key  : ${sessionEncryptionKey.string()}")
        VeldaLiaLog.v("    - Login Date Time         : $loginDateTime")
        VeldaLiaLog.v("    - Disconnect other Devices: $disconnectOtherDevices")
        VeldaLiaLog.v("    - Protection mode         : $protectionMode")
        VeldaLiaLog.v("    - OS Version              : ${osVersion.string()}")
        VeldaLiaLog.v("    - Manufacturer            : ${manufacturer.string()}")
        VeldaLiaLog.v("    - Model                   : ${model.string()}")
    }

    var accessToken: String
        get() = this._accessToken.string()
        set(accessToken) = this._accessToken.string(accessToken)

    /**
     * Only byte 1 reads as true, and the setter stores 1 or 0.
     */
    var disconnectOtherDevices: Boolean
        get() = this._disconnectOtherDevices.toInt() == 1
        set(disconnectOtherDevices) {
            this._disconnectOtherDevices = (if (disconnectOtherDevices)  1 else 0).toByte()
        }

    var login: String
        get() = this._login.string()
        set(login) = this._login.string(login)

    /**
     * The fixed part is 1+1+4+4+1+8+1+1 = 21 bytes, and the seven string attributes add their own
     * lengths. For example, 21 + 7×10 = 91 if each took 10 bytes, so keep this sum in step with
     * writeBuffer.
     */
    public override fun length(): Int {
        return 1 + 1 +        // this.clientType, this.clientPlatform
                4 +      // this.clientVersion
                4 +      // this.partnerId
                1 +      // this.createNew
                this._login.length() + this._accessToken.length() + this.uniqueIdentifier.length() +        // Unique Identifier
                this.sessionEncryptionKey.length() +        // Session Encryption Key
                8 +      // this.loginDateTime
                1 +      // this._disconnectOtherDevices
                1 +     // this.protectionMode
                this.osVersion.length() +
                this.manufacturer.length() +
                this.model.length()
    }

    public override fun writeBuffer(bufferToWrite: ByteBuffer) {
        // Fields go out at the buffer's current position. ByteBuffer throws once space runs out,
        // so the buffer needs at least length() bytes remaining.
        bufferToWrite.put(this.clientType)
        bufferToWrite.put(this.clientPlatform)
        bufferToWrite.putInt(this.clientVersion)
        bufferToWrite.putInt(this.partnerId)
        bufferToWrite.put(this.createNew)
        this._login.writeBuffer(bufferToWrite)
        this._accessToken.writeBuffer(bufferToWrite)
        this.uniqueIdentifier.writeBuffer(bufferToWrite)
        this.sessionEncryptionKey.writeBuffer(bufferToWrite)
        // The login date is sent after convertTimeFromLinuxToWindows, as MsgDeviceCodeReq does for
        // its date.
        bufferToWrite.putLong(VeldaLiaAppContext.convertTimeFromLinuxToWindows(this.loginDateTime))
        bufferToWrite.put(this._disconnectOtherDevices)
        // The enum's own byte is sent, not its ordinal. Both match for the current entries, but a
        // reordered enum would still send the declared values.
        bufferToWrite.put(this.protectionMode.value)
        // The handset description goes last, in the order OS version, manufacturer, model.
        this.osVersion.writeBuffer(bufferToWrite)
        this.manufacturer.writeBuffer(bufferToWrite)
        this.model.writeBuffer(bufferToWrite)

    }
}
