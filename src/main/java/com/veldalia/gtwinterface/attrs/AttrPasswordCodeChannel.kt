/*
 * Encodes one delivery channel for a password code as a type byte followed by the destination,
 * stored as an AttrString. The destination property reads and writes through that AttrString, so
 * whatever it holds is exactly what writeBuffer emits after the type.
 */
package com.veldalia.gtwinterface.attrs

import com.veldalia.utils.VeldaLiaLog
import java.nio.ByteBuffer

class AttrPasswordCodeChannel : Attr()
{
    var type = ChannelType.UNKNOWN
    private var destinationAttrString = AttrString()


    override fun length(): Int
    {
         // 1 is the type byte; the rest is the string's own encoded length.
         return 1 + destinationAttrString.length()
    }


    override fun msgDump()
    {
        VeldaLiaLog.v("- Attr Password Code Channel  : ")
        VeldaLiaLog.v("    - Type        : ${type.name}")
        VeldaLiaLog.v("    - Destination : ${destinationAttrString.string()}")
    }

    override fun readBuffer(bufferToRead: ByteBuffer)
    {
        type = ChannelType.fromValue(bufferToRead.get())
        destinationAttrString.readBuffer(bufferToRead)
    }

    override fun writeBuffer(bufferToWrite: ByteBuffer)
    {
        bufferToWrite.put(type.value)
        destinationAttrString.writeBuffer(bufferToWrite)
    }


    enum class ChannelType(val value :Byte)
    {
        UNKNOWN (0x00.toByte()),
        MAIL    (0x01.toByte()),
        SMS     (0x02.toByte());


        companion object
        {
            // Unknown bytes fall back to UNKNOWN, so they are written back as 0x00.
            @JvmStatic
            fun fromValue(value: Byte) :ChannelType = values().firstOrNull() { it.value == value } ?: UNKNOWN
        }

    }

    var destination :String
        get() = destinationAttrString.string()
        set(value) { destinationAttrString.string(value) }

}
