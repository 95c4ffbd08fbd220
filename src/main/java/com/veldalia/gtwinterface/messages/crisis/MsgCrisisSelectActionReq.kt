/*
 * Builds the crisis-management request that reports which answers were selected for an item, along
 * with a timestamp, a crisis id, an alert id and an item id. The answers go out as a 2-byte count
 * followed by one byte per answer. length() therefore grows with the list, and writeBuffer() must
 * write exactly the bytes it counts.
 */
package com.veldalia.gtwinterface.messages.crisis

import com.veldalia.gtwinterface.Id
import com.veldalia.gtwinterface.messages.AbsMsgReq
import com.veldalia.utils.VeldaLiaAppContext
import com.veldalia.utils.VeldaLiaLog
import java.nio.ByteBuffer

class MsgCrisisSelectActionReq : AbsMsgReq() {

    var dateTime: Long = 0L
        set(value) = run { field = value }

    var crisisId: Long = 0L
        set(value) = run { field = value }

    var alertId: Long = 0L
        set(value) = run { field = value }

    var itemId: Int = 0
        set(value) = run { field = value }

    // max size is 65535
    var selectedAnswers: ArrayList<Byte> = ArrayList()
        set(value) = run { field = value }

    init {
        serviceId = Id.Service.SVC_CRISIS_MNGT
        messageId = Id.Message.MSG_CRISIS_SELECT_ACTION_REQ
    }

    override fun dump() {
        VeldaLiaLog.v("MsgCrisisTextInputActionReq:")
        VeldaLiaLog.v("- dateTime: $dateTime")
        VeldaLiaLog.v("- crisisId: $crisisId")
        VeldaLiaLog.v("- alertId: $alertId")
        VeldaLiaLog.v("- itemId: $itemId")
        // The log shows each answer byte converted to a character.
        VeldaLiaLog.v(when (selectedAnswers.size) {
            0 -> "- selectedAnswers is empty"
            else -> "- selectedAnswers : ${selectedAnswers.joinToString { it.toInt().toChar().toString() }}"
        })
    }

    override fun length(): Int {

        // There are 28 fixed bytes, then a 2-byte count and one byte per answer. For example,
        // three selected answers give 28 + 2 + 3 = 33.
        var result = 8 + 8 + 8 + 4
        result += 2
        result += (selectedAnswers.size * 1)

        return result
    }

    override fun writeBuffer(bufferToWrite: ByteBuffer) {
        bufferToWrite.putLong(VeldaLiaAppContext.convertTimeFromLinuxToWindows(dateTime))
        bufferToWrite.putLong(crisisId)
        bufferToWrite.putLong(alertId)
        bufferToWrite.putInt(itemId)

        // The count is written as a short before the answers so the receiver knows how many answer
        // bytes follow.
        bufferToWrite.putShort(selectedAnswers.size.toShort())
        selectedAnswers.forEach { eachSelected ->
            bufferToWrite.put(eachSelected.toByte())
        }
    }
}
