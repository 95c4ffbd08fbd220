/*
 * Encodes an SOS error report as a user id int followed by two AttrString values, identifier first
 * and then code. The code and identifier properties read and write the backing AttrStrings.
 * readBuffer and writeBuffer keep the same field order.
 */
package com.veldalia.gtwinterface.attrs

import com.veldalia.utils.VeldaLiaLog
import java.nio.ByteBuffer

class AttrSOSError : Attr()
{
    var userId      :Int = 0
    private val _identifier = AttrString()
    private val _code       = AttrString()


    var code :String
        get() = _code.string()
        set(value) { _code.string(value) }

    var identifier :String
        get() = _identifier.string()
        set(value) { _identifier.string(value) }


    /**
     * Each case carries the wire string for a known error. The code property is a plain String, so
     * storing one of these cases needs its value.
     */
    enum class Code(val value :String)
    {
        SOUND_PLAYER ("WM_ERR_01_ANDROID"),
        SOUND_RECORDER ("WM_ERR_02_ANDROID"),
        LOCATION ("WM_ERR_03_ANDROID"),
        ISSUER_IS_IN_CALL ("WM_ERR_04_ANDROID"),

        PTT_NO_LIVE ("WM_PTT_01"),
        PTT_RECORD_PERMISSION_NOT_GRANTED ("WM_PTT_02"),
        PTT_MINIMUM_DURATION_NOT_REACHED ("WM_PTT_03"),
        PTT_STOPPED_BY_SERVER ("WM_PTT_04"),
        PTT_SERVER_TIMEOUT ("WM_PTT_05");

    }

    override fun length(): Int
    {
        // 4 is the user id; the identifier comes before the code on the wire even though code is
        // declared first above.
        return 4 + _identifier.length() + _code.length()
    }

    override fun msgDump()
    {
        VeldaLiaLog.v("      - Attr SOS Error  : ")
        VeldaLiaLog.v("        - userId        : $userId")
        VeldaLiaLog.v("        - identifier    : $identifier")
        VeldaLiaLog.v("        - code          : $code")
    }

    override fun readBuffer(bufferToRead: ByteBuffer)
    {
        userId = bufferToRead.int
        _identifier.readBuffer(bufferToRead)
        _code.readBuffer(bufferToRead)
    }

    override fun writeBuffer(bufferToWrite: ByteBuffer)
    {
        bufferToWrite.putInt(userId)
        _identifier.writeBuffer(bufferToWrite)
        _code.writeBuffer(bufferToWrite)
    }

}
