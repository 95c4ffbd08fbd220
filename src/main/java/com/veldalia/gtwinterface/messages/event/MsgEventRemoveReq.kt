/*
 * Builds the event-management request that removes a set of events: an int count, one long per
 * event id, then a one-byte delete level. length() must agree byte for byte with what writeBuffer
 * puts into the buffer, so any field change has to touch both. dump() only logs the contents.
 */
package com.veldalia.gtwinterface.messages.event

import com.veldalia.gtwinterface.Id
import com.veldalia.gtwinterface.messages.AbsMsgReq
import com.veldalia.utils.VeldaLiaLog
import java.nio.ByteBuffer

class MsgEventRemoveReq : AbsMsgReq() {
    var eventIdList : List<Long> = ArrayList()
    /**
     * Meant to hold one of the companion constants, but writeBuffer sends whatever byte is stored.
     */
    var deleteLevel : Byte = 0

    init {
        serviceId = Id.Service.SVC_EVENT_MNGT
        messageId = Id.Message.MSG_EVENT_REMOVE_REQ
    }

    override fun dump() {
        VeldaLiaLog.v("Message MsgEventRemoveReq")
        VeldaLiaLog.v("    number of events to remove : ${eventIdList.size}")
        // Sorting affects only the log order; writeBuffer sends the ids in list order.
        for (eventId in eventIdList.sorted()) {
            VeldaLiaLog.v("     - remove event : $eventId")
        }
        VeldaLiaLog.v("delete level : $deleteLevel")
    }

    /**
     * Example: three ids give 4 + 3*8 + 1 = 29 bytes, and an empty list still gives 5.
     */
    override fun length(): Int {
        // list size -- Int length
        // event id list -- n*Long length
        // delete level
        return Integer.BYTES + eventIdList.size * java.lang.Long.BYTES + java.lang.Byte.BYTES
    }

    override fun writeBuffer(bufferToWrite: ByteBuffer) {
        bufferToWrite.putInt(eventIdList.size)
        for (eventId in eventIdList) {
            bufferToWrite.putLong(eventId)
        }
        bufferToWrite.put(deleteLevel)
    }

    companion object {
        const val REMOVE_EVENT_FOR_USER : Byte                = 0
        const val REMOVE_EVENT_FOR_USER_AND_SERVER : Byte     = 1
    }
}
