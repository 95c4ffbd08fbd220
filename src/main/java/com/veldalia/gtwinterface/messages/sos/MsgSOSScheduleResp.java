/*
 * Decodes the gateway's answer to an SOS schedule request. The constructor sets the SOS management
 * service id and the schedule-response message id. readBuffer reads a single status byte and maps
 * it through the nested SosScheduleResult enum. result() returns the mapped value, which is
 * UNKNOWN until a buffer has been read.
 */
package com.veldalia.gtwinterface.messages.sos;

import com.veldalia.gtwinterface.Id;
import com.veldalia.gtwinterface.messages.AbsMsgResp;
import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;

public class MsgSOSScheduleResp extends AbsMsgResp
{
    private SosScheduleResult mResult = SosScheduleResult.SOS_SCHEDULE_RESULT_UNKNOWN;

    public MsgSOSScheduleResp()
    {
        super();
        serviceId = Id.Service.SVC_SOS_MNGT;
        messageId = Id.Message.MSG_SOS_SCHEDULE_RESP;
    }

    @Override
    public void dump()
    {
        VeldaLiaLog.v("    MsgSOSScheduleResp :");
        VeldaLiaLog.v("    - result            : " + mResult);
    }

    @Override
    public int length()
    {
        return 8;
    }

    @Override
    public void readBuffer(ByteBuffer buffer)
    {
        // Reads one byte only; codes outside 0–4 and 100, e.g. 9, fall back to UNKNOWN instead of
        // failing.
        mResult = SosScheduleResult.fromId(buffer.get());
    }

    public SosScheduleResult result()
    {
        return mResult;
    }

    /**
     * Only with this MsgResp.
     */
    public enum SosScheduleResult
    {
        /**
         * The numbering differs from the cancel response: here 3 means UNAUTHORIZED and 4 means
         * INVALIDPARAMS, so the two enums cannot be swapped.
         */
        SOS_SCHEDULE_RESULT_UNDEFINED((byte) 0),
        SOS_SCHEDULE_RESULT_SUCCESS((byte) 1),
        SOS_SCHEDULE_RESULT_DBERROR((byte)2),
        SOS_SCHEDULE_RESULT_UNAUTHORIZED((byte)3),
        SOS_SCHEDULE_RESULT_INVALIDPARAMS((byte)4),
        SOS_SCHEDULE_RESULT_UNKNOWN((byte) 100);

        private byte resultId;

        private SosScheduleResult(final byte val)
        {
            resultId = val;
        }


        /**
         * static method to return the enum that has this given value
         *
         * @param id
         *            the input id
         * @return the enum that has this id. Else SOS_SCHEDULE_RESULT_UNKNOWN
         */
        public static SosScheduleResult fromId(final byte id)
        {

            // Returns the first constant whose byte equals id. Because the ids are unique,
            // declaration order does not change the result.
            for (SosScheduleResult r : SosScheduleResult.values())
            {
                if (r.resultId == id)
                {
                    return r;
                }
            }

            return SOS_SCHEDULE_RESULT_UNKNOWN;
        }
    }
}
