/*
 * Builds the connection service's sign-up request. Client type, platform, version and an app
 * instance id are captured from configuration and settings when the object is constructed. Code,
 * names, e-mail and phone number are set by the caller through properties backed by string
 * attributes. writeBuffer writes all of these in the same order that length() counts them.
 */
package com.veldalia.gtwinterface.messages.connection

import com.veldalia.gtwinterface.Id
import com.veldalia.gtwinterface.attrs.AttrString
import com.veldalia.gtwinterface.attrs.AttrWString
import com.veldalia.gtwinterface.messages.AbsMsgReq
import com.veldalia.settings.AppConfiguration
import com.veldalia.settings.VeldaLiaSettingsProxy
import com.veldalia.utils.VeldaLiaLog
import java.nio.ByteBuffer

class MsgSignUpReq : AbsMsgReq() {

    /**
     * Captured once per instance, so a configuration change after construction is not reflected in
     * this message.
     */
    private val clientType: Byte = AppConfiguration.getClientType()
    private val clientPlatform: Byte = AppConfiguration.getClientPlatform()
    private val clientVersion: Int = AppConfiguration.getVersionCode()
    /**
     * Wraps the value returned by uniqueId() at construction time. It has no setter, so callers
     * cannot replace it.
     */
    private val appInstanceId: AttrWString = AttrWString(VeldaLiaSettingsProxy.uniqueId())

    private val _code = AttrString()
    var code: String
        get() = _code.string()
        set(value) { _code.string(value) }

    private val _firstName = AttrWString()
    var firstName: String
        get() = _firstName.string()
        set(value) { _firstName.string(value) }

    private val _lastName = AttrWString()
    var lastName: String
        get() = _lastName.string()
        set(value) { _lastName.string(value) }

    private val _email = AttrWString()
    var email: String
        get() = _email.string()
        set(value) { _email.string(value) }

    private val _phoneNumber = AttrString()
    var phoneNumber: String
        get() = _phoneNumber.string()
        set(value) { _phoneNumber.string(value) }

    init {
        serviceId = Id.Service.SVC_CONNECTION
        messageId = Id.Message.MSG_SIGN_UP_REQ
    }

    override fun dump() {
        VeldaLiaLog.v("MsgSignUpReq")
        VeldaLiaLog.v("- client type: $clientType")
        VeldaLiaLog.v("- client platform: $clientPlatform")
        VeldaLiaLog.v("- client version: $clientVersion")
        VeldaLiaLog.v("- app instance: ${appInstanceId.string()}")
        VeldaLiaLog.v("- code: $code")
        VeldaLiaLog.v("- first name: $firstName")
        VeldaLiaLog.v("- last name: $lastName")
        VeldaLiaLog.v("e-mail: $email")
        VeldaLiaLog.v("- phone number: $phoneNumber")
    }

    /**
     * Six fixed bytes (two single bytes plus a 4-byte int) come before six variable-length string
     * attributes, whose sizes come from their current contents.
     */
    override fun length(): Int {
        return 1 + 1 + 4 + // clientType + platform + version
                appInstanceId.length() +
                _code.length() + _firstName.length() + _lastName.length() + _email.length() + _phoneNumber.length()
    }

    /**
     * Each put advances the buffer position. This sequence is the wire layout, so reordering it
     * shifts every later field.
     */
    override fun writeBuffer(bufferToWrite: ByteBuffer) {
        bufferToWrite.put(clientType)
        bufferToWrite.put(clientPlatform)
        bufferToWrite.putInt(clientVersion)
        appInstanceId.writeBuffer(bufferToWrite)
        _code.writeBuffer(bufferToWrite)
        _firstName.writeBuffer(bufferToWrite)
        _lastName.writeBuffer(bufferToWrite)
        _email.writeBuffer(bufferToWrite)
        _phoneNumber.writeBuffer(bufferToWrite)
    }
}
