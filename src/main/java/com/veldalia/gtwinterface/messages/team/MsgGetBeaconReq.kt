/*
 * Builds the request for a beacon of a given device. The deviceId property stores its value in an
 * AttrString, and both length() and writeBuffer() delegate to that attribute, so the body consists
 * of that single attribute and nothing else.
 */
package com.veldalia.gtwinterface.messages.team

import com.veldalia.gtwinterface.Id
import com.veldalia.gtwinterface.attrs.AttrString
import com.veldalia.gtwinterface.messages.AbsMsgReq
import com.veldalia.utils.VeldaLiaLog
import java.nio.ByteBuffer

/**
 * Message for MSG_GET_BEACON_REQ.
 */
class MsgGetBeaconReq : AbsMsgReq()
{
    private var deviceIdAttrString: AttrString = AttrString()

    init {
        // Set Service & Message Ids
        serviceId = Id.Service.SVC_TEAM_MNGT
        messageId = Id.Message.MSG_GET_BEACON_REQ
    }

    /**
     * Backed by deviceIdAttrString instead of a field of its own, so setting it changes what
     * length() and writeBuffer() produce.
     */
    var deviceId: String
        get() = deviceIdAttrString.string()
        set(value) {
            deviceIdAttrString.string(value)
        }

    /**
     * Dumps the message to log
     */
    override fun dump() {
        VeldaLiaLog.v("MsgGetBeaconReq :")
        VeldaLiaLog.v("-device id: $deviceId")
    }

    /**
     * Returns the message length
     */
    override fun length(): Int
    {
        // The body has no fixed-size fields, so its length is whatever the attribute reports.
        return 0 + deviceIdAttrString.length()
    }

    /**
     * Writes message into buffer
     */
    override fun writeBuffer(bufferToWrite: ByteBuffer) {
        deviceIdAttrString.writeBuffer(bufferToWrite)
    }
}
