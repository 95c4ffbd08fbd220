/*
 * Wraps a list of muxed audio fragments behind a leading version byte. readBuffer stores the
 * version it reads, and both length and writeBuffer act on that stored version. Only a version-1
 * object carries the fragment list; any other version serializes as that single byte.
 */
package com.veldalia.gtwinterface.attrs

import com.veldalia.utils.VeldaLiaLog
import java.nio.ByteBuffer

class AttrMuxedAudioFrame : Attr()
{
    private val attrMuxedAudioFrameObjV1: Byte = 1
    private var attrMuxedAudioFrameCurrentObjVersion: Byte = 1

    var attrMuxedAudioFragmentFrameList :AttrList<AttrMuxedAudioFragmentFrame> = AttrList(AttrMuxedAudioFragmentFrame::class.java)


    override fun length(): Int
    {
        // The starting 1 is the version byte; an object that read an unknown version reports
        // length 1.
        var length = 1
        if (attrMuxedAudioFrameCurrentObjVersion == attrMuxedAudioFrameObjV1)
        {
            length += attrMuxedAudioFragmentFrameList.length()
        }
        return length
    }

    override fun msgDump()
    {
        VeldaLiaLog.v("    - AttrMuxedAudioFrame : ")
        VeldaLiaLog.v("    - attrMuxedAudioFrameCurrentObjVersion: $attrMuxedAudioFrameCurrentObjVersion")
        VeldaLiaLog.v("    - attrMuxedAudioFragmentFrameList: ${attrMuxedAudioFragmentFrameList.msgDump()}")
    }

    override fun readBuffer(bufferToRead: ByteBuffer)
    {
        // Overwriting the current version here means a later writeBuffer echoes the version that
        // was received.
        attrMuxedAudioFrameCurrentObjVersion = bufferToRead.get()
        when (attrMuxedAudioFrameCurrentObjVersion)
        {
            attrMuxedAudioFrameObjV1 ->
            {
                attrMuxedAudioFragmentFrameList.readBuffer(bufferToRead)
            }
            else  ->
            {
                // Not known version
            }
        }
    }

    override fun writeBuffer(bufferToWrite: ByteBuffer)
    {
        bufferToWrite.put(attrMuxedAudioFrameCurrentObjVersion)
        // Must stay in step with length(): the list is written only for version 1.
        if (attrMuxedAudioFrameCurrentObjVersion == attrMuxedAudioFrameObjV1)
        {
            attrMuxedAudioFragmentFrameList.writeBuffer(bufferToWrite)
        }
    }


}
