/*
 * Decodes the incident-creation response: the local id, a one-byte result code and a crisis id.
 * readBuffer fills the fields from the buffer in wire order. The result property turns the stored
 * raw byte into the nested enum each time it is read.
 */
package com.veldalia.gtwinterface.messages.incident

import com.veldalia.gtwinterface.Id
import com.veldalia.gtwinterface.messages.AbsMsgResp
import com.veldalia.utils.VeldaLiaLog
import java.nio.ByteBuffer

class MsgIncidentCreateResp : AbsMsgResp() {
    var localId : Long      = 0
    /**
     * Keeps the raw byte so dump() can show a code even when it has no enum entry.
     */
    private var _result     = Result.UNDEFINED.value
    val result : Result
        get()               = Result.getFromValue(_result)
    var crisisId : Long     = 0

    init {
        serviceId   = Id.Service.SVC_INCIDENT_MNGT
        messageId   = Id.Message.MSG_INCIDENT_CREATE_RESP
    }

    override fun dump() {
        VeldaLiaLog.v("    MsgIncidentCreateResp :")
        VeldaLiaLog.v("    - Local Id        : $localId")
        VeldaLiaLog.v("    - Result\t\t  : $_result (${result})")
    }

    override fun length(): Int {
        return  (java.lang.Long.BYTES /* local id */
                + java.lang.Byte.BYTES /* result */
                + java.lang.Long.BYTES) /* crisis id */
    }

    /**
     * Reads 8 + 1 + 8 = 17 bytes from the buffer's current position, matching length().
     */
    override fun readBuffer(bufferToRead: ByteBuffer) {
        localId         = bufferToRead.long
        _result         = bufferToRead.get()
        crisisId        = bufferToRead.long
    }

    enum class Result (val value : Byte) {
        UNDEFINED           (0),
        SUCCESS             (1),
        UNAUTHORIZED        (2),
        DB_ERROR            (3),
        DB_UNAVAILABLE      (4),
        FILE_ERROR          (5),
        NO_INCIDENT_RULE    (6),
        INVALID_CONTENT     (7),
        MEDIA_ERROR         (8),
        NO_CRISIS_CONTEXT   (9);

        companion object {
            @JvmStatic
            fun getFromValue(value : Byte) : Result {
                // A code with no entry, such as 12, falls back to UNDEFINED instead of throwing.
                return Result.values().find { t -> t.value == value } ?: UNDEFINED
            }
        }
    }
}
