/*
 * Decodes the response to a personal angel list update: the request id, the user id, then a
 * one-byte result code. readBuffer() takes them in that order and length() reports their fixed
 * total. dump() logs the fields, with the code mapped to a name through the companion constants.
 */
package com.veldalia.gtwinterface.messages.team

import com.veldalia.gtwinterface.Id
import com.veldalia.gtwinterface.messages.AbsMsgResp
import com.veldalia.utils.VeldaLiaLog
import java.nio.ByteBuffer

/**
 * Message for MSG_PERSONALANGEL_SETLIST_RESP.
 */
class MsgPersonalAngelSetListResp : AbsMsgResp()
{

    /**
     * Read back from the response; the request message carries a field of the same name.
     */
    var requestId: Int = 0
    var userId: Int = 0
    /**
     * Raw code as received; nothing limits it to the values defined in the companion object.
     */
    var result: Byte = 0

    /**
     * Initialize message
     */
    init {
        // Set Service & Message Ids
        serviceId = Id.Service.SVC_TEAM_MNGT
        messageId = Id.Message.MSG_PERSONALANGEL_SETLIST_RESP
    }

    companion object {

        @JvmStatic val PERSONALANGEL_SETLIST_RESULT_UNDEFINED: Byte = 0
        @JvmStatic val PERSONALANGEL_SETLIST_RESULT_SUCCESS: Byte = 1
        @JvmStatic val PERSONALANGEL_SETLIST_RESULT_UNAUTHORIZED: Byte = 2
        @JvmStatic val PERSONALANGEL_SETLIST_RESULT_UNKNOWNUSER: Byte = 3
        @JvmStatic val PERSONALANGEL_SETLIST_RESULT_DBERROR: Byte = 4
        @JvmStatic val PERSONALANGEL_SETLIST_RESULT_DBUNAVAILABLE: Byte = 5
        @JvmStatic val PERSONALANGEL_SETLIST_RESULT_TOOMANYANGELS: Byte = 6
        @JvmStatic val PERSONALANGEL_SETLIST_RESULT_ERROR: Byte = 7
    }

    /**
     * Dumps the message to log
     */
    override fun dump() {
        VeldaLiaLog.v("Message MSG_PERSONALANGEL_SETLIST_RESP")
        VeldaLiaLog.v("  - Request Id              : $requestId")
        VeldaLiaLog.v("  - User Id                 : $userId")
        // Code 0 has no branch of its own and reaches the else branch, so it logs as UNDEFINED
        // just like an unknown code such as 9, while code 6 logs TOOMANYANGELS.
        VeldaLiaLog.v("  - Result                 : " + when (result) {
            PERSONALANGEL_SETLIST_RESULT_SUCCESS -> "SUCCESS"
            PERSONALANGEL_SETLIST_RESULT_UNAUTHORIZED -> "UNAUTHORIZED"
            PERSONALANGEL_SETLIST_RESULT_UNKNOWNUSER -> "UNKNOWNUSER"
            PERSONALANGEL_SETLIST_RESULT_DBERROR -> "DBERROR"
            PERSONALANGEL_SETLIST_RESULT_DBUNAVAILABLE -> "DBUNAVAILABLE"
            PERSONALANGEL_SETLIST_RESULT_TOOMANYANGELS -> "TOOMANYANGELS"
            PERSONALANGEL_SETLIST_RESULT_ERROR -> "ERROR"
            else -> "UNDEFINED"
        })
    }

    /**
     * Returns the message length
     */
    override fun length(): Int
    {
        // Fixed size: two 4-byte ints plus the result byte.
        return 9
    }

    /**
     * Reads message from buffer
     */
    override fun readBuffer(bufferToRead: ByteBuffer) {
        // The order of these reads must match the layout of the response body: two ints, then one
        // byte.
        requestId = bufferToRead.int
        userId = bufferToRead.int
        result = bufferToRead.get()
    }
}
