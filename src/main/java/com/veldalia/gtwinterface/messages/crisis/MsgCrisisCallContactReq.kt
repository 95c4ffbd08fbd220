/*
 * Builds an outgoing crisis-management request that carries a contact's name and phone number
 * along with a timestamp, an alert id and an item id. Callers set the fields and strings first.
 * length() then reports the encoded size, and writeBuffer() appends the fields in a fixed order,
 * so the two methods must change together when a field is added or moved.
 */
package com.veldalia.gtwinterface.messages.crisis

import com.veldalia.gtwinterface.Id
import com.veldalia.gtwinterface.attrs.AttrString
import com.veldalia.gtwinterface.attrs.AttrWString
import com.veldalia.gtwinterface.messages.AbsMsgReq
import com.veldalia.utils.VeldaLiaAppContext
import com.veldalia.utils.VeldaLiaLog
import java.nio.ByteBuffer

class MsgCrisisCallContactReq : AbsMsgReq() {

    var dateTime: Long = 0L
        set(value) = run { field = value }

    var alertId: Long = 0L
        set(value) = run { field = value }

    var itemId: Int = 0
        set(value) = run { field = value }

    /**
     * Each string attribute computes its own encoded length and writes itself, so the string sizes
     * are not fixed here.
     */
    private val _name = AttrWString()
    private val _phoneNumber = AttrString()

    init {
        serviceId = Id.Service.SVC_CRISIS_MNGT
        messageId = Id.Message.MSG_CRISIS_CALL_CONTACT_REQ
    }

    override fun dump() {
        VeldaLiaLog.v("MsgCrisisCallContactReq:")
        VeldaLiaLog.v("- dateTime: $dateTime")
        VeldaLiaLog.v("- alertId: $alertId")
        VeldaLiaLog.v("- itemId: $itemId")
        VeldaLiaLog.v("- name: $name")
        VeldaLiaLog.v("- phoneNumber: $phoneNumber")
    }

    val name: String
        get() = _name.string()

    fun setName(value: String) {
        _name.string(value)
    }

    val phoneNumber: String
        get() = _phoneNumber.string()

    fun setPhoneNumber(value: String) {
        _phoneNumber.string(value)
    }

    override fun length(): Int {

        // The fixed part is 20 bytes, matching the two putLong calls and the one putInt at the
        // start of writeBuffer.
        var result = 8 + 8 + 4 // dateTime + alertId + itemId
        result += _name.length()
        result += _phoneNumber.length()

        return result
    }

    override fun writeBuffer(bufferToWrite: ByteBuffer) {
        // dateTime is stored as given and is converted through VeldaLiaAppContext only when it is
        // written.
        bufferToWrite.putLong(VeldaLiaAppContext.convertTimeFromLinuxToWindows(dateTime))
        bufferToWrite.putLong(alertId)
        bufferToWrite.putInt(itemId)
        _name.writeBuffer(bufferToWrite)
        _phoneNumber.writeBuffer(bufferToWrite)
    }
}
