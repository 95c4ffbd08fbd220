/*
 * Builds the SOS request that creates a text memo from a time, a location, wide-string content and
 * a list of attached media ids. length must add up to exactly the bytes writeBuffer emits, in this
 * order: time, location, content, a count, then the ids.
 */
package com.veldalia.gtwinterface.messages.textmemo

import com.veldalia.gtwinterface.Id
import com.veldalia.gtwinterface.attrs.AttrLocation
import com.veldalia.gtwinterface.attrs.AttrWString
import com.veldalia.gtwinterface.messages.AbsMsgReq
import com.veldalia.utils.VeldaLiaAppContext
import com.veldalia.utils.VeldaLiaLog
import java.nio.ByteBuffer

class MsgSosCreateTextMemoReq : AbsMsgReq() {

    var dateTime : Long = 0
    var location: AttrLocation = AttrLocation()
    private val _content = AttrWString()
    var mediaIdList : ArrayList<Long> = ArrayList()

    init {
        serviceId = Id.Service.SVC_SOS_MNGT
        messageId = Id.Message.MSG_SOS_CREATE_TEXT_MEMO_REQ
    }

    override fun dump() {
        VeldaLiaLog.v("MsgSosCreateTextMemoReq")
        VeldaLiaLog.v("- dateTime: $dateTime")
        VeldaLiaLog.v("- location: $location")
        VeldaLiaLog.v("- content: ${_content.string()}")
        VeldaLiaLog.v("- Attached medias : ${mediaIdList.size} medias")
        for (sid in mediaIdList) {
            VeldaLiaLog.v("     - $sid")
        }
    }

    var content: String
        get() = _content.string()
        set(value) { _content.string(value) }

    override fun length(): Int {
        var result = 0
        result += 8 // dateTime
        result += location.length()
        result += _content.length()
        result += 4 // mediaIdList length
        // With two attached media this part is 2 * 8 = 16 bytes, so the whole length is 8 +
        // location + content + 4 + 16.
        result += mediaIdList.size * 8 // mediaIdList
        return result
    }

    override fun writeBuffer(bufferToWrite: ByteBuffer) {
        bufferToWrite.putLong(VeldaLiaAppContext.convertTimeFromLinuxToWindows(dateTime))
        location.writeBuffer(bufferToWrite)
        _content.writeBuffer(bufferToWrite)
        // The count goes before the ids so a reader knows how many longs follow; an empty list
        // writes only a 0.
        bufferToWrite.putInt(mediaIdList.size)
        mediaIdList.forEach {
            bufferToWrite.putLong(it)
        }
    }
}
