/*
 * Decodes the gateway's reply to an SOS schedule cancellation into a single result code. The
 * constructor tags the message with the SOS management service and the cancel-response message id.
 * readBuffer takes one byte from the buffer and maps it through the nested enum, and result()
 * hands that value to callers. Until readBuffer runs, the result stays at its UNKNOWN default.
 */
package com.veldalia.gtwinterface.messages.sos;

import com.veldalia.gtwinterface.Id;
import com.veldalia.gtwinterface.messages.AbsMsgResp;
import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;

public class MsgSOSScheduleCancelResp extends AbsMsgResp
{
    /**
     * Reads as UNKNOWN, not UNDEFINED, until readBuffer has been called.
     */
    private SosScheduleCancelResult mResult = SosScheduleCancelResult.SOS_SCHEDULE_CANCEL_RESULT_UNKNOWN;

    public MsgSOSScheduleCancelResp()
    {
        super();
        serviceId = Id.Service.SVC_SOS_MNGT;
        messageId = Id.Message.MSG_SOS_SCHEDULE_CANCEL_RESP;
    }

    @Override
    public void dump()
    {
        VeldaLiaLog.v("    MsgSOSScheduleCancelResp :");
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
        // Consumes exactly one byte and advances the buffer position by one. An unlisted code such
        // as 7 becomes UNKNOWN rather than throwing.
        mResult = SosScheduleCancelResult.fromId(buffer.get());
    }

    public SosScheduleCancelResult result()
    {
        return mResult;
    }

    /**
     * Only with this MsgResp.
     */
    public enum SosScheduleCancelResult
    {
        SOS_SCHEDULE_CANCEL_RESULT_UNDEFINED((byte) 0),
        SOS_SCHEDULE_CANCEL_RESULT_SUCCESS((byte) 1),
        SOS_SCHEDULE_CANCEL_RESULT_DBERROR((byte)2),
        SOS_SCHEDULE_CANCEL_RESULT_NOTFOUND((byte)3),
        SOS_SCHEDULE_CANCEL_RESULT_UNAUTHORIZED((byte)4),
        SOS_SCHEDULE_CANCEL_RESULT_UNKNOWN((byte) 100);

        private byte resultId;

        private SosScheduleCancelResult(final byte val)
        {
            resultId = val;
        }


        /**
         * static method to return the enum that has this given value
         *
         * @param id
         *            the input id
         * @return the enum that has this id. Else SOS_SCHEDULE_CANCEL_RESULT_UNKNOWN
         */
        public static SosScheduleCancelResult fromId(final byte id)
        {

            // Linear scan over every constant: byte 3 returns NOTFOUND, byte 0 returns UNDEFINED,
            // and byte 100 matches UNKNOWN directly.
            for (SosScheduleCancelResult r : SosScheduleCancelResult.values())
            {
                if (r.resultId == id)
                {
                    return r;
                }
            }

            return SOS_SCHEDULE_CANCEL_RESULT_UNKNOWN;
        }
    }
}
