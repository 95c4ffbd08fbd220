/*
 * Builds the SOS request that has an alert's audio sent to a mail address in a chosen language. It
 * holds a long alert id, a text attribute for the address and a one-byte language code. length()
 * and writeBuffer use that order.
 */
package com.veldalia.gtwinterface.messages.sos

import com.veldalia.gtwinterface.Id
import com.veldalia.gtwinterface.attrs.AttrWString
import com.veldalia.gtwinterface.messages.AbsMsgReq
import com.veldalia.utils.Language
import com.veldalia.utils.VeldaLiaLog
import java.nio.ByteBuffer

class MsgSOSSendAlertAudioByEMailReq : AbsMsgReq() {
    var alertId : Long                      = 0
    var mailAddress = AttrWString()
    /**
     * Defaults to the French code from Language, and is sent as one raw byte.
     */
    var mailLanguage : Byte                 = Language.LANGUAGE_FR.byte

    init {
        serviceId   = Id.Service.SVC_SOS_MNGT
        messageId   = Id.Message.MSG_SOS_SEND_ALERT_AUDIO_BY_EMAIL_REQ
    }

    override fun dump() {
        VeldaLiaLog.v("    MsgSOSSendAlertAudioByEMailReq")
        VeldaLiaLog.v("- Alert Id        : $alertId")
        VeldaLiaLog.v("- Mail Address    : ${mailAddress.string()}")
        VeldaLiaLog.v("- Mail Language   : $mailLanguage")
    }

    /**
     * Example: the fixed part is 8 + 1 = 9 bytes, and the address adds whatever
     * mailAddress.length() reports.
     */
    override fun length(): Int {
        return  (java.lang.Long.BYTES           /* alert id */
                + mailAddress.length()          /* user mail */
                + java.lang.Byte.BYTES)         /* user language */
    }

    override fun writeBuffer(bufferToWrite: ByteBuffer) {
        bufferToWrite.putLong(alertId)
        // The address attribute writes its own length-dependent bytes, so the language byte's
        // offset varies with the address.
        mailAddress.writeBuffer(bufferToWrite)
        bufferToWrite.put(mailLanguage)
    }
}
