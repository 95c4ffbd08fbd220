/*
 * Holds an SOS report that is read from and written to a byte buffer. readBuffer checks the
 * leading version byte and, for V2, readBufferV2 fills the user, trigger, location, qualifier,
 * end, counter and responder fields in wire order; writeBuffer emits the same order under the
 * current version. length adds up the same fields writeBuffer writes. Qualifier timestamps are
 * kept in Linux time and converted to and from Windows time only at the buffer boundary. The query
 * methods combine the responders' qualifiers with the user's own to build qualification events.
 */
package com.veldalia.gtwinterface.attrs

import com.veldalia.sosmgr.AlertInteractionMode
import com.veldalia.sosmgr.QualificationEvent
import com.veldalia.sostriggermgr.TriggerMode
import com.veldalia.utils.VeldaLiaAppContext
import com.veldalia.utils.VeldaLiaLog
import java.nio.ByteBuffer

/**
*  SOS report attribute, serialized as:
*  - version : single byte (only V2 is read)
*  - userId : TAttrObjectId
*  - sosTriggerMode : single byte indicating the SOS trigger mode.
*  - sosCurrentLocation : TAttrLocation
*  - sosUserCurrentQualifier : single byte
*  - sosUserCurrentQualifierDateTime : 8 bytes, Windows time
*  - sosEndReason : single byte
*  - sosEndUser : TAttrObjectId
*  - SOSTotalFrameCount : 4 bytes
*  - SOSMissingFrameCount : 4 bytes
*  - SOSPerfCounter : 4 bytes
*  - responderNum : single byte
*  - responders : attr of TResponder
*  - callState : 4 bytes (optional when reading)
*  - alertInteractionMode : single byte (optional when reading)
*/
class AttrSOSReport : Attr() {
    /*
        responders &
        sosQualifiers
     */
    private var mResponderList: MutableList<AttrResponder> = mutableListOf()

    /*
        Call State
     */
    private var mSOSCallState : Int = CALL_STATE_UNDEFINED

    /**
     * Responder count as read from and written to the buffer. msgDump, writeBuffer and length loop
     * or multiply by this count, not by mResponderList's size, so the list must hold at least this
     * many entries when writing or dumping.
     */
    private var mResponderNumber : Byte = 0

    /**
     * equals compares only this location's latitude, longitude and accuracy.
     */
    private var mSOSCurrentLocation : AttrLocation = AttrLocation()

    /**
     * Carried through read and write unchanged and only logged by msgDump; equals does not compare
     * these three counters.
     */
    private var mSOSTotalFrameCount : Int = 0
    private var mSOSMissingFrameCount : Int = 0
    private var mSOSPerfCounter : Int = 0


    /*
        - mSOSTriggerMode : single byte indicating the SOS trigger mode.
    */
    private var mSOSTriggerMode     : Byte = TriggerMode.UNDEFINED.value
    /**
     * The event queries below treat qualifier bytes 0 and -1 as no qualification.
     */
    private var mSOSUserCurrentQualifier : Byte = 0
    /**
     * Held in Linux time: readBufferV2 converts from Windows time and writeBuffer converts back.
     */
    private var mSOSUserCurrentQualifierDateTime : Long = 0
    private var mSOSEndReason       : Byte = 0
    private var mSOSEndUser         : AttrObjectId = AttrObjectId()

    private var mUserId             : AttrObjectId = AttrObjectId()

    /**
     * Defaults to FULL and keeps that value when the trailing byte is absent or unknown.
     */
    private var mAlertInteractionMode   : AlertInteractionMode = AlertInteractionMode.FULL


    /**
     * Values for mSOSCallState, which is read and written as a raw int; CALL_STATE_UNDEFINED stays
     * when the optional trailing int is absent.
     */
    companion object {
        @JvmStatic val CALL_STATE_UNDEFINED     = 0
        @JvmStatic val CALL_STATE_CALLUP        = 1
        @JvmStatic val CALL_STATE_CALLDOWN       = 2
        @JvmStatic val CALL_STATE_CALLCONNECTION = 3
    }


    fun alertInteractionMode() : AlertInteractionMode  {
        return mAlertInteractionMode
    }

    /**
     * readBuffer recognises only V2, and writeBuffer always emits the current version, which
     * equals V2.
     */
    private val SOS_REPORT_OBJ_V2                     : Byte = 2
    private val SOS_REPORT_OBJ_CurentVersion          : Byte = SOS_REPORT_OBJ_V2

    /**
     * Stays 0 until readBuffer runs and is ignored by writeBuffer; equals compares it, so a report
     * never read differs from an otherwise equal one read as V2.
     */
    private var mSOSReportObjVersion : Byte = 0





