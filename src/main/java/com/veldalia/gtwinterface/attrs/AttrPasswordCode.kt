/*
 * Encodes password code settings as a character length byte, a characters type byte, then a list
 * of delivery channels handled by AttrList. readBuffer and writeBuffer walk the fields in that
 * same order. length counts the two single bytes plus whatever the list reports for itself.
 */
package com.veldalia.gtwinterface.attrs

import com.veldalia.utils.VeldaLiaLog
import java.nio.ByteBuffer

class AttrPasswordCode : Attr()
{
    var characterLength : Byte = 0
    private var channelAttrList = AttrList(AttrPasswordCodeChannel::class.java)
    var charactersType  = CharactersType.ALPHANUMERIC


    override fun length(): Int
    {
        // 2 is the character length byte plus the characters type byte.
        return 2 + channelAttrList.length()
    }


    override fun msgDump()
    {
        VeldaLiaLog.v("- Attr Password Code : ")
        VeldaLiaLog.v("    - Character length : ${characterLength}")
        VeldaLiaLog.v("    - Characters type  : ${charactersType.name}")
        channelAttrList.msgDump()
    }

    override fun readBuffer(bufferToRead: ByteBuffer)
    {
        characterLength = bufferToRead.get()
        charactersType  = CharactersType.fromValue(bufferToRead.get())
        channelAttrList.readBuffer(bufferToRead)
    }

    override fun writeBuffer(bufferToWrite: ByteBuffer)
    {
        bufferToWrite.put(characterLength)
        bufferToWrite.put(charactersType.value)
        channelAttrList.writeBuffer(bufferToWrite)
    }

    enum class CharactersType(val value :Byte)
    {
        DIGITAL (0x01.toByte()),
        ALPHANUMERIC (0x02.toByte());


        companion object
        {
            // Any unknown byte maps to ALPHANUMERIC, so reading 0x05 and writing it back emits
            // 0x02.
            @JvmStatic
            fun fromValue(value: Byte) :CharactersType = values().firstOrNull() { it.value == value } ?: ALPHANUMERIC
        }

    }


    /**
     * Exposes the channels as a plain list by delegating to channelAttrList, which is the list
     * that gets serialized.
     */
    var channelList :List<AttrPasswordCodeChannel>
        get() = channelAttrList.get()
        set(value) { channelAttrList.set(value) }
}
