/*
 * Builds the MSG_COMMUNITY_INVITATION_REQ message, whose only payload is the code string. length()
 * and writeBuffer both delegate to the single attribute holder behind the code property.
 */
package com.veldalia.gtwinterface.messages.connection

import com.veldalia.gtwinterface.Id
import com.veldalia.gtwinterface.attrs.AttrString
import com.veldalia.gtwinterface.messages.AbsMsgReq
import com.veldalia.utils.VeldaLiaLog
import java.nio.ByteBuffer

class MsgCommunityInvitationReq : AbsMsgReq() {

    private val _code: AttrString = AttrString()
    var code: String
        get() = _code.string()
        set(value) {
            _code.string(value)
        }

    init {
        serviceId = Id.Service.SVC_CONNECTION
        messageId = Id.Message.MSG_COMMUNITY_INVITATION_REQ
    }

    override fun dump() {
        VeldaLiaLog.v("MsgCommunityInvitationReq")
        VeldaLiaLog.v("- code: $code")
    }

    override fun length(): Int {
        return _code.length()
    }

    /**
     * Writes only the code, so the bytes written match length().
     */
    override fun writeBuffer(bufferToWrite: ByteBuffer) {
        _code.writeBuffer(bufferToWrite)
    }
}
