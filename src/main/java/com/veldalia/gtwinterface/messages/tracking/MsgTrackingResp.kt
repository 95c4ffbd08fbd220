/*
 * Decodes the one-byte result of a tracking request into a Result. The value stays UNDEFINED until
 * readBuffer runs, and UNDEFINED is also used for any byte without a matching entry.
 */
package com.veldalia.gtwinterface.messages.tracking

import com.veldalia.gtwinterface.Id
import com.veldalia.gtwinterface.messages.AbsMsgResp
import com.veldalia.utils.VeldaLiaLog
import java.nio.ByteBuffer

class MsgTrackingResp : AbsMsgResp() {

    var result: Result = Result.UNDEFINED

    init {
        serviceId = Id.Service.SVC_TRACKING
        messageId = Id.Message.MSG_TRACKING_RESP
    }

    override fun dump() {
        VeldaLiaLog.v("MsgTrackingResp")
        VeldaLiaLog.v("- result: $result")
    }

    override fun length(): Int {
        var result = 0
        result += 1 // result
        return result
    }

    override fun readBuffer(bufferToRead: ByteBuffer) {
        this.result = Result.fromValue(bufferToRead.get())

    }

    enum class Result(val value: Byte) {
        UNDEFINED(0),
        SUCCESS(1),
        BAD_REQUEST(2),
        INTERNAL_ERROR(3),
        UNAUTHORIZED(4);

        companion object {
            /**
             * In this enum SUCCESS is 1 and 0 means UNDEFINED, unlike the checkpoint response
             * where 0 is success, so each response type must be decoded with its own enum.
             */
            @JvmStatic
            fun fromValue(value: Byte): Result = Result.values().firstOrNull { it.value == value } ?: UNDEFINED
        }
    }
}
