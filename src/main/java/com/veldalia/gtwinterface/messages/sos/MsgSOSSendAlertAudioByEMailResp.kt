/*
 * Decodes the response to a request for e-mailing an SOS alert's audio: an 8-byte alert id
 * followed by a one-byte result code, which dump() turns into a readable label for the log.
 * readBuffer() reads the fields in the same order that length() counts them, so the two must
 * change together.
 */
package com.veldalia.gtwinterface.messages.sos

import com.veldalia.gtwinterface.Id
import com.veldalia.gtwinterface.messages.AbsMsgResp
import com.veldalia.utils.VeldaLiaLog
import java.nio.ByteBuffer

/**
 * Message for MSG_SOS_SEND_ALERT_AUDIO_BY_EMAIL_RESP.
 */
class MsgSOSSendAlertAudioByEMailResp : AbsMsgResp()
{
    /**
     * Filled by readBuffer() from the first eight bytes of the body.
     */
    var alertId: Long = 0
    /**
     * Raw result code as received. It is expected to match one of the companion constants, but any
     * byte read from the buffer is kept as is.
     */
    var result: Byte = 0

    /**
     * Initialize message
     */
    init {
        // Set Service & Message Ids
        serviceId = Id.Service.SVC_SOS_MNGT
        messageId = Id.Message.MSG_SOS_SEND_ALERT_AUDIO_BY_EMAIL_RESP
    }

    companion object {

        @JvmStatic val SEND_ALERT_AUDIO_BY_EMAIL_RESULT_UNDEFINED: Byte = 0
        @JvmStatic val SEND_ALERT_AUDIO_BY_EMAIL_RESULT_SUCCESS: Byte = 1
        @JvmStatic val SEND_ALERT_AUDIO_BY_EMAIL_RESULT_UNAUTHORIZED: Byte = 2
        @JvmStatic val SEND_ALERT_AUDIO_BY_EMAIL_RESULT_UNKNOWNCTX: Byte = 3
        @JvmStatic val SEND_ALERT_AUDIO_BY_EMAIL_RESULT_DBERROR: Byte = 4
        @JvmStatic val SEND_ALERT_AUDIO_BY_EMAIL_RESULT_UNAVIABLE: Byte = 5
    }

    /**
     * Returns the label corresponding to the result code
     */
    private fun sendAlertAudioByEMailResultLabel(): String {
        // Compares the raw byte against each constant in turn. A code outside 0..5, for example 9,
        // falls through to the else branch.
        return when (result) {
            SEND_ALERT_AUDIO_BY_EMAIL_RESULT_UNDEFINED -> "Undefined"
            SEND_ALERT_AUDIO_BY_EMAIL_RESULT_SUCCESS -> "Success"
            SEND_ALERT_AUDIO_BY_EMAIL_RESULT_UNAUTHORIZED -> "Unauthorized"
            SEND_ALERT_AUDIO_BY_EMAIL_RESULT_UNKNOWNCTX -> "unkownCtx"
            SEND_ALERT_AUDIO_BY_EMAIL_RESULT_DBERROR -> "DB Error"
            SEND_ALERT_AUDIO_BY_EMAIL_RESULT_UNAVIABLE -> "Unavailable"
            else -> "Unkown"
        }
    }

    /**
     * Dumps the message to log
     */
    override fun dump() {
        VeldaLiaLog.v("    MsgSOSSendAlertAudioByEMailResp")
        VeldaLiaLog.v("- Alert Id        : $alertId")
        VeldaLiaLog.v("- Result        : " + sendAlertAudioByEMailResultLabel())
    }

    /**
     * Returns the message length
     */
    override fun length(): Int
    {
        // Eight bytes for the Long alert id plus one for the result byte, matching the reads in
        // readBuffer().
        return 8 + 1
    }

    /**
     * Reads message from buffer
     */
    override fun readBuffer(bufferToRead: ByteBuffer) {
        // Reads 8 bytes and advances the buffer position, so the result byte must be read after
        // it.
        alertId = bufferToRead.long
        result = bufferToRead.get()
    }
}
