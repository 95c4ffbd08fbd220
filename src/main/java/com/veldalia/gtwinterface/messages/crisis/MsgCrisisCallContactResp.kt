/*
 * Decodes the crisis-management response to a call-contact request. readBuffer() reads a result
 * byte, then an alert id, then an item id, and result maps the stored byte through
 * ActionResult.fromValue each time it is read.
 */
package com.veldalia.gtwinterface.messages.crisis

import com.veldalia.gtwinterface.Id
import com.veldalia.gtwinterface.messages.AbsMsgResp
import com.veldalia.gtwinterface.messages.ActionResult
import com.veldalia.utils.VeldaLiaLog
import java.nio.ByteBuffer

class MsgCrisisCallContactResp : AbsMsgResp() {

    private var resultByte: Byte = 0

    var alertId: Long = 0L
        set(value) = run { field = value }

    var itemId: Int = 0
        set(value) = run { field = value }

    init {
        serviceId = Id.Service.SVC_CRISIS_MNGT
        messageId = Id.Message.MSG_CRISIS_CALL_CONTACT_RESP
    }

    override fun dump() {
        VeldaLiaLog.v("MsgCrisisCallContactsResp:")
        VeldaLiaLog.v("- result: $result")
        VeldaLiaLog.v("- alertId: $alertId")
        VeldaLiaLog.v("- itemId: $itemId")
    }

    val result: ActionResult
        get() = ActionResult.fromValue(resultByte)

    override fun length(): Int {

        return 1 + 8 + 4 // result + alertId + itemId
    }

    override fun readBuffer(bufferToRead: ByteBuffer) {

        // The read order must match the 13 bytes counted by length(): 1 result byte, an 8-byte
        // alertId and a 4-byte itemId.
        resultByte = bufferToRead.get()
        alertId = bufferToRead.long
        itemId = bufferToRead.int
    }
}
