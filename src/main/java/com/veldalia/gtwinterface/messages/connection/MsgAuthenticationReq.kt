/*
 * Builds the authentication request sent on the connection service. The constructor fills in the
 * message and service ids, the app instance id from the settings proxy, and the client type and
 * platform from AppConfiguration. Callers then set the login, password, password code, version,
 * partner id and date-time before the message is encoded. length() and writeBuffer() describe the
 * same field sequence, so the reported byte count matches what is written. dump() logs the fields
 * with both password values masked.
 */
package com.veldalia.gtwinterface.messages.connection

import com.veldalia.gtwinterface.Id
import com.veldalia.gtwinterface.attrs.AttrString
import com.veldalia.gtwinterface.attrs.AttrWString
import com.veldalia.gtwinterface.messages.AbsMsgReq
import com.veldalia.settings.AppConfiguration
import com.veldalia.settings.VeldaLiaSettingsProxy
import com.veldalia.utils.VeldaLiaAppContext
import com.veldalia.utils.VeldaLiaLog

import java.nio.ByteBuffer

class MsgAuthenticationReq : AbsMsgReq() {

    // ---------------- Attributes

    private val loginAttrWString: AttrWString           = AttrWString()
    private val pwdAttrWString: AttrWString             = AttrWString()
    private val appInstanceIdAttrWString: AttrWString   = AttrWString()
    private val pwdCodeAttrString: AttrString           = AttrString()

    private var clientType: Byte
    private var clientPlatform: Byte
    /**
     * Defaults to 0 and, unlike the client type and platform, is not read from AppConfiguration,
     * so the caller must set it.
     */
    var clientVersion: Int                          = 0
    var partnerId: Int                              = 0
    var useCurrentAppInstance: Byte                 = 0
    /**
     * Kept in the Linux time form. writeBuffer converts it to the Windows form with
     * VeldaLiaAppContext, while dump() logs the unconverted value.
     */
    var authenticationDateTime: Long                = 0

    // ---------------- Init Methods

    init {
        messageId                   = Id.Message.MSG_AUTHENTICATION_REQ
        serviceId                   = Id.Service.SVC_CONNECTION
        appInstanceIdAttrWString.string(VeldaLiaSettingsProxy.uniqueId())

        clientType                  = AppConfiguration.getClientType()
        clientPlatform              = AppConfiguration.getClientPlatform()



    }

    // ---------------- Public Methods

    override fun length(): Int {
        // The fixed fields add 1+1+4+4+1+8 = 19 bytes, and the four string attributes add whatever
        // their own length() reports. Any field added to writeBuffer must also be counted here.
        return  1 +                                 // Client Type
                1 +                                 // Client Platform
                4 +                                 // Client Version
                4 +                                 // Partner Id
                loginAttrWString.length() +         // Login Length
                pwdAttrWString.length() +           // Pwd Length
                appInstanceIdAttrWString.length() + // App Instance Id Length
                1 +                                 // Use Current App Instance
                8 +                                 // Authentication DateTime
                pwdCodeAttrString.length()
    }

    /**
     * Field order must stay exactly as counted in length(). The buffer needs at least length()
     * bytes remaining, or put throws BufferOverflowException partway through. Multi-byte values
     * follow the buffer's configured byte order.
     */
    override fun writeBuffer(bufferToWrite: ByteBuffer) {
        bufferToWrite.put(clientType)
        bufferToWrite.put(clientPlatform)
        bufferToWrite.putInt(clientVersion)
        bufferToWrite.putInt(partnerId)
        loginAttrWString.writeBuffer(bufferToWrite)
        pwdAttrWString.writeBuffer(bufferToWrite)
        appInstanceIdAttrWString.writeBuffer(bufferToWrite)
        bufferToWrite.put(useCurrentAppInstance)
        bufferToWrite.putLong(VeldaLiaAppContext.convertTimeFromLinuxToWindows(authenticationDateTime))
        pwdCodeAttrString.writeBuffer(bufferToWrite)
    }

    override fun dump() {
        VeldaLiaLog.v("Message MSG_AUTHENTICATION_REQ")
        VeldaLiaLog.v("- Client Type : $clientType")
        VeldaLiaLog.v("- Client Platform : $clientPlatform")
        VeldaLiaLog.v("- Client Version : $clientVersion")
        VeldaLiaLog.v("- Partner Id : $partnerId")
        VeldaLiaLog.v("- Login : ${getLogin()}")
        VeldaLiaLog.v("- Pwd : XXX")
        VeldaLiaLog.v("- App Instance Id : ${getAppInstanceId()}")
        VeldaLiaLog.v("- Use Current App Instance : $useCurrentAppInstance")
        VeldaLiaLog.v("- Authentication DateTime : $authenticationDateTime")
        VeldaLiaLog.v("- Pwd Code : XXX")

    }

    // ---------------- Getters / Setters

    fun getLogin(): String = loginAttrWString.string()

    fun setLogin(newValue: String) {
        loginAttrWString.string(newValue)
    }

    fun getPwd(): String = pwdAttrWString.string()

    fun setPwd(newValue: String) {
        pwdAttrWString.string(newValue)
    }

    fun getAppInstanceId(): String = appInstanceIdAttrWString.string()

    fun setAppInstanceId(newValue: String) {
        appInstanceIdAttrWString.string(newValue)
    }

    fun getPwdCode(): String = pwdCodeAttrString.string()

    fun setPwdCode(newValue: String) {
        pwdCodeAttrString.string(newValue)
    }
}
