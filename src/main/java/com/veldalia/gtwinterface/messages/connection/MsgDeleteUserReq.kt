/*
 * Builds the MSG_DELETE_USER_REQ message, which has no payload: length() is 0 and writeBuffer
 * writes nothing, so only the service and message ids set in init identify it.
 */
package com.veldalia.gtwinterface.messages.connection

import com.veldalia.gtwinterface.Id
import com.veldalia.gtwinterface.messages.AbsMsgReq
import com.veldalia.utils.VeldaLiaLog
import java.nio.ByteBuffer

class MsgDeleteUserReq : AbsMsgReq() {
    init {
        serviceId = Id.Service.SVC_CONNECTION
        messageId = Id.Message.MSG_DELETE_USER_REQ
    }

    override fun dump() {
        VeldaLiaLog.v("MsgDeleteUserReq")
    }

    override fun length(): Int {
        return 0
    }

    override fun writeBuffer(bufferToWrite: ByteBuffer) {
    }
}
