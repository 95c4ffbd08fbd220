/*
 * Builds the crisis-management request that sends free-text input for an item, along with a
 * timestamp, a crisis id, an alert id and an item id. The text lives in an AttrWString that both
 * length() and writeBuffer() read, so the encoded size and the written bytes come from the same
 * attribute.
 */
package com.veldalia.gtwinterface.messages.crisis

import com.veldalia.gtwinterface.Id
import com.veldalia.gtwinterface.attrs.AttrWString
import com.veldalia.gtwinterface.messages.AbsMsgReq
import com.veldalia.utils.VeldaLiaAppContext
import com.veldalia.utils.VeldaLiaLog
import java.nio.ByteBuffer

class MsgCrisisTextInputActionReq : AbsMsgReq() {

    var dateTime: Long = 0L
        set(value) = run { field = value }

    var crisisId: Long = 0L
        set(value) = run { field = value }

    var alertId: Long = 0L
        set(value) = run { field = value }

    var itemId: Int = 0
        set(value) = run { field = value }

    /**
     * This is a var because setValue replaces the whole attribute instead of updating it in place.
     */
    private var valueAttrWString = AttrWString()

    init {
        serviceId = Id.Service.SVC_CRISIS_MNGT
        messageId = Id.Message.MSG_CRISIS_TEXT_INPUT_ACTION_REQ
    }

    override fun dump() {
        VeldaLiaLog.v("MsgCrisisTextInputActionReq:")
        VeldaLiaLog.v("- dateTime: $dateTime")
        VeldaLiaLog.v("- crisisId: $crisisId")
        VeldaLiaLog.v("- alertId: $alertId")
        VeldaLiaLog.v("- itemId: $itemId")
        VeldaLiaLog.v("- value: $value")
    }

    val value: String
        get() = valueAttrWString.string()

    fun setValue(newValue: String) {
        valueAttrWString = AttrWString(newValue)
    }

    override fun length(): Int {

        // The size is 28 fixed bytes (three longs and an int) plus whatever length the text
        // attribute reports.
        var result = 8 + 8 + 8 + 4
        result += valueAttrWString.length()

        return result
    }

    override fun writeBuffer(bufferToWrite: ByteBuffer) {
        // dateTime is converted through VeldaLiaAppContext only at write time, while the ids are
        // written exactly as set.
        bufferToWrite.putLong(VeldaLiaAppContext.convertTimeFromLinuxToWindows(dateTime))
        bufferToWrite.putLong(crisisId)
        bufferToWrite.putLong(alertId)
        bufferToWrite.putInt(itemId)
        valueAttrWString.writeBuffer(bufferToWrite)
    }
}
