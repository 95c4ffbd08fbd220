/*
 * Builds the SOS request that starts an emergency state. It carries an int count, one int per
 * alert rule id, and a message text attribute. length() and writeBuffer follow the same layout.
 */
package com.veldalia.gtwinterface.messages.sos

import com.veldalia.gtwinterface.Id
import com.veldalia.gtwinterface.attrs.AttrWString
import com.veldalia.gtwinterface.messages.AbsMsgReq
import com.veldalia.utils.VeldaLiaLog
import java.nio.ByteBuffer

class MsgEmergencyStateStartReq : AbsMsgReq() {

    var alertRuleIdList = ArrayList<Int>()

    /**
     * message only forwards to this attribute, so the attribute decides the text's encoded size
     * and bytes.
     */
    private val messageAttrWString = AttrWString()
    var message: String
        get()       = messageAttrWString.string()
        set(value)  = messageAttrWString.string(value)

    init {
        serviceId   = Id.Service.SVC_SOS_MNGT
        messageId   = Id.Message.MSG_EMERGENCY_STATE_START_REQ
    }

    override fun dump() {
        VeldaLiaLog.v("MsgEmergencyStateStartReq:")
        VeldaLiaLog.v("alert rule id list: $alertRuleIdList")
        VeldaLiaLog.v("message: $message")
    }

    override fun length(): Int {
        // Example: two rule ids give 4 + 2*4 = 12 bytes, plus the message attribute's length.
        return Integer.BYTES + alertRuleIdList.size * Integer.BYTES + messageAttrWString.length()
    }

    override fun writeBuffer(bufferToWrite: ByteBuffer) {
        bufferToWrite.putInt(alertRuleIdList.size)
        for (alertRuleId in alertRuleIdList) {
            bufferToWrite.putInt(alertRuleId)
        }
        messageAttrWString.writeBuffer(bufferToWrite)
    }
}
