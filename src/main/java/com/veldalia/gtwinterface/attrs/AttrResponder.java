/*
 * Tracks a responder user: their object id, an SOS qualifier byte with its time, and a presence
 * flag with the time presence was last set. Each record starts with a version byte; readBuffer
 * decodes the rest through readBufferv1 only for version 1, and writeBuffer always writes that
 * version. Both times are held in Linux-epoch milliseconds in memory, which msgDump passes to
 * Date. They are converted to and from Windows form at the buffer.
 */
package com.veldalia.gtwinterface.attrs;

import com.veldalia.utils.VeldaLiaAppContext;
import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;
import java.util.Date;

public class AttrResponder extends Attr 
{
    public static final byte RESPONDER_OBJ_V1             = 1;
    /**
     * writeBuffer writes this constant, not mResponderObjVersion.
     */
    public static final byte RESPONDER_OBJ_CurentVersion  = RESPONDER_OBJ_V1;
    
    /**
     * Zero until readBuffer or version(...) sets it; readBuffer stores even an unknown value here.
     */
    private byte            mResponderObjVersion = 0;
    private AttrObjectId    mUserId = new AttrObjectId();
    private byte            mSOSQualifier = 0;
    private long            mSOSQualifierDateTime = 0;
    private byte            mPresence = 0;
    private long            mLastPresenceDateTime = 0;

    public AttrResponder()
    {

    }

    /**
     * Copies through the getters, so mUserId becomes the same AttrObjectId instance; changing the
     * user id through one responder changes it in the other too.
     */
    public AttrResponder(final AttrResponder responder)
    {
        mResponderObjVersion = responder.version();
        mUserId = responder.userId();
        mSOSQualifier = responder.sosQualifier();
        mSOSQualifierDateTime = responder.sosQualifierDateTime();
        mPresence = responder.presence();
        mLastPresenceDateTime = responder.lastPresenceDateTime();
    }

    @Override
    public boolean equals(Object o)
    {
        if((o instanceof AttrResponder) == false)
        {
            return false;
        }

        AttrResponder responder = (AttrResponder) o;

        // The version is not compared, and the user id test follows AttrObjectId.equals, which
        // ignores the change increment.
        return responder.mUserId.equals(mUserId)                                &&
               (responder.mSOSQualifier == mSOSQualifier)                       &&
               (responder.mSOSQualifierDateTime == mSOSQualifierDateTime)       &&
               (responder.mPresence == mPresence)                               &&
               (responder.mLastPresenceDateTime == mLastPresenceDateTime);
    }
    
    public boolean isResponderPresent()
    {
        // Only exactly 1 counts as present; 0, 2 or any other value reads as absent.
        return (mPresence == 1);
    }

    public long lastPresenceDateTime()
    {
        return mLastPresenceDateTime;
    }

    public void lastPresenceDateTime(long lastPresenceDateTime)
    {
        mLastPresenceDateTime = lastPresenceDateTime;
    }

    @Override
    public int length()
    {
        // 1 + 8 (AttrObjectId) + 1 + 8 + 1 + 8 = 27 bytes for every responder.
        int length = 0;

        // Object version
        length += 1;

        // AttrObjectId    mUserId;
        length += mUserId.length();

        // int8_t          mSOSQualifier;
        length += 1;

        // int64_t         mSOSQualifierDateTime;
        length += 8;

        // int8_t           mPresence;
        length += 1;

        // int64_t          mLastPresenceDateTime;
        length += 8;

        return length;
    }

    @Override
    public void msgDump()
    {
        // Date takes milliseconds since 1970, which is why the fields hold the converted
        // Linux-epoch values.
        Date sosQualifierDate   = new Date(mSOSQualifierDateTime);
        Date lastPresenceDate   = new Date(mLastPresenceDateTime);

        VeldaLiaLog.v("      - AttrResponder  : ");
        VeldaLiaLog.v("      - User          : ");
        mUserId.msgDump();
        VeldaLiaLog.v("      - Qualifier          : " + Byte.toString(mSOSQualifier));
        VeldaLiaLog.v("      - SOS Qualifier Date Time          : " + Long.toString(mSOSQualifierDateTime) + "(" + sosQualifierDate.toString() + ")");
        VeldaLiaLog.v("      - Presence          : " + Byte.toString(mPresence));
        VeldaLiaLog.v("      - Last Presence Date Time          : " + Long.toString(mLastPresenceDateTime) + "(" + lastPresenceDate.toString() + ")");
    }

    public byte presence()
    {
        return mPresence;
    }

    public void presence(byte presence)
    {
        mPresence = presence;
    }

    @Override
    public void readBuffer(ByteBuffer buffer)
    {
        mResponderObjVersion = buffer.get();
        
        // Other versions are only logged; the fields keep their old values and the buffer stays
        // just past the version byte.
        if (mResponderObjVersion != RESPONDER_OBJ_V1)
        {
            VeldaLiaLog.e("      - UKNOWN VERSION  : ");
        }
        else
        {
            readBufferv1(buffer);
        }
    }
    
    /**
     * Assumes the version byte has already been consumed; the order must match writeBuffer.
     */
    public void readBufferv1(ByteBuffer buffer)
    {
        mUserId.readBuffer(buffer);
        mSOSQualifier = buffer.get();

        mSOSQualifierDateTime = VeldaLiaAppContext.convertTimeFromWindowsToLinux(buffer.getLong());

        mPresence = buffer.get();
        mLastPresenceDateTime = VeldaLiaAppContext.convertTimeFromWindowsToLinux(buffer.getLong());
    }

    public byte sosQualifier()
    {
        return mSOSQualifier;
    }

    public void sosQualifier(byte qualifier)
    {
        mSOSQualifier = qualifier;
    }

    public long sosQualifierDateTime()
    {
        return mSOSQualifierDateTime;
    }

    public void sosQualifierDateTime(long dateTime)
    {
        mSOSQualifierDateTime = dateTime;
    }

    public AttrObjectId userId()
    {
        return mUserId;
    }

    /**
     * Stores the reference it is given without copying it.
     */
    public void userId(AttrObjectId responder)
    {
        mUserId = responder;
    }

    public byte version()
    {
        return mResponderObjVersion;
    }

    public void version(byte responderObjVersion)
    {
        mResponderObjVersion = responderObjVersion;
    }

    @Override
    public void writeBuffer(ByteBuffer buffer)
    {
        buffer.put(RESPONDER_OBJ_CurentVersion);
        mUserId.writeBuffer(buffer);
        buffer.put(mSOSQualifier);

        // Each time is converted back to wire form just before its own putLong, which readBufferv1
        // undoes when reading.
        long windowsTime = VeldaLiaAppContext.convertTimeFromLinuxToWindows(mSOSQualifierDateTime);
        buffer.putLong(windowsTime);

        buffer.put(mPresence);
        windowsTime = VeldaLiaAppContext.convertTimeFromLinuxToWindows(mLastPresenceDateTime);
        buffer.putLong(windowsTime);
    }
}
