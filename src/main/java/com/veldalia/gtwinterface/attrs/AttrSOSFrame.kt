/*
 * Holds one frame of an alert and moves it to and from a ByteBuffer in two layouts. The
 * readBuffer/writeBuffer pair carries the alert id in its header. The alert bin file pair instead
 * opens with a fixed tag and carries the ack byte. Both paths convert the date between Windows and
 * Linux time, then hand the remaining bytes to readAttrFrame, which picks a payload Attr from the
 * type byte and lets it read itself. The payload getters test the payload's class while the is*
 * checks test the type byte, so both fields must be set together for them to agree.
 */
package com.veldalia.gtwinterface.attrs

import com.veldalia.utils.WMDateFormatter
import com.veldalia.utils.VeldaLiaAppContext
import com.veldalia.utils.VeldaLiaLog
import java.nio.ByteBuffer
import java.util.Date

/**
 * An Attr whose payload is itself an Attr, chosen by the type byte at read time; a given buffer
 * must be read with the layout that wrote it.
 */
class AttrSOSFrame : Attr {

    // Id of the alert which contains this frame
    var alertId: Long = 0

    // Global Id of the frame
    var sosFrameGlobalId: Int = 0

    // Type Id of the frame
    var sosFrameTypeId: Int = 0

    // SOS Frame date and time
    var sosFrameDateTime: Long = 0

    // Type of the frame
    var sosFrameType: Byte = 0

    // Acknowledged
    var sosFrameAck: Byte = 0

    // Data of the frame
    var sosFrameData: Attr? = null

    /**
     * Each payload getter below returns sosFrameData only when its runtime class matches,
     * otherwise null; copying the var to a local first lets the smart cast compile.
     */
    val sosFrameLocation: AttrLocation?
        get() {
            val frameData: Attr? = sosFrameData
            return if (frameData is AttrLocation) frameData else null
        }

    val sosFrameIndoorLocation: AttrIndoorLocation?
        get() {
            val frameData: Attr? = sosFrameData
            return if (frameData is AttrIndoorLocation) frameData else null
        }

    val sosFrameAudioFrame: AttrAudioFrame?
        get() {
            val frameData: Attr? = sosFrameData
            return if (frameData is AttrAudioFrame) frameData else null
        }

    val sosFrameMuxedAudioFrame: AttrMuxedAudioFrame?
        get() {
            val frameData: Attr? = sosFrameData
            return if (frameData is AttrMuxedAudioFrame) frameData else null
        }

    val sosFrameSOSImage: AttrImageFrame?
        get() {
            val frameData: Attr? = sosFrameData
            return if (frameData is AttrImageFrame) frameData else null
        }

    val sosFrameMarker: AttrMarker?
        get() {
            val frameData: Attr? = sosFrameData
            return if (frameData is AttrMarker) frameData else null
        }

    val sosFramePlanBegin: AttrPlanBegin?
        get() {
            val frameData: Attr? = sosFrameData
            return if (frameData is AttrPlanBegin) frameData else null
        }

    // Return the time of the sos frame as a time-only label
    fun getTimeLabel(): String {
        // sosFrameDateTime holds the value already converted by the read methods, so no conversion
        // is needed here.
        return WMDateFormatter.dateToString(sosFrameDateTime, WMDateFormatter.Pattern.ONLY_TIME)
    }

    /**
     * Consumes one type byte, builds the matching empty payload and lets it read the rest; the
     * buffer must sit at the type byte, which both public read paths ensure by reading the header
     * first.
     */
    private fun readAttrFrame(bufferToRead: ByteBuffer) {
        // Read the type of the message
        sosFrameType = bufferToRead.get()
        // Kotlin bytes are signed, so codes above 127 are written here as negatives such as -86.
        // An unlisted code logs an error and leaves sosFrameData null, so no payload bytes are
        // consumed and the buffer stays just after the type byte.
        sosFrameData =
            if (sosFrameType == 10.toByte()) {
                AttrLocation()
            } else if (sosFrameType
                == 11.toByte()
            ) {
                AttrIndoorLocation()
            } else if (sosFrameType
                == 25.toByte()
            ) {
                AttrMuxedAudioFrame()
            } else if (sosFrameType
                == 20.toByte()
            ) {
                AttrAudioFrame()
            } else if (sosFrameType
                == 30.toByte()
            ) {
                AttrSOSEnd()
            } else if (sosFrameType
                == 40.toByte()
            ) {
                AttrSOSBegin()
            } else if (sosFrameType
                == 50.toByte()
            ) {
                AttrSOSInterrupt()
            } else if (sosFrameType
                == 60.toByte()
            ) {
                AttrSOSQualify()
            } else if (sosFrameType
                == 70.toByte()
            ) {
                AttrSOSPresence()
            } else if (sosFrameType
                == 72.toByte()
            ) {
                AttrReceiverPlayerEvent()
            } else if (sosFrameType
                == 80.toByte()
            ) {
                AttrSOSReport()
            } else if (sosFrameType
                == 100.toByte()
            ) {
                AttrImageFrame()
            } else if (sosFrameType
                == 111.toByte()
            ) {
                AttrMarker()
            } else if (sosFrameType
                == 120.toByte()
            ) {
                AttrUnknown()
            } else if (sosFrameType
                == 121.toByte()
            ) {
                AttrSOSError()
            } else if (sosFrameType
                == (-86).toByte()
            ) {
                AttrPlanBegin()
            } else {
                VeldaLiaLog.e("AttrSOSFrame reception - Error : The SOS Frame type is not known : $sosFrameType")
                null
            }
        // Each payload reads its own bytes, so where the buffer position ends after this call
        // depends on the payload class.
        sosFrameData?.readBuffer(bufferToRead)
    }

