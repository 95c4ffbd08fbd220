/*
 * Builds the survey management request that stops a survey; it carries only an event id, which
 * writeBuffer puts as one long and length counts as 8 bytes.
 */
package com.veldalia.gtwinterface.messages.survey;

import com.veldalia.gtwinterface.Id;
import com.veldalia.gtwinterface.messages.AbsMsgReq;
import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;

public class MsgSurveyStopReq extends AbsMsgReq {

    /*
     *  Message properties
     */
    private   long mEventId;        // Associated event Id

    // Default constructor
    public MsgSurveyStopReq(){
        super();
        // A new request carries event id 0 until eventId is set.
        mEventId = 0;

        serviceId = Id.Service.SVC_SURVEY_MNGT;
        messageId = Id.Message.MSG_SURVEY_STOP_REQ;
    }

    /*
     *  Methods
     */
    @Override
    public void dump() {
        VeldaLiaLog.v("Message MSG_SURVEY_STOP_REQ :");
        VeldaLiaLog.v("    - Crisis Event Id    : " + mEventId);
    }

    public long eventId() {
        return mEventId;
    }

    public void eventId(long eventId) {
        this.mEventId = eventId;
    }

    @Override
    public int length() {
        int size = 0;

        // Sum-up all properties lengths
        size += Long.SIZE / Byte.SIZE;        // mEventId

        return size;
    }

    @Override
    public void writeBuffer(ByteBuffer buffer) {
        // Needs 8 bytes remaining in the buffer, or ByteBuffer throws BufferOverflowException.
        buffer.putLong(mEventId);
    }
}
