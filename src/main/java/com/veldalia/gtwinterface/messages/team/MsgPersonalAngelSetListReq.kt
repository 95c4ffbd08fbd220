/*
 * Builds a request that sets the personal angel list of a user. writeBuffer() emits the request id
 * and the user id as 4-byte ints, then a one-byte count, then one 4-byte int per angel id.
 * length() counts those same bytes, so the two must stay in step.
 */
package com.veldalia.gtwinterface.messages.team

import com.veldalia.gtwinterface.Id
import com.veldalia.gtwinterface.messages.AbsMsgReq
import com.veldalia.utils.VeldaLiaLog
import java.nio.ByteBuffer

/**
 * Message for MSG_PERSONALANGEL_SETLIST_REQ.
 */
class MsgPersonalAngelSetListReq : AbsMsgReq()
{
    var requestId: Int = 0
    var userId: Int = 0
    /**
     * Its size is sent as a single byte ahead of the ids, and an empty list sends a count of zero
     * with no ids after it.
     */
    var personalAngelIdList: List<Int> = ArrayList()

    /**
     * Initialize message
     */
    init {
        // Set Service & Message Ids
        serviceId = Id.Service.SVC_TEAM_MNGT
        messageId = Id.Message.MSG_PERSONALANGEL_SETLIST_REQ
    }

    /**
     * Dumps the message to log
     */
    override fun dump() {
        VeldaLiaLog.v("Message MSG_PERSONALANGEL_SETLIST_REQ")
        VeldaLiaLog.v("  - Request Id              : $requestId")
        VeldaLiaLog.v("  - User Id                 : $userId")
        if (personalAngelIdList.isEmpty()) {
            VeldaLiaLog.v("  - No personal angel")
        } else {
            VeldaLiaLog.v("  - Personal Angels in list : " + personalAngelIdList.size)
            for (angelId in personalAngelIdList) {
                VeldaLiaLog.v("personal Angel Id : $angelId")
            }
        }
    }

    /**
     * Returns the message length
     */
    override fun length(): Int
    {
        // Example: with three angel ids the length is 9 + 3 * 4 = 21 bytes.
        var len = 9 // reqId / userId (4 each) + List size
        for (angelId in personalAngelIdList)
        {
            len += 4
        }

        return len
    }

    /**
     * Writes message into buffer
     */
    override fun writeBuffer(bufferToWrite: ByteBuffer) {
        bufferToWrite.putInt(requestId)
        bufferToWrite.putInt(userId)
        // The count goes before the ids so the reader knows how many ints follow.
        bufferToWrite.put(personalAngelIdList.size.toByte())
        for (angelId in personalAngelIdList) {
            bufferToWrite.putInt(angelId)
        }
    }
}
