/*
 * Decodes the MSG_COMMUNITY_INVITATION_RESP payload, a single result byte, which readBuffer maps
 * to the Result enum and dump() logs.
 */
package com.veldalia.gtwinterface.messages.connection

import com.veldalia.gtwinterface.Id
import com.veldalia.gtwinterface.messages.AbsMsgResp
import com.veldalia.utils.VeldaLiaLog
import java.nio.ByteBuffer

class MsgCommunityInvitationResp : AbsMsgResp() {
    /**
     * Stays UNKNOWN until readBuffer runs.
     */
    var result: Result = Result.UNKNOWN

    init {
        serviceId = Id.Service.SVC_CONNECTION
        messageId = Id.Message.MSG_COMMUNITY_INVITATION_RESP
    }


    override fun dump() {
        VeldaLiaLog.v("MsgCommunityInvitationResp")
        VeldaLiaLog.v("- result: $result")
    }

    override fun length(): Int {
        return 1
    }

    override fun readBuffer(bufferToRead: ByteBuffer) {
        result = Result.fromValue(bufferToRead.get())
    }

    /**
     * Same codes as MsgCheckInvitationCodeResp.Result. fromValue returns UNKNOWN for any byte it
     * does not list, so 5 decodes as UNKNOWN rather than raising an error.
     */
    enum class Result(val value: Byte) {
        UNKNOWN(-1),
        SUCCESS(0),
        INVALID(1),
        BAD_REQUEST(2),
        INTERNAL_ERROR(3),
        UNSUPPORTED_VERSION(4);

        companion object {
            @JvmStatic
            fun fromValue(value: Byte): Result =
                values().firstOrNull { it.value == value } ?: UNKNOWN
        }
    }
}
