/*
 * Builds the request asking the gateway to send a report for one item of an SOS context to
 * recipients and guests, with a comment. The message holds a timestamp, an SOS context id, an item
 * id, two attribute lists and a wide-string comment, each with getter and setter. length() and
 * writeBuffer() walk the same order: timestamp, context id, item id, recipients, guests, comment.
 * The timestamp is kept in the form dump() renders through java.util.Date and is converted by
 * VeldaLiaAppContext only when written.
 */
package com.veldalia.gtwinterface.messages.sos;

import com.veldalia.gtwinterface.Id;
import com.veldalia.gtwinterface.attrs.AttrContact;
import com.veldalia.gtwinterface.attrs.AttrGuest;
import com.veldalia.gtwinterface.attrs.AttrList;
import com.veldalia.gtwinterface.attrs.AttrWString;
import com.veldalia.gtwinterface.messages.AbsMsgReq;
import com.veldalia.utils.VeldaLiaAppContext;
import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;
import java.util.Date;
import java.util.List;

public class MsgSOSSendReportActionReq extends AbsMsgReq
{
    /**
     * Milliseconds since the epoch, as dump() reads them through Date. The value is converted only
     * in writeBuffer, so dateTime() returns the unconverted value.
     */
    private long mDateTime = 0L;
    private long mSosCtxId = 0L;
    private int mItemId = 0;
    /**
     * Final list wrappers: the setters pass new lists to set() on the same wrapper object, so
     * length() and writeBuffer() work on whatever was last set.
     */
    private final AttrList<AttrContact> mRecipients = new AttrList<AttrContact>(AttrContact.class);
    private final AttrList<AttrGuest> mGuests = new AttrList<AttrGuest>(AttrGuest.class);
    /**
     * Unlike the lists, this is not final: comment(...) swaps the whole object. A null argument
     * would fail later in length(), writeBuffer() or dump().
     */
    private AttrWString mComment = new AttrWString();

    /**
     * Default constructor
     *
     */
    public MsgSOSSendReportActionReq()
    {
        super();
        serviceId = Id.Service.SVC_SOS_MNGT;
        messageId = Id.Message.MSG_SOS_SEND_REPORT_ACTION_REQ;
    }

    public AttrWString comment()
    {
        return mComment;
    }

    public void comment(final AttrWString comment)
    {
        mComment = comment;
    }

    public long dateTime()
    {
        return mDateTime;
    }

    public void dateTime(final long dateTime)
    {
        mDateTime = dateTime;
    }

    @Override
    public void dump()
    {
        VeldaLiaLog.v("    MsgSOSSendReportActionReq :");
        VeldaLiaLog.v("    - DateTime          : " + mDateTime + "(" + new Date(mDateTime).toString() + ")");
        VeldaLiaLog.v("    - SOS Context Id    : " + mSosCtxId);
        VeldaLiaLog.v("    - Item Id           : " + mItemId);
        VeldaLiaLog.v("    - Recipients        : " + recipients().size() + " recipients");
        if (!recipients().isEmpty())
        {
            for (final AttrContact r : recipients())
            {
                VeldaLiaLog.v("            - " + r.dumpLine());
            }
        }
        VeldaLiaLog.v("    - Guests            : " + guests().size() + " guests");
        if (!guests().isEmpty())
        {
            for (final AttrGuest g : guests())
            {
                VeldaLiaLog.v("            - " + g.dumpLine());
            }
        }
        VeldaLiaLog.v("    - Comment           : " + mComment.string());
    }

    public List<AttrGuest> guests()
    {
        return mGuests.get();
    }

    public void guests(final List<AttrGuest> guests)
    {
        mGuests.set(guests);
    }

    public int itemId()
    {
        return mItemId;
    }

    public void itemId(final int itemId)
    {
        mItemId = itemId;
    }

    @Override
    public int length()
    {
        int retval = 0;

        // 8 bytes for the timestamp, 8 for the context id and 4 for the item id make 20 fixed
        // bytes before the variable-length parts.
        retval += 8;
        retval += 8;
        retval += 4;

        retval += mRecipients.length();
        retval += mGuests.length();

        retval += mComment.length();

        return retval;
    }

    public List<AttrContact> recipients()
    {
        return mRecipients.get();
    }

    public void recipients(final List<AttrContact> recipients)
    {
        mRecipients.set(recipients);
    }

    public long sosCtxId()
    {
        return mSosCtxId;
    }

    public void sosCtxId(final long sosCtxId)
    {
        mSosCtxId = sosCtxId;
    }

    @Override
    public void writeBuffer(final ByteBuffer buffer)
    {
        // The converted value, not mDateTime itself, goes on the wire; its 8-byte size is the
        // first term in length().
        buffer.putLong(VeldaLiaAppContext.convertTimeFromLinuxToWindows(mDateTime));
        buffer.putLong(mSosCtxId);
        buffer.putInt(mItemId);
        mRecipients.writeBuffer(buffer);
        mGuests.writeBuffer(buffer);

        mComment.writeBuffer(buffer);
    }
}
