/*
 * Asks the connection service to check an invitation code. A six-byte header of client type,
 * platform and version code is taken from AppConfiguration when the object is built and cannot be
 * changed afterward. Only the code can be set. writeBuffer emits the header and then the code, and
 * length() counts 1+1+4 = 6 bytes plus the length of the code attribute.
 */
package com.veldalia.gtwinterface.messages.connection

import com.veldalia.gtwinterface.Id
import com.veldalia.gtwinterface.attrs.AttrString
import com.veldalia.gtwinterface.messages.AbsMsgReq
import com.veldalia.settings.AppConfiguration
import com.veldalia.utils.VeldaLiaLog

import java.nio.ByteBuffer

class MsgCheckInvitationCodeReq: AbsMsgReq() {

    // HEAD
    // attr clientType: BYTE
    // attr clientPlatform: BYTE
    // attr clientVersion: DWORD

    // BODY
    // attr code: AttrString

    // ---------------- Attributes

    private val clientType: Byte                                            = AppConfiguration.getClientType()
    private val clientPlatform: Byte                                        = AppConfiguration.getClientPlatform()
    private val clientVersion: Int                                          = AppConfiguration.getVersionCode()
    private val _code: AttrString                                      = AttrString()
    /**
     * Reads and writes go straight to the AttrString, so the value written is whatever was set
     * last.
     */
    var code                        :String
            get()                       = _code.string()
            set(value)                  { _code.string(value) }

    // ---------------- Init Methods

    init {
        serviceId               = Id.Service.SVC_CONNECTION
        messageId               = Id.Message.MSG_CHECK_INVITATION_CODE_REQ
    }

    // ---------------- Public Methods

    override fun length(): Int {
        return 6 + _code.length()
    }

    override fun writeBuffer(bufferToWrite: ByteBuffer) {
        bufferToWrite.put(clientType)
        bufferToWrite.put(clientPlatform)
        bufferToWrite.putInt(clientVersion)
        _code.writeBuffer(bufferToWrite)
    }

    override fun dump() {
        VeldaLiaLog.v("MsgCheckInvitationCodeReq")
        VeldaLiaLog.v("- clientType: $clientType")
        VeldaLiaLog.v("- clientPlatform: $clientPlatform")
        VeldaLiaLog.v("- clientVersion: $clientVersion")
        // Unlike the password fields in the other dumps, the code is logged unmasked.
        VeldaLiaLog.v("- code: $code")
    }
}
