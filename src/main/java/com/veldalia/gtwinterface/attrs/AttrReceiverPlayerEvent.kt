/*
 * Encodes a player event for a user as a fixed nine-byte record: the user id int, then the event
 * type byte, then the frame id int, in that order for both reading and writing.
 */
package com.veldalia.gtwinterface.attrs

import com.veldalia.gtwinterface.enums.PlayerEventType
import com.veldalia.utils.VeldaLiaLog
import java.nio.ByteBuffer

class AttrReceiverPlayerEvent : Attr()
{
    var userId          :Int = 0
    var playerEventType = PlayerEventType.UNKNOWN
    var frameId         :Int = 0


    override fun length(): Int
    {
        // 4 bytes of user id, 1 byte of event type and 4 bytes of frame id; this must change if a
        // field is added.
        return 9
    }

    override fun msgDump()
    {
        VeldaLiaLog.v("      - user id            : $userId")
        VeldaLiaLog.v("      - player event type  : $playerEventType")
        VeldaLiaLog.v("      - frame id           : $frameId")
    }

    override fun readBuffer(bufferToRead: ByteBuffer)
    {
        userId = bufferToRead.int
        playerEventType = PlayerEventType.fromValue(bufferToRead.get())
        frameId = bufferToRead.int
    }

    override fun writeBuffer(bufferToWrite: ByteBuffer)
    {
        bufferToWrite.putInt(userId)
        bufferToWrite.put(playerEventType.value)
        bufferToWrite.putInt(frameId)
    }

}
