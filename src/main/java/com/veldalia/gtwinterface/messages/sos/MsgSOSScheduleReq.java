/*
 * Builds the request that asks the gateway to schedule an SOS alert. Callers fill the fields
 * through the one-argument setters; length() then gives the payload size and writeBuffer()
 * serializes it. Both methods walk the fields in the same order: context id, alert rule,
 * geographic area, location, expiration, reminder. A field added to one must therefore be added to
 * the other at the same position. Numeric fields that were never set go out as zero.
 */
package com.veldalia.gtwinterface.messages.sos;

import com.veldalia.gtwinterface.Id;
import com.veldalia.gtwinterface.attrs.AttrLocation;
import com.veldalia.gtwinterface.messages.AbsMsgReq;
import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;

public class MsgSOSScheduleReq extends AbsMsgReq
{
    private long mSOSCtxId = 0L;
    private int mAlertRuleId = 0;
    private int mGeographicAreaId = 0;
    /**
     * Must stay non-null, because both length() and writeBuffer() call into it; location(null)
     * leads to a NullPointerException there.
     */
    private AttrLocation mLocation = new AttrLocation();
    private long mExpiration = 0L;
    private long mReminder = 0L;

    /**
     * Default constructor
     *
     */
    public MsgSOSScheduleReq()
    {
        super();
        serviceId = Id.Service.SVC_SOS_MNGT;
        messageId = Id.Message.MSG_SOS_SCHEDULE_REQ;
    }

    public void alertRuleId(int ar_id)
    {
        mAlertRuleId = ar_id;
    }

    @Override
    public void dump()
    {
        VeldaLiaLog.v("    MsgSOSScheduleReq :");
        VeldaLiaLog.v("    - SOS Context Id      : " + mSOSCtxId);
        VeldaLiaLog.v("    - AlertRule Id        : " + mAlertRuleId);
        VeldaLiaLog.v("    - GeographicArea Id   : " + mGeographicAreaId);
        VeldaLiaLog.v("    - Location            : ");
        mLocation.msgDump();
        VeldaLiaLog.v("    - Expiration          : " + mExpiration);
        VeldaLiaLog.v("    - Reminder            : " + mReminder);
    }

    public void expiration(long expiration)
    {
        mExpiration = expiration;
    }

    public void geographicAreaId(int ga_id)
    {
        mGeographicAreaId = ga_id;
    }

    @Override
    public int length()
    {
        // The fixed part is 8 + 4 + 4 + 8 + 8 = 32 bytes, so the total is 32 plus whatever the
        // location reports, e.g. 56 if the location takes 24.
        int retval = 0;

        retval += 8;   // mSOSCtxId
        retval += 4;   // mAlertRuleId
        retval += 4;   // mGeographicAreaId

        retval += mLocation.length();   // mLocation

        retval +=8;    // mExpiration
        retval +=8;    // mReminder

        return retval;
    }

    public void location(final AttrLocation location)
    {
        mLocation = location;
    }

    public void reminder(long reminder)
    {
        mReminder = reminder;
    }

    public void sosCtxId(long ctx_id)
    {
        mSOSCtxId = ctx_id;
    }

    @Override
    public void writeBuffer(ByteBuffer buffer)
    {
        buffer.putLong(mSOSCtxId);
        buffer.putInt(mAlertRuleId);
        buffer.putInt(mGeographicAreaId);
        // The location sits between the two ints and the two longs. Its length() must match what
        // it writes, or expiration and reminder land at the wrong offsets.
        mLocation.writeBuffer(buffer);
        buffer.putLong(mExpiration);
        buffer.putLong(mReminder);
    }
}
