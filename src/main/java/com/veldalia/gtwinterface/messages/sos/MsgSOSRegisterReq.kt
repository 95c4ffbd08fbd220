/*
 * Builds the SOS registration request. It is a fixed 17-byte body: a long context id, two ints and
 * the register type byte. length() and writeBuffer list the fields in the same order, so both must
 * change together.
 */
package com.veldalia.gtwinterface.messages.sos

import com.veldalia.gtwinterface.Id
import com.veldalia.gtwinterface.messages.AbsMsgReq
import com.veldalia.utils.VeldaLiaLog
import java.nio.ByteBuffer

class MsgSOSRegisterReq : AbsMsgReq() {
    var sosContextId : Long               = 0L
    var registerContextId : Int           = 0
    var lastSOSFrameGlobalId : Int        = 0
    /**
     * Unless the caller sets a type, UNDEFINED is sent as byte 0.
     */
    var registerType: RegisterType        = RegisterType.UNDEFINED
    enum class RegisterType(var value : Byte) {
        UNDEFINED(0),
        FULL(1),
        WITHOUT_FRAMES(2)
    }

    init {
        serviceId   = Id.Service.SVC_SOS_MNGT
        messageId   = Id.Message.MSG_SOS_REGISTER_REQ
    }

    override fun dump() {
        VeldaLiaLog.v("MsgSOSRegisterReq :")
        VeldaLiaLog.v("- SOS Context Id: $sosContextId")
        VeldaLiaLog.v("- Register Context Id: $registerContextId")
        VeldaLiaLog.v("- Last SOS Frame Global Id: $lastSOSFrameGlobalId")
        VeldaLiaLog.v("- Register type: $registerType")
    }

    /**
     * 8 + 4 + 4 + 1 = 17 bytes, independent of field values.
     */
    override fun length(): Int {
        return  java.lang.Long.BYTES /* SOS CONTEXT ID */ +
                Integer.BYTES /* REGISTER CONTEXT ID */ +
                Integer.BYTES /* LAST SOS FRAME GLOBAL ID */ +
                java.lang.Byte.BYTES /* REGISTER TYPE */
    }

    override fun writeBuffer(bufferToWrite: ByteBuffer) {
        bufferToWrite.putLong(sosContextId)
        bufferToWrite.putInt(registerContextId)
        bufferToWrite.putInt(lastSOSFrameGlobalId)
        // Only the enum's byte code goes on the wire, not its ordinal or name.
        bufferToWrite.put(registerType.value)
    }
}
