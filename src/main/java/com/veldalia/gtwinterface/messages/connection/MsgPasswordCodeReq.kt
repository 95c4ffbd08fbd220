/*
 * Builds the connection service's password code request, carrying a partner id and a login string.
 * writeBuffer emits them in the order that length() counts them.
 */
package com.veldalia.gtwinterface.messages.connection

import com.veldalia.gtwinterface.Id
import com.veldalia.gtwinterface.attrs.AttrWString
import com.veldalia.gtwinterface.messages.AbsMsgReq
import com.veldalia.utils.VeldaLiaLog
import java.nio.ByteBuffer

class MsgPasswordCodeReq : AbsMsgReq() {

    private var loginAttrWString = AttrWString()
    /**
     * Backed by the attribute object, so length() reflects the latest value set here.
     */
    var login: String
        get() = loginAttrWString.string()
        set(value) { loginAttrWString.string(value) }

    var partnerId: Int = 0

    init {
        serviceId = Id.Service.SVC_CONNECTION
        messageId = Id.Message.MSG_PASSWORD_CODE_REQ
    }

    override fun dump() {
        VeldaLiaLog.v("Message MSG_PASSWORD_CODE_REQ")
        VeldaLiaLog.v("- Partner Id : $partnerId")
        VeldaLiaLog.v("- Login : $login")
    }

    override fun length(): Int {
        return 4 + loginAttrWString.length()
    }

    /**
     * The 4-byte partner id precedes the login attribute. The buffer needs at least length() bytes
     * remaining.
     */
    override fun writeBuffer(bufferToWrite: ByteBuffer) {
        bufferToWrite.putInt(partnerId)
        loginAttrWString.writeBuffer(bufferToWrite)
    }
}
