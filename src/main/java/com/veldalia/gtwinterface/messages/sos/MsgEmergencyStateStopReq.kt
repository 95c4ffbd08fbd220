/*
 * Builds the SOS request that stops an emergency state for a list of alert rule ids. It is sent as
 * an int count followed by one int per id.
 */
package com.veldalia.gtwinterface.messages.sos

import com.veldalia.gtwinterface.Id
import com.veldalia.gtwinterface.messages.AbsMsgReq
import com.veldalia.utils.VeldaLiaLog
import java.nio.ByteBuffer

class MsgEmergencyStateStopReq : AbsMsgReq() {
    var alertRuleIdList = ArrayList<Int>()

    init {
        serviceId   = Id.Service.SVC_SOS_MNGT
        messageId   = Id.Message.MSG_EMERGENCY_STATE_STOP_REQ
    }

    override fun dump() {
        VeldaLiaLog.v("MsgEmergencyStateStopReq:")
        VeldaLiaLog.v("alert rule id list: $alertRuleIdList")
    }

    override fun length(): Int {
        // Example: three ids give 4 + 3*4 = 16 bytes, and an empty list gives 4.
        return Integer.BYTES + alertRuleIdList.size * Integer.BYTES
    }

    override fun writeBuffer(bufferToWrite: ByteBuffer) {
        bufferToWrite.putInt(alertRuleIdList.size)
        for (alertRuleId in alertRuleIdList) {
            bufferToWrite.putInt(alertRuleId)
        }
    }
}