    /**
     * Layout is tag (4), global id (4), type id (4), ack (1), date (8), type (1), then payload;
     * alertId is not part of it and keeps its current value.
     */
    fun readDataFromAlertBinFile(bufferToRead: ByteBuffer) {

        // Read the tag
        val tag = bufferToRead.int
        // On a mismatch the four tag bytes are already consumed and every other field keeps its
        // previous value.
        if (tag != FRAME_TAG) {
            VeldaLiaLog.e("AttrSOSFrame.readDataFromSOSAlertBinFile - Error : The SOS Frame does not contain the 0XFF tag")
            return
        }
        sosFrameGlobalId = bufferToRead.int
        sosFrameTypeId = bufferToRead.int
        sosFrameAck = bufferToRead.get()
        // The stored long is in Windows time; it is converted so the field uses the same form as
        // readBuffer produces.
        sosFrameDateTime = VeldaLiaAppContext.convertTimeFromWindowsToLinux(bufferToRead.long)
        readAttrFrame(bufferToRead)
    }

    /**
     * Layout is alert id (8), global id (4), type id (4), date (8), type (1), then payload; the
     * ack byte is not in it and keeps its current value.
     */
    override fun readBuffer(bufferToRead: ByteBuffer) {
        alertId = bufferToRead.long
        sosFrameGlobalId = bufferToRead.int
        sosFrameTypeId = bufferToRead.int
        sosFrameDateTime = VeldaLiaAppContext.convertTimeFromWindowsToLinux(bufferToRead.long)
        readAttrFrame(bufferToRead)
    }

    // Header size : alertId (8) + globalId (4) + typeId (4) + dateTime (8) + type (1)
    override fun length(): Int {
        // Counts the readBuffer/writeBuffer layout only; e.g. a frame without payload gives 25,
        // one whose payload reports 10 gives 35. The bin file header is 22 bytes and is not what
        // this returns.
        return 25 + (if (sosFrameData != null) sosFrameData!!.length() else 0)
    }

    /**
     * Maps the type byte to a label for display or logs; any code without a branch here, such as
     * 25 or -86, yields UNKNOWN.
     */
    fun sosFrameTypeLabel(): String {
        var frameTypeLabel = ""
        if (sosFrameType == 10.toByte()) {
            frameTypeLabel = "SOS_FRAME_LOCATION"
        } else if (sosFrameType == 11.toByte()) {
            frameTypeLabel = "INDOOR_LOCATION_FRAME"
        } else if (sosFrameType == 20.toByte()) {
            frameTypeLabel = "SOS_FRAME_AUDIOFRAME"
        } else if (sosFrameType == 30.toByte()) {
            frameTypeLabel = "SOS_FRAME_ENDFRAME"
        } else if (sosFrameType == 40.toByte()) {
            frameTypeLabel = "SOS_FRAME_BEGIN"
        } else if (sosFrameType == 50.toByte()) {
            frameTypeLabel = "SOS_FRAME_INTERRUPT"
        } else if (sosFrameType == 60.toByte()) {
            frameTypeLabel = "SOS_FRAME_QUALIFY"
        } else if (sosFrameType == 70.toByte()) {
            frameTypeLabel = "SOS_FRAME_PRESENCE"
        } else if (sosFrameType == 72.toByte()) {
            frameTypeLabel = "SOS_FRAME_RECEIVER_PLAYER_EVENT"
        } else if (sosFrameType == 80.toByte()) {
            frameTypeLabel = "SOS_FRAME_REPORT"
        } else if (sosFrameType == (-116).toByte()) {
            frameTypeLabel = "CRISIS_FRAME_ACTION_REPORT"
        } else if (sosFrameType == 100.toByte()) {
            frameTypeLabel = "SOS_FRAME_IMAGEFRAME"
        } else if (sosFrameType == 111.toByte()) {
            frameTypeLabel = "SOS_FRAME_MARKERFRAME"
        } else if (sosFrameType == 120.toByte()) {
            frameTypeLabel = "SOS_FRAME_UNKNWONFRAME"
        } else {
            frameTypeLabel = "UNKNOWN"
        }
        return frameTypeLabel
    }

