/*
 * Holds the survey management reply to a start survey request. readBuffer takes the survey local
 * id, a one-byte result code and an event id from a ByteBuffer in that order, and length returns
 * the matching 13 bytes. dump logs the result as text using the private result constants, and
 * getter and setter pairs expose the values.
 */
package com.veldalia.gtwinterface.messages.survey;

import com.veldalia.gtwinterface.Id;
import com.veldalia.gtwinterface.messages.AbsMsgResp;
import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;

public class MsgSurveyStartResp extends AbsMsgResp {

    /*
     *  Enumerations used in this response
     */
    private   static final byte  START_SURVEY_RESULT_UNDEFINED = 0x00;
    private   static final byte  START_SURVEY_RESULT_SUCCESS = 0x01;
    private   static final byte  START_SURVEY_RESULT_UNAUTHORIZED = 0x02;
    private   static final byte  START_SURVEY_RESULT_UNKNOWNDEST = 0x03;
    private   static final byte  START_SURVEY_RESULT_ALREADYONGOING = 0x04;
    private   static final byte  START_SURVEY_RESULT_UNKNOWNAREA = 0x05;
    private   static final byte  START_SURVEY_RESULT_DBERROR = 0x06;
    private   static final byte  START_SURVEY_RESULT_DBUNAVAILABLE = 0x07;
    private   static final byte  START_SURVEY_RESULT_FILEERROR = 0x08;

    /*
     *  Message properties
     */
    private   int mSurveyLocalId;           // Local Id of the new survey
    /**
     * Set to the undefined code in the constructor, so an instance that was never read still
     * reports 0x00.
     */
    private   byte mResult;                 // Result of the Start Survey request
    private   long mEventId;                // Associated Event Id of the start request

    // Default constructor
    public MsgSurveyStartResp(){
        super();
        mSurveyLocalId = 0;
        mResult = START_SURVEY_RESULT_UNDEFINED;
        mEventId = 0;

        serviceId = Id.Service.SVC_SURVEY_MNGT;
        messageId = Id.Message.MSG_SURVEY_START_RESP;
    }

    /*
     *  Methods
     */
    @Override
    public void dump() {
        VeldaLiaLog.v("Message MSG_SURVEY_START_RESP :");
        VeldaLiaLog.v("- Survey Local ID    : " + mSurveyLocalId);
        // Each code from 0x01 to 0x08 has its own text; 0x00 and any other byte fall to default
        // and are logged at error level.
        switch(mResult){
            case START_SURVEY_RESULT_SUCCESS:
                VeldaLiaLog.v("- Result             : Success");
                break;
            case START_SURVEY_RESULT_UNAUTHORIZED:
                VeldaLiaLog.v("- Result             : Rejected - unauthorized");
                break;
            case START_SURVEY_RESULT_UNKNOWNDEST:
                VeldaLiaLog.v("- Result             : Rejected - unknown destination");
                break;
            case START_SURVEY_RESULT_ALREADYONGOING:
                VeldaLiaLog.v("- Result             : Rejected - already ongoing");
                break;
            case START_SURVEY_RESULT_UNKNOWNAREA:
                VeldaLiaLog.v("- Result             : Rejected - unknown area");
                break;
            case START_SURVEY_RESULT_DBERROR:
                VeldaLiaLog.v("- Result             : Rejected - Database Error");
                break;
            case START_SURVEY_RESULT_DBUNAVAILABLE:
                VeldaLiaLog.v("- Result             : Rejected - Database Unavailable");
                break;
            case START_SURVEY_RESULT_FILEERROR:
                VeldaLiaLog.v("- Result             : Rejected - File Error");
                break;
            default:
                VeldaLiaLog.e("- Result             : Unknown");
                break;
        }
        VeldaLiaLog.v("- Event ID           : " + mEventId);
    }

    public long eventId() {
        return mEventId;
    }

    public void eventId(long eventId) {
        this.mEventId = eventId;
    }

    @Override
    public int length() {
        // 4 bytes for the local id, 1 for the result and 8 for the event id give 13.
        int size = 0;

        // Sum-up all properties lengths
        size += Integer.SIZE / Byte.SIZE;       // mSurveyLocalId
        size +=  Byte.SIZE / Byte.SIZE;         // mResult
        size += Long.SIZE / Byte.SIZE;         // mEventId

        return size;
    }

    @Override
    public void readBuffer(ByteBuffer buffer) {
        // Reads follow the order of length; a buffer with fewer than 13 bytes remaining makes
        // ByteBuffer throw BufferUnderflowException after any earlier fields have already been
        // overwritten.
        mSurveyLocalId = buffer.getInt();
        // get returns a signed byte, which does no harm here because every defined code is below
        // 0x80.
        mResult = buffer.get();
        mEventId = buffer.getLong();
    }

    public byte result() {
        return mResult;
    }

    public void result(byte result) {
        this.mResult = result;
    }
}
