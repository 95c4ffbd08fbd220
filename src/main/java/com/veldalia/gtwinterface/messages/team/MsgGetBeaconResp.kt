package com.veldalia.gtwinterface.messages.team

import com.veldalia.gtwinterface.Id
import com.veldalia.gtwinterface.attrs.AttrBeacon
import com.veldalia.gtwinterface.messages.AbsMsgResp
import com.veldalia.utils.VeldaLiaLog
import java.nio.ByteBuffer

/**
 * Message for MSG_GET_BEACON_RESP.
 */
class MsgGetBeaconResp : AbsMsgResp()
{
    var attrBeacon: AttrBeacon = AttrBeacon()

    init {
        // Set Service & Message Ids
        serviceId = Id.Service.SVC_TEAM_MNGT
        messageId = Id.Message.MSG_GET_BEACON_RESP
    }

    var result: Result = Result.UNDEFINED

    enum class Result(val value: Byte)
    {
        /**
         * Undefined Result
         */
        UNDEFINED(0),
        /**
         * Operation succeeded
         */
        SUCCESS(1),
        /**
         *  Caller is not allowed to send the request
         */
        UNAUTHORIZED(0x02),
        /**
         *  Requested item does not exist
         */
        NOT_EXISTING(0x03),
        /**
         *  Database fault
         */
        DB_ERROR(0x04),
        /**
         *  Database is not available
         */
        DB_UNAVAILABLE(0x05);
        companion object {
            /**
             * An unrecognized byte maps to UNDEFINED, so readBuffer never throws on an unexpected
             * result code.
             */
            @JvmStatic
            fun fromValue(value: Byte) = Result.values().find { it.value == value } ?: UNDEFINED
        }

    }

    /**
     * Dumps the message to log
     */
    override fun dump() {
        VeldaLiaLog.v("MsgGetBeaconResp :")
        VeldaLiaLog.v("-result: $result")
        VeldaLiaLog.v("-attr beacon:")
        attrBeacon.msgDump()
    }

    /**
     * Returns the message length
     */
    override fun length(): Int
    {
        // One byte for the result code, followed by the beacon attribute.
        return 1 + attrBeacon.length()
    }

    /**
     * Reads message from buffer
     */
    override fun readBuffer(bufferToRead: ByteBuffer) {
        // The result byte comes first; attrBeacon then reads from the position just after it, so
        // this order must be kept.
        result = Result.fromValue(bufferToRead.get())
        attrBeacon.readBuffer(bufferToRead)
    }
}
