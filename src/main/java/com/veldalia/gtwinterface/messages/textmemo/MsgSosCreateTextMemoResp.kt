/*
 * Decodes the single result byte returned for a text-memo creation request into a Result, which
 * stays UNKNOWN until readBuffer runs.
 */
package com.veldalia.gtwinterface.messages.textmemo

import com.veldalia.gtwinterface.Id
import com.veldalia.gtwinterface.messages.AbsMsgResp
import com.veldalia.utils.VeldaLiaLog
import java.nio.ByteBuffer

class MsgSosCreateTextMemoResp : AbsMsgResp() {

    var result: Result = Result.UNKNOWN

    init {
        serviceId = Id.Service.SVC_SOS_MNGT
        messageId = Id.Message.MSG_SOS_CREATE_TEXT_MEMO_RESP
    }

    override fun dump() {
        VeldaLiaLog.v("MsgCheckpointResp")
        VeldaLiaLog.v("- result: $result")
    }

    override fun length(): Int {
        var result = 0
        result += 1 // result
        return result
    }

    override fun readBuffer(bufferToRead: ByteBuffer) {
        // The byte is taken at the buffer's current position, which moves the position forward by
        // one.
        this.result = Result.fromValue(bufferToRead.get())

    }

    enum class Result(val value: Byte) {
        UNKNOWN(-1),
        SUCCESS(1),
        UNAUTHORIZED(2),
        DB_ERROR(3),
        DB_UNAVAILABLE(4),
        FILE_ERROR(5);

        companion object {
            /**
             * The lookup scans every entry; a byte that matches none of them, including 0, yields
             * UNKNOWN, the same as -1.
             */
            @JvmStatic
            fun fromValue(value: Byte): Result = Result.values().firstOrNull { it.value == value } ?: UNKNOWN
        }
    }
}
