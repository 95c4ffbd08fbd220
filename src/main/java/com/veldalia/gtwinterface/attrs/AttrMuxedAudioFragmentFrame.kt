/*
 * Serializes one audio fragment tied to an originator id into a versioned binary record: a version
 * byte, the originator int, a codec byte, a short length followed by that many audio bytes, then
 * the rms short. The secondary constructor copies codec, audio and rms from an AttrAudioFrame.
 * writeBuffer and readObjV1 must keep the same field order so that a written record reads back the
 * same.
 */
package com.veldalia.gtwinterface.attrs

import com.veldalia.gtwinterface.enums.Codec
import com.veldalia.utils.VeldaLiaLog
import java.nio.ByteBuffer

class AttrMuxedAudioFragmentFrame() : Attr()
{
    companion object
    {
        // Only version 1 is understood; readBuffer logs an error for any other version and reads
        // nothing past the version byte.
        private const val OBJECT_VERSION_1: Byte = 1

        private const val OBJECT_CURRENT_VERSION    = OBJECT_VERSION_1
    }


    var originator :Int = 0
    /**
     * Raw codec byte as it travels on the wire; the codec property converts it to and from Codec.
     */
    private var _codec :Byte = Codec.UNDEFINED.value
    var audioData  : ByteArray?= null
    var rmsValue   :Short = 0


    constructor(attrAudioFrame: AttrAudioFrame, originatorId: Int) : this()
    {
        originator = originatorId
        codec      = attrAudioFrame.codec
        audioData  = attrAudioFrame.audioFrame
        rmsValue   = attrAudioFrame.rmsValue
        originator = originatorId
    }


    override fun length(): Int
    {
        // 8 covers the version, originator, codec and length-short bytes, and 2 covers the rms
        // short; a 160-byte fragment gives 8 + 160 + 2 = 170.
        return 8 + (audioData?.size ?: 0) + 2
    }

    override fun msgDump()
    {
        VeldaLiaLog.v("    - AttrMuxedAudioFragmentFrame : ")
        VeldaLiaLog.v("    - Current Object Version: $OBJECT_CURRENT_VERSION")

        VeldaLiaLog.v("    - originator : $originator")
        VeldaLiaLog.v("    - codec : ${codec} ($_codec)")
        VeldaLiaLog.v("    - audioData : ${audioData?.size ?: 0}")
        VeldaLiaLog.v("    - rmsValue : $rmsValue")
    }

    override fun readBuffer(bufferToRead: ByteBuffer)
    {
        // The version byte is consumed before dispatch, so the version-specific readers start at
        // the originator.
        val objVersion = bufferToRead.get()
        when(objVersion)
        {
            OBJECT_VERSION_1 -> readObjV1(bufferToRead)
            else  -> VeldaLiaLog.e("AttrMuxedAudioFragmentFrame.readBuffer - object version unknown : $objVersion")
        }
    }

    private fun readObjV1(bufferToRead: ByteBuffer): Boolean
    {
        originator = bufferToRead.int
        _codec = bufferToRead.get()
        // The length prefix sizes the array, and get(array) fills it from the buffer's current
        // position, advancing past the audio bytes before rms is read.
        val stringLength = bufferToRead.short
        if (stringLength != 0.toShort())
        {
            val audioData = ByteArray(stringLength.toInt())
            this.audioData = audioData
            bufferToRead.get(audioData)
        }
        rmsValue = bufferToRead.short

        return true
    }

    override fun writeBuffer(bufferToWrite: ByteBuffer)
    {
        bufferToWrite.put(OBJECT_CURRENT_VERSION)
        bufferToWrite.putInt(originator)
        bufferToWrite.put(_codec)
        // A null audioData writes length 0 and no audio bytes, which matches the 0 counted by
        // length().
        bufferToWrite.putShort(audioData?.size?.toShort() ?: 0)
        audioData?.let {
            bufferToWrite.put(it)
        }
        bufferToWrite.putShort(rmsValue)
    }

    var codec :Codec
        get() = Codec.fromValue(_codec)
        set(value) {
            _codec  = value.value
        }

}
