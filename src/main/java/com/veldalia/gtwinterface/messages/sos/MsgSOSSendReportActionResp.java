/*
 * Decodes the gateway's reply to a send-report action. readBuffer reads, in this order, a one-byte
 * status, a four-byte item id and an eight-byte SOS context id, which is why length() is 13. The
 * accessors expose all three values. Before readBuffer runs they are UNKNOWN, 0 and 0.
 */
package com.veldalia.gtwinterface.messages.sos;

import com.veldalia.gtwinterface.Id;
import com.veldalia.gtwinterface.messages.AbsMsgResp;
import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;

public class MsgSOSSendReportActionResp extends AbsMsgResp
{
    private SendReportActionResult mResult = SendReportActionResult.SEND_REPORT_ACTION_RESULT_UNKNOWN;
    private int mItemId = 0;
    private long mSosCtxId = 0L;

    public MsgSOSSendReportActionResp()
    {
        super();
        serviceId = Id.Service.SVC_SOS_MNGT;
        messageId = Id.Message.MSG_SOS_SEND_REPORT_ACTION_RESP;
    }

    @Override
    public void dump()
    {
        VeldaLiaLog.v("    MsgSOSSendReportActionResp :");
        VeldaLiaLog.v("    - result            : " + mResult);
        VeldaLiaLog.v("    - Item Id           : " + mItemId);
        VeldaLiaLog.v("    - SOS Context Id    : " + mSosCtxId);
    }

    public int itemId()
    {
        return mItemId;
    }

    @Override
    public int length()
    {
        // 1 status byte + 4 item-id bytes + 8 context-id bytes = 13, exactly what readBuffer
        // consumes.
        return 1 + 4 + 8;
    }

    @Override
    public void readBuffer(final ByteBuffer buffer)
    {
        // The read order is fixed. Swapping these calls would shift every later field, e.g. the
        // int would absorb the status byte.
        mResult = SendReportActionResult.fromId(buffer.get());
        mItemId = buffer.getInt();
        mSosCtxId = buffer.getLong();
    }

    public SendReportActionResult result()
    {
        return mResult;
    }

    public long sosCtxId()
    {
        return mSosCtxId;
    }

    /**
     * Only with this MsgResp.
     */
    public enum SendReportActionResult
    {
        // @formatter:off
        SEND_REPORT_ACTION_RESULT_UNDEFINED((byte) 0), SEND_REPORT_ACTION_RESULT_SUCCESS(
            (byte) 1), SEND_REPORT_ACTION_RESULT_UNAUTHORIZED((byte) 2), SEND_REPORT_ACTION_RESULT_DBERROR(
                (byte) 3), SEND_REPORT_ACTION_RESULT_DBUNAVAILABLE((byte) 4), SEND_REPORT_ACTION_RESULT_UNKNOWNCTX(
                    (byte) 5), SEND_REPORT_ACTION_RESULT_ALREADYRUNNING((byte) 6), SEND_REPORT_ACTION_RESULT_NOT_SENT(
                        (byte) 7), SEND_REPORT_ACTION_RESULT_INVALID_NORECIPIENT((byte) 8), SEND_REPORT_ACTION_RESULT_UNKNOWN(
                            (byte) 100);
        // @formatter:on

        private byte resultId;

        /**
         * Each constant stores its wire byte; the defined codes are 0–8 and 100.
         */
        private SendReportActionResult(final byte val)
        {
            resultId = val;
        }

        /**
         * static method to return the enum that has this given value
         *
         * @param id
         *            the input id
         * @return the enum that has this id or SEND_REPORT_ACTION_RESULT_UNKNOWN should the given id not match any
         *         other enum value
         */
        public static SendReportActionResult fromId(final byte id)
        {

            // Byte 6 returns ALREADYRUNNING and 8 returns INVALID_NORECIPIENT. Any unmatched byte,
            // such as 42 or a negative value, yields UNKNOWN.
            for (SendReportActionResult r : SendReportActionResult.values())
            {
                if (r.resultId == id)
                {
                    return r;
                }
            }

            return SEND_REPORT_ACTION_RESULT_UNKNOWN;
        }
    }
}
