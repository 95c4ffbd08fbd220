/*
 * Builds the incident-creation request. It holds fixed-size numbers, a location attribute, a text
 * attribute, a list of media ids and a crisis id. writeBuffer serialises them in a fixed order,
 * and length() adds up the same parts in the same order. The location and content attributes
 * report their own sizes and write their own bytes. dump() logs every field for tracing.
 */
package com.veldalia.gtwinterface.messages.incident

import com.veldalia.gtwinterface.Id
import com.veldalia.gtwinterface.attrs.AttrLocation
import com.veldalia.gtwinterface.attrs.AttrWString
import com.veldalia.gtwinterface.messages.AbsMsgReq
import com.veldalia.utils.VeldaLiaAppContext
import com.veldalia.utils.VeldaLiaLog
import java.nio.ByteBuffer
import java.util.Date

class MsgIncidentCreateReq : AbsMsgReq() {

    var localId : Long      = 0
    var dateTime : Long     = 0
    var incidentRuleId : Int= 0

    var location = AttrLocation()

    /**
     * The public content property only forwards to this attribute, so the text's encoded size and
     * bytes come from AttrWString.
     */
    private var _content = AttrWString()
    var content : String
        get()           = _content.string()
        set(value)      = _content.string(value)

    /**
     * Sent as an int count followed by one long per media id, in list order.
     */
    var attachedMedias : List<Long> = ArrayList()

    var crisisId                    = 0L

    init {
        serviceId   = Id.Service.SVC_INCIDENT_MNGT
        messageId   = Id.Message.MSG_INCIDENT_CREATE_REQ
    }

    override fun dump() {
        VeldaLiaLog.v("    MsgIncidentCreateReq :")
        VeldaLiaLog.v("    - Local Id       : $localId")
        // Date(dateTime) treats the field as epoch milliseconds. This is the unconverted value,
        // not the one writeBuffer sends.
        VeldaLiaLog.v("    - DateTime       : $dateTime (${Date(dateTime)})")
        VeldaLiaLog.v("    - IncidentRuleId : $incidentRuleId")
        VeldaLiaLog.v("    - Location       : ")
        location.msgDump()
        VeldaLiaLog.v("    - Content        : ${content}")

        VeldaLiaLog.v("    - Attached medias: ${attachedMedias.size} medias")
        attachedMedias.forEach { mediaId ->
            VeldaLiaLog.v("            - $mediaId")
        }
        VeldaLiaLog.v("    - Crisis Id      : $crisisId")

    }

    /**
     * Parts are summed in writeBuffer order. Example with two medias: 8 + 8 + 4 + 4 + 2*8 + 8 =
     * 48, plus the location and content lengths.
     */
    override fun length(): Int {
        return  (java.lang.Long.BYTES                   /* localId */
                + java.lang.Long.BYTES                  /* dateTime */
                + Integer.BYTES                         /* incidentRuleId */

                + location.length()                     /* location */

                + _content.length()                     /* content */

                + Integer.BYTES  + attachedMedias.size * java.lang.Long.BYTES /* medias table + size */
                + java.lang.Long.BYTES)                 /* crisisId */
    }

    /**
     * dateTime is passed through convertTimeFromLinuxToWindows before it is written, so the wire
     * value differs from the stored field.
     */
    override fun writeBuffer(bufferToWrite: ByteBuffer) {
        bufferToWrite.putLong(localId)
        // date
        bufferToWrite.putLong(VeldaLiaAppContext.convertTimeFromLinuxToWindows(dateTime))
        bufferToWrite.putInt(incidentRuleId)
        // location
        location.writeBuffer(bufferToWrite)
        //  content
        _content.writeBuffer(bufferToWrite)
        // attached medias
        bufferToWrite.putInt(attachedMedias.size)
        attachedMedias.forEach {
            bufferToWrite.putLong(it)
        }

        // crisisId comes after the variable-length content and media list, so its offset depends
        // on both.
        bufferToWrite.putLong(crisisId)

    }
}