    override fun equals(otherObject:Any?): Boolean {
        if (otherObject is AttrSOSReport) {
            val otherAttr: AttrSOSReport = otherObject
            return otherAttr.mSOSReportObjVersion == mSOSReportObjVersion &&
                   otherAttr.mUserId == mUserId &&
                   otherAttr.mSOSTriggerMode == mSOSTriggerMode &&
                   otherAttr.mSOSCurrentLocation.location.latitude  == mSOSCurrentLocation.location.latitude &&
                   otherAttr.mSOSCurrentLocation.location.longitude == mSOSCurrentLocation.location.longitude &&
                   otherAttr.mSOSCurrentLocation.location.accuracy  == mSOSCurrentLocation.location.accuracy &&
                   otherAttr.mSOSUserCurrentQualifier == mSOSUserCurrentQualifier &&
                   otherAttr.mSOSUserCurrentQualifierDateTime == mSOSUserCurrentQualifierDateTime &&
                   otherAttr.mSOSEndReason == mSOSEndReason &&
                   otherAttr.mSOSEndUser == mSOSEndUser &&
                   otherAttr.mSOSCallState == mSOSCallState &&
                   otherAttr.mResponderNumber == mResponderNumber &&
                   otherAttr.mResponderList == mResponderList &&
                   otherAttr.mAlertInteractionMode == mAlertInteractionMode
        } else {
            return false
        }
    }

    /**
     * Sums version, trigger and qualifier bytes with userId and location. The 8-byte qualifier
     * date time always counts, as writeBuffer always writes the current version, V2.
     */
    override fun length(): Int {
        // Version 1, trigger 1 and qualifier 1 byte, around the userId and location lengths.
        var theLength: Int = mUserId.length() + 1 + 1 + mSOSCurrentLocation.length() + 1
        if (SOS_REPORT_OBJ_CurentVersion>=SOS_REPORT_OBJ_V2) {
            theLength += Long.SIZE_BYTES
        }
        // Then end reason 1, end user, three 4-byte counters, count 1, mResponderNumber times a
        // fresh AttrResponder's length, call state 4 and alert mode 1. With no responders the
        // fixed bytes total 1+1+1+8+1+12+1+4+1 = 30, plus the userId, location and end-user
        // lengths.
        return theLength + 1+ mSOSEndUser.length() + Int.SIZE_BYTES + Int.SIZE_BYTES + Int.SIZE_BYTES + 1 + mResponderNumber * AttrResponder().length() + Int.SIZE_BYTES + 1
    }

    public fun getQualificationEventList() : List<QualificationEvent>
    {
        // Responders with qualifier 0 are skipped; every other responder gives one event with its
        // own id, time and qualifier, in list order.
        val responderEventList = mResponderList.filter { it.sosQualifier() != 0.toByte() }.map {
            QualificationEvent(it.userId(),it.sosQualifierDateTime(),it.sosQualifier())
        }

        var aEventList = ArrayList(responderEventList)

        // The user's own qualification is appended last, and only when it is neither 0 nor -1.
        if( 0.toByte() != mSOSUserCurrentQualifier && (-1).toByte() != mSOSUserCurrentQualifier )
        {
            aEventList.add(QualificationEvent(mUserId,mSOSUserCurrentQualifierDateTime,mSOSUserCurrentQualifier))
        }

        return aEventList
    }


    fun getLastQualificationEvent() : QualificationEvent?{
        // Latest responder qualification by time, ignoring qualifier 0; null when no responder
        // qualifies.
        var lastQual = mResponderList
            .filter { it.sosQualifier() != 0.toByte() }
            .maxByOrNull { it.sosQualifierDateTime() }

        var lastQualEvent: QualificationEvent? = lastQual?.let {
            QualificationEvent(it.userId(),it.sosQualifierDateTime(),it.sosQualifier())
        }

        var lastQualTime = lastQualEvent?.time ?: 0.toLong()
        // The user's own qualification replaces it only if strictly later and not 0 or -1. For
        // example, a responder at 100 and the user at 150 with qualifier 3 give the user's event,
        // while equal times keep the responder's. With no responder event the threshold is 0, so
        // any positive user time wins.
        if(lastQualTime < mSOSUserCurrentQualifierDateTime && (-1).toByte() != mSOSUserCurrentQualifier  && 0.toByte() != mSOSUserCurrentQualifier)
            lastQualEvent = QualificationEvent(mUserId,mSOSUserCurrentQualifierDateTime,mSOSUserCurrentQualifier)
        return lastQualEvent
    }

    override fun msgDump () {
        VeldaLiaLog.v("      - SOS Report  v$mSOSReportObjVersion : ")
        VeldaLiaLog.v("      - User          : ")
                 mUserId.msgDump()
        VeldaLiaLog.v("      - Trigger Mode          : $mSOSTriggerMode")
        VeldaLiaLog.v("      - SOS Current Location          : ")
        mSOSCurrentLocation.msgDump()
        VeldaLiaLog.v("      - SOS User Current Qualification          : $mSOSUserCurrentQualifier")
        // Skipped while the version is still 0, before readBuffer has run.
        if (mSOSReportObjVersion >= SOS_REPORT_OBJ_V2) {
            VeldaLiaLog.v("      - SOS User Current Qualification Date Time         : $mSOSUserCurrentQualifierDateTime" )
        }
        VeldaLiaLog.v("      - SOS End Reason          : $mSOSEndReason")
        VeldaLiaLog.v("      - SOS End User          : ")
        mSOSEndUser.msgDump()
        VeldaLiaLog.v("      - SOS Total Frame Count          : $mSOSTotalFrameCount")
        VeldaLiaLog.v("      - SOS Missing Frame Count          : $mSOSMissingFrameCount")
        VeldaLiaLog.v("      - SOS Perf Count          : $mSOSPerfCounter")
        VeldaLiaLog.v("      - Responder Number          : $mResponderNumber")
        VeldaLiaLog.v("      - Responders         : ")
        for (i in 0 until mResponderNumber) {
            mResponderList[i].msgDump()
        }
        VeldaLiaLog.v("      - Call State           : $mSOSCallState")
        VeldaLiaLog.v("      - Alert Interaction Mode           : $mAlertInteractionMode")
    }

