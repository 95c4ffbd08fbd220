/*
 * Decodes the crisis-management response to a select-action request into a result byte, an item
 * id, an alert id and a crisis id. result is mapped through ActionResult.fromValue on each read.
 */
package com.veldalia.gtwinterface.messages.crisis

import com.veldalia.gtwinterface.Id
import com.veldalia.gtwinterface.messages.AbsMsgResp
import com.veldalia.gtwinterface.messages.ActionResult
import com.veldalia.utils.VeldaLiaLog
import java.nio.ByteBuffer

class MsgCrisisSelectActionResp : AbsMsgResp() {

    private var resultByte: Byte = 0

    var alertId: Long = 0L
        set(value) = run { field = value }

    var itemId: Int = 0
        set(value) = run { field = value }

    var crisisId: Long = 0L
        set(value) = run { field = value }

    init {
        serviceId = Id.Service.SVC_CRISIS_MNGT
        messageId = Id.Message.MSG_CRISIS_SELECT_ACTION_RESP
    }

    override fun dump() {
        VeldaLiaLog.v("MsgCrisisSelectActionResp:")
        VeldaLiaLog.v("- result: $result")
        VeldaLiaLog.v("- itemId: $itemId")
        VeldaLiaLog.v("- alertId: $alertId")
        VeldaLiaLog.v("- crisisId: $crisisId")
    }

    val result: ActionResult
        get() = ActionResult.fromValue(resultByte)

    override fun length(): Int {

        return 1 + 4 + 8 + 8
    }

    override fun readBuffer(bufferToRead: ByteBuffer) {

        // Here itemId is read before alertId, which differs from the request's layout. This order
        // must stay as it is to match the 21 bytes that length() counts: 1 + 4 + 8 + 8.
        resultByte = bufferToRead.get()
        itemId = bufferToRead.int
        alertId = bufferToRead.long
        crisisId = bufferToRead.long
    }
}
