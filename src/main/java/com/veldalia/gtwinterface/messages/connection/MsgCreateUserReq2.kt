/*
 * Encodes the MSG_CREATE_USER_REQ2 message sent by the client. The constructor sets the service
 * and message ids and fills client type and platform from AppConfiguration. Callers then set the
 * public properties, and writeBuffer serializes two bytes, two ints, six string attributes and a
 * timestamp in a fixed order. length() must report the same byte count that writeBuffer writes.
 * dump() logs every field but prints a placeholder in place of the password.
 */
package com.veldalia.gtwinterface.messages.connection

import com.veldalia.gtwinterface.Id
import com.veldalia.gtwinterface.attrs.AttrWString
import com.veldalia.gtwinterface.messages.AbsMsgReq
import com.veldalia.settings.AppConfiguration
import com.veldalia.utils.VeldaLiaAppContext
import com.veldalia.utils.VeldaLiaLog
import java.nio.ByteBuffer

class MsgCreateUserReq2 : AbsMsgReq {
    constructor() : super() {
        serviceId = Id.Service.SVC_CONNECTION
        messageId = Id.Message.MSG_CREATE_USER_REQ2
        // The constructor body runs after the property initializers below, so these calls replace
        // the defaults 1 and 0.
        clientType = AppConfiguration.getClientType()
        clientPlatform = AppConfiguration.getClientPlatform()
    }

    private var clientType: Byte = 1
    private var clientPlatform: Byte = 0
    var clientVersion = 0
    var partnerId = 0
    private var loginAttrWString = AttrWString()
    var login: String
        get() = loginAttrWString.string()
        set(value) {
            loginAttrWString.string(value)
        }
    private var pwdAttrWString = AttrWString()
    var pwd: String
        get() = pwdAttrWString.string()
        set(value) {
            pwdAttrWString.string(value)
        }
    private var mailAddressAttrWString = AttrWString()
    var mailAddress: String
        get() = mailAddressAttrWString.string()
        set(value) {
            mailAddressAttrWString.string(value)
        }
    private var phoneNumberAttrWString = AttrWString()
    var phoneNumber: String
        get() = phoneNumberAttrWString.string()
        set(value) {
            phoneNumberAttrWString.string(value)
        }
    private var displayNameAttrWString = AttrWString()
    var displayName: String
        get() = displayNameAttrWString.string()
        set(value) {
            displayNameAttrWString.string(value)
        }
    private var appInstanceIdAttrWString = AttrWString()
    var appInstanceId: String
        get() = appInstanceIdAttrWString.string()
        set(value) {
            appInstanceIdAttrWString.string(value)
        }
    /**
     * Goes through convertTimeFromLinuxToWindows in writeBuffer before it is sent, so set it in
     * the form that converter takes as input.
     */
    var creationDateTime: Long = 0

    override fun dump() {
        VeldaLiaLog.v("Message MSG_CREATE_USER_REQ2")
        VeldaLiaLog.v("- Client Type : $clientType")
        VeldaLiaLog.v("- Client Platform : $clientPlatform")
        VeldaLiaLog.v("- Client Version : $clientVersion")
        VeldaLiaLog.v("- Partner Id : $partnerId")
        VeldaLiaLog.v("- Login : $login")
        VeldaLiaLog.v("- Pwd : XXX")
        VeldaLiaLog.v("- Mail Address : $mailAddress")
        VeldaLiaLog.v("- Phone number : $phoneNumber")
        VeldaLiaLog.v("- Display Name : $displayName")
        VeldaLiaLog.v("- App Instance Id : $appInstanceId")
        VeldaLiaLog.v("- Creation DateTime : $creationDateTime")
    }

    /**
     * The fixed part is 18 bytes (2 + 4 + 4 + 8), and the six string attributes add their own
     * lengths. Adding or reordering a field needs the matching change in writeBuffer, or the
     * declared size and the written bytes will differ.
     */
    override fun length(): Int {
        return 2 + // nClientType + nClientPlatform
                4 + 4 + // nClientVersion + nClientPartnerId
                loginAttrWString.length() +
                pwdAttrWString.length() +
                mailAddressAttrWString.length() +
                phoneNumberAttrWString.length() +
                displayNameAttrWString.length() +
                appInstanceIdAttrWString.length() +
                8 // creation date time
    }

    /**
     * The field order here is the wire layout; the strings go login, pwd, mail address, phone
     * number, display name, app instance id.
     */
    override fun writeBuffer(bufferToWrite: ByteBuffer) {
        bufferToWrite.put(clientType)
        bufferToWrite.put(clientPlatform)
        bufferToWrite.putInt(clientVersion)
        bufferToWrite.putInt(partnerId)
        loginAttrWString.writeBuffer(bufferToWrite)
        pwdAttrWString.writeBuffer(bufferToWrite)
        mailAddressAttrWString.writeBuffer(bufferToWrite)
        phoneNumberAttrWString.writeBuffer(bufferToWrite)
        displayNameAttrWString.writeBuffer(bufferToWrite)
        appInstanceIdAttrWString.writeBuffer(bufferToWrite)
        // Writes the converted value as an 8-byte long, not creationDateTime itself.
        bufferToWrite.putLong(VeldaLiaAppContext.convertTimeFromLinuxToWindows(creationDateTime))
    }
}