    fun presentResponderNumber() : Int {
       // Counts over the whole list, not over mResponderNumber.
       return mResponderList.filter{ it.isResponderPresent() }.size
    }

    override fun readBuffer (bufferToRead:ByteBuffer) {
        // The version byte is consumed first. Any version other than V2 only logs an error,
        // leaving the rest of the buffer unread and every field unchanged.
        mSOSReportObjVersion = bufferToRead.get()
        when (mSOSReportObjVersion) {
            SOS_REPORT_OBJ_V2 -> {
                readBufferV2(bufferToRead)
            }
            else -> {
                // UNKNOWN VERSION
                VeldaLiaLog.e("      - UKNOWN VERSION  : ")
            }
        }
    }

    /**
     *   V2 read buffer
     */
    fun readBufferV2 (bufferToRead:ByteBuffer) {
        // Each read advances the buffer position, so fields must be read in exactly the order
        // writeBuffer writes them.
        mUserId.readBuffer(bufferToRead)
        mSOSTriggerMode = bufferToRead.get()
        mSOSCurrentLocation.readBuffer(bufferToRead)
        mSOSUserCurrentQualifier = bufferToRead.get()
        mSOSUserCurrentQualifierDateTime = VeldaLiaAppContext.convertTimeFromWindowsToLinux(bufferToRead.long)
        mSOSEndReason = bufferToRead.get()
        mSOSEndUser.readBuffer(bufferToRead)

        mSOSTotalFrameCount = bufferToRead.int
        mSOSMissingFrameCount = bufferToRead.int
        mSOSPerfCounter = bufferToRead.int

        mResponderNumber = bufferToRead.get()
        // Each responder is parsed in turn and appended to mResponderList.
        for (i in 0 until mResponderNumber) {
            var item = AttrResponder()
            item.readBuffer(bufferToRead)
            mResponderList.add(item) }

        // Call state and alert mode are optional trailing fields: each is read only while bytes
        // remain, and otherwise its default stays.
        if(bufferToRead.hasRemaining()) {
            mSOSCallState = bufferToRead.int
        }

        if(bufferToRead.hasRemaining()) {
            // getFromValue yields null for an unrecognised byte, which falls back to FULL.
            mAlertInteractionMode  = AlertInteractionMode.getFromValue(bufferToRead.get()) ?: AlertInteractionMode.FULL
        }
    }

    /**
     * Returns the live list, so changes made by callers reach writeBuffer, msgDump and equals.
     */
    fun responderList(): MutableList<AttrResponder>{
        return mResponderList
    }

    fun sosCallState() : Int {
        return mSOSCallState
    }

    public fun sosCurrentQualifier() : Byte {
        return mSOSUserCurrentQualifier
    }

    public fun triggerMode() : Byte {
        return mSOSTriggerMode
    }

    override fun writeBuffer (bufferToWrite: ByteBuffer) {
        // Always writes the current version, whatever mSOSReportObjVersion holds.
        bufferToWrite.put(SOS_REPORT_OBJ_CurentVersion)
        mUserId.writeBuffer(bufferToWrite)
        bufferToWrite.put(mSOSTriggerMode)
        mSOSCurrentLocation.writeBuffer(bufferToWrite)
        bufferToWrite.put(mSOSUserCurrentQualifier)
        bufferToWrite.putLong(VeldaLiaAppContext.convertTimeFromLinuxToWindows(mSOSUserCurrentQualifierDateTime))
        bufferToWrite.put(mSOSEndReason)
        mSOSEndUser.writeBuffer(bufferToWrite)

        bufferToWrite.putInt(mSOSTotalFrameCount)
        bufferToWrite.putInt(mSOSMissingFrameCount)
        bufferToWrite.putInt(mSOSPerfCounter)

        bufferToWrite.put(mResponderNumber)
        // Writes mResponderNumber entries by index, so the list must hold at least that many.
        for (i in 0 until mResponderNumber) {
            mResponderList[i].writeBuffer(bufferToWrite)
        }

        // Both trailing fields are always written, so readBufferV2 restores them when reading this
        // output back.
        bufferToWrite.putInt(mSOSCallState)
        bufferToWrite.put(mAlertInteractionMode.value)
    }

}