    /**
     * Mirrors readDataFromAlertBinFile field for field, turning the date back into Windows time;
     * with a null payload only the 22 header bytes are written.
     */
    fun writeDataToAlertBinFile(bufferToWrite: ByteBuffer) {
        bufferToWrite.putInt(FRAME_TAG)
        bufferToWrite.putInt(sosFrameGlobalId)
        bufferToWrite.putInt(sosFrameTypeId)
        bufferToWrite.put(sosFrameAck)
        bufferToWrite.putLong(VeldaLiaAppContext.convertTimeFromLinuxToWindows(sosFrameDateTime))
        bufferToWrite.put(sosFrameType)
        sosFrameData?.writeBuffer(bufferToWrite)
    }

    /**
     * Mirrors readBuffer, so the byte count written equals length() as long as the payload's
     * length() matches what it writes.
     */
    override fun writeBuffer(bufferToWrite: ByteBuffer) {
        bufferToWrite.putLong(alertId)
        bufferToWrite.putInt(sosFrameGlobalId)
        bufferToWrite.putInt(sosFrameTypeId)
        bufferToWrite.putLong(VeldaLiaAppContext.convertTimeFromLinuxToWindows(sosFrameDateTime))
        bufferToWrite.put(sosFrameType)
        sosFrameData?.writeBuffer(bufferToWrite)
    }

    /**
     * This and the other is* checks compare only the type byte, never the payload object.
     */
    fun isLocation(): Boolean {
        return sosFrameType == 10.toByte()
    }

    fun isIndoorLocation(): Boolean {
        return sosFrameType == 11.toByte()
    }

    fun isAudioFrame(): Boolean {
        return sosFrameType == 20.toByte()
    }

    fun isMuxedAudioFrame(): Boolean {
        return sosFrameType == 25.toByte()
    }

    fun isSOSInterrupt(): Boolean {
        return sosFrameType == 50.toByte()
    }

    fun isSOSEnd(): Boolean {
        return sosFrameType == 30.toByte()
    }

    fun isImageFrame(): Boolean {
        return sosFrameType == 100.toByte()
    }

    fun isActionReport(): Boolean {
        return sosFrameType == (-116).toByte()
    }

    fun isMarker(): Boolean {
        return sosFrameType == 111.toByte()
    }

    fun isPlanBegin(): Boolean {
        return sosFrameType == (-86).toByte()
    }

    // Return true for location, audio, begin, end, image and marker frames
    fun isFrameToPutInProgressBar(): Boolean {
        // Indoor location (11) and muxed audio (25) also count, alongside the kinds named above.
        return sosFrameType == 10.toByte() || sosFrameType == 11.toByte() ||
            sosFrameType == 20.toByte() || sosFrameType == 25.toByte() ||
            sosFrameType == 40.toByte() || sosFrameType == 30.toByte() ||
            sosFrameType == 100.toByte() || sosFrameType == 111.toByte()
    }

    // Return true if the date in second of both SOS Frame is different
    fun timeInSecondsHasChanged(frame: AttrSOSFrame): Boolean {
        // Integer division truncates, e.g. 1999 ms and 2000 ms give 1 and 2 so the result is true,
        // while 1000 ms and 1999 ms both give 1 and it is false.
        var secondHasChanged = false

        // Convert the date times of both frames (which are in milliseconds) in seconds
        val thisDateInSeconds = sosFrameDateTime / 1000
        val newDateInSeconds = frame.sosFrameDateTime / 1000
        if (thisDateInSeconds != newDateInSeconds) {
            secondHasChanged = true
        }
        return secondHasChanged
    }

    override fun msgDump() {
        // Date reads the field as milliseconds since the Unix epoch, the form left by the read
        // conversion.
        val thisDateTimeTemp = Date(sosFrameDateTime)
        VeldaLiaLog.v("      AttrSOSFrame :")
        VeldaLiaLog.v("        - SOS Context Id       : $alertId")
        VeldaLiaLog.v("        - SOS Frame Global Id  : $sosFrameGlobalId")
        VeldaLiaLog.v("        - SOS Frame Type Id    : $sosFrameTypeId")
        VeldaLiaLog.v("        - SOS Frame DateTime   : $sosFrameDateTime ($thisDateTimeTemp)")
        VeldaLiaLog.v("        - SOS Frame Type       : $sosFrameType")
        // The payload dumps its own fields after the header lines.
        if (sosFrameData != null) {
            sosFrameData?.msgDump()
        } else {
            VeldaLiaLog.e("        - AttrSOSFrame.dump - Error : The SOS Frame data is null")
        }
    }

    // Init

    constructor() : super()

    companion object {
        // Written first and checked first in the alert bin file layout; putInt and getInt follow
        // the buffer's byte order, so writer and reader must use the same order.
        private const val FRAME_TAG = 0x11223344
    }
}
