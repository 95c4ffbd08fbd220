package com.veldalia.gtwinterface.attrs

import com.veldalia.utils.VeldaLiaLog
import java.nio.ByteBuffer

class AttrSDSReplyTo(private var id :Long = 0, private val content :AttrWString = AttrWString()) : Attr()
{

    override fun length(): Int
    {
        // 8 bytes for the id long, then the content string.
        return 8 + content.length()
    }

    override fun msgDump()
    {
        VeldaLiaLog.v("      - Attr SDS reply to  : ")
        VeldaLiaLog.v("        - Id        : $id")
        VeldaLiaLog.v("        - Content        : ${content.string()}")
    }

    override fun readBuffer(bufferToRead: ByteBuffer)
    {
        // The id is read from the buffer and kept
        id = bufferToRead.long
        content.readBuffer(bufferToRead)
    }

    override fun writeBuffer(bufferToWrite: ByteBuffer)
    {
        // This is the constructor's id (0 by default), or the id last read by readBuffer.
        bufferToWrite.putLong(id)

        content.writeBuffer(bufferToWrite)
    }

}
