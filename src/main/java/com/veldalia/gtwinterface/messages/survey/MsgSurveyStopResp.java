/*
 * Holds the survey management reply to a stop survey request. readBuffer takes a one-byte result
 * code, the request's event id and the terminated survey's event id from a ByteBuffer, and length
 * returns the matching 17 bytes. dump logs the result as text and both ids, and getter and setter
 * pairs expose the values.
 */
package com.veldalia.gtwinterface.messages.survey;

import com.veldalia.gtwinterface.Id;
import com.veldalia.gtwinterface.messages.AbsMsgResp;
import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;

public class MsgSurveyStopResp extends AbsMsgResp {

    /*
     *  Enumerations used in the response
     */
    private   static final byte STOP_SURVEY_RESULT_UNDEFINED = 0x00;
    private   static final byte STOP_SURVEY_RESULT_SUCCESS = 0x01;
    private   static final byte STOP_SURVEY_RESULT_UNAUTHORIZED = 0x02;
    private   static final byte STOP_SURVEY_RESULT_UNKNOWNCTX = 0x03;
    private   static final byte STOP_SURVEY_RESULT_ERROR = 0x04;

    /*
     *  Message properties
     */
    private   byte mResult;                 // Result of the Stop Survey request
    private   long mEventId;                // Associated Event Id of the stop request
    private   long mTerminatedEventId;      // Event Id of the terminated survey

    // Default constructor
    public MsgSurveyStopResp(){
        super();
        mResult = STOP_SURVEY_RESULT_UNDEFINED;
        mEventId = 0;
        mTerminatedEventId = 0;

        serviceId = Id.Service.SVC_SURVEY_MNGT;
        messageId = Id.Message.MSG_SURVEY_STOP_RESP;
    }

    /*
     *  Methods
     */
    @Override
    public void dump() {
        VeldaLiaLog.v("Message MSG_SURVEY_STOP_RESP :");
        // Codes 0x01 to 0x04 get their own text; 0x00 and any other byte go to default and are
        // logged at error level.
        switch(mResult){
            case STOP_SURVEY_RESULT_SUCCESS:
                VeldaLiaLog.v("- Result                        : Success");
                break;
            case STOP_SURVEY_RESULT_UNAUTHORIZED:
                VeldaLiaLog.v("- Result                        : Rejected - unauthorized");
                break;
            case STOP_SURVEY_RESULT_UNKNOWNCTX:
                VeldaLiaLog.v("- Result                        : Rejected - unknown survey context");
                break;
            case STOP_SURVEY_RESULT_ERROR:
                VeldaLiaLog.v("- Result                        : Rejected - Server Error");
                break;
            default:
                VeldaLiaLog.e("- Result                        : Unknown");
                break;
        }

        VeldaLiaLog.v("    - Survey Event Id               : " + mEventId);
        VeldaLiaLog.v("    - Terminated Survey Event Id    : " + mTerminatedEventId);
    }

    public long eventId() {
        return mEventId;
    }

    public void eventId(long eventId) {
        this.mEventId = eventId;
    }

    @Override
    public int length() {
        // 1 byte for the result plus two 8-byte longs give 17.
        int size = 0;

        // Sum-up all properties lengths
        size +=  Byte.SIZE / Byte.SIZE;         // mResult
        size += Long.SIZE / Byte.SIZE;          // mEventId
        size += Long.SIZE / Byte.SIZE;          // mTerminatedEventId

        return size;
    }

    @Override
    public void readBuffer(ByteBuffer buffer) {
        // Read order matches length; fewer than 17 bytes remaining makes ByteBuffer throw
        // BufferUnderflowException, leaving any fields already read changed.
        mResult = buffer.get();
        mEventId = buffer.getLong();
        mTerminatedEventId = buffer.getLong();
    }

    public byte result() {
        return mResult;
    }

    public void result(byte result) {
        this.mResult = result;
    }

    public long terminatedEventId() {
        return mTerminatedEventId;
    }

    public void terminatedEventId(long terminatedEventId) {
        this.mTerminatedEventId = terminatedEventId;
    }
}
