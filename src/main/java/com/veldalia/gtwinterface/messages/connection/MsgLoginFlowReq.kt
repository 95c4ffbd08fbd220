/*
 * Builds the login-flow request of the connection service. It carries only client type, platform,
 * version, partner id and a login string. Type and platform come from AppConfiguration in init,
 * writeBuffer emits the fields in that order, and length() counts the same bytes.
 */
package com.veldalia.gtwinterface.messages.connection

import com.veldalia.gtwinterface.Id
import com.veldalia.gtwinterface.attrs.AttrWString
import com.veldalia.gtwinterface.messages.AbsMsgReq
import com.veldalia.settings.AppConfiguration
import com.veldalia.utils.VeldaLiaLog
import java.nio.ByteBuffer

class MsgLoginFlowReq : AbsMsgReq() {

    private val loginAttrWString: AttrWString = AttrWString()

    var clientVersion: Int = 0
    var partnerId: Int = 0

    /**
     * The starting values 1 and 0 are overwritten in init before any write.
     */
    private var clientType: Byte = 1
    private var clientPlatform: Byte = 0

    init {
        this.serviceId = Id.Service.SVC_CONNECTION
        this.messageId = Id.Message.MSG_LOGIN_FLOW_REQ
        this.clientType = AppConfiguration.getClientType()
        this.clientPlatform = AppConfiguration.getClientPlatform()
    }

    public override fun dump() {
        VeldaLiaLog.v("Message MSG_LOGIN_FLOW_REQ")
        VeldaLiaLog.v("- Client Type : ${clientType}")
        VeldaLiaLog.v("- Client Platform : ${clientPlatform}")
        VeldaLiaLog.v("- Client Version : $clientVersion")
        VeldaLiaLog.v("- Partner Id : $partnerId")
        VeldaLiaLog.v("- Login : $login")
        VeldaLiaLog.v("- Pwd : XXX")
    }

    var login: String
        get() = this.loginAttrWString.string()
        set(login) = this.loginAttrWString.string(login)

    /**
     * This is ten fixed bytes (1+1+4+4) plus the login attribute, for example 10 + 22 = 32 for a
     * 22-byte attribute.
     */
    public override fun length(): Int {
        return 1 + 1 +
                4 +
                4 +
                this.loginAttrWString.length()
    }

    public override fun writeBuffer(bufferToWrite: ByteBuffer) {
        // The byte order here must match length() and the layout the gateway expects, so a new
        // field goes in both places.
        bufferToWrite.put(this.clientType)
        bufferToWrite.put(this.clientPlatform)
        bufferToWrite.putInt(this.clientVersion)
        bufferToWrite.putInt(this.partnerId)

        this.loginAttrWString.writeBuffer(bufferToWrite)
    }
}
