/*
 * Models a timestamped event marker carried in a versioned binary record. readBuffer checks a
 * leading version byte and hands the rest to readObjV1, while writeBuffer always writes the
 * current version and then the fields in the same order. length reports the fixed size of that
 * record, and msgDump logs the fields with readable names from typeLabel and eventTypeLabel. The
 * date time is held in Linux-epoch milliseconds in memory and converted to and from Windows form
 * only at the buffer.
 */
package com.veldalia.gtwinterface.attrs;

import com.veldalia.utils.VeldaLiaAppContext;
import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;

public class AttrMarker extends Attr
{
    /**
     * Version tag written as the first byte of each record; readBuffer decodes only records that
     * carry this value.
     */
    private static final byte CS_OBJ_V1             = 1;
    /**
     * writeBuffer always stamps this version, so a new value here also needs a matching case in
     * readBuffer, or written records could not be read back.
     */
    private static final byte CS_OBJ_CURRENT_VER    = CS_OBJ_V1;

    // Type
    public static final byte TYPE_UNDEFINED     = 0;
    /**
     * Type values are stored in the single byte mType, so any new constant must fit in the range
     * -128..127.
     */
    public static final byte TYPE_STANDALONE    = 1;
    public static final byte TYPE_BEGIN         = 2;
    public static final byte TYPE_END           = 3;

    // Event type
    public static final int EVENT_UNDEFINED               =  0;
    /**
     * Event codes travel as a 4-byte int; the numbering jumps from 6 to 12, and codes 7 to 11 have
     * no name here.
     */
    public static final int EVENT_CALL_UP                 =  1;
    public static final int EVENT_CALL_DOWN               =  2;
    public static final int EVENT_VIDEO_START             =  3;
    public static final int EVENT_VIDEO_END               =  4;
    public static final int EVENT_IMMOBILITY_START        =  5;
    public static final int EVENT_IMMOBILITY_END          =  6;
    public static final int EVENT_PTT_START               = 12;
    public static final int EVENT_PTT_END                 = 13;
    /**
     * Each BPM series steps by one per 10 bpm: below-N is 14 + (N-30)/10, so below 100 is 14 + 7 =
     * 21, and over-N starts at 32 the same way, so over 100 is 32 + 7 = 39.
     */
    public static final int EVENT_BPM_BELOW_30            = 14;
    public static final int EVENT_BPM_BELOW_40            = 15;
    public static final int EVENT_BPM_BELOW_50            = 16;
    public static final int EVENT_BPM_BELOW_60            = 17;
    public static final int EVENT_BPM_BELOW_70            = 18;
    public static final int EVENT_BPM_BELOW_80            = 19;
    public static final int EVENT_BPM_BELOW_90            = 20;
    public static final int EVENT_BPM_BELOW_100            = 21;
    public static final int EVENT_BPM_BELOW_110            = 22;
    public static final int EVENT_BPM_BELOW_120            = 23;
    public static final int EVENT_BPM_BELOW_130            = 24;
    public static final int EVENT_BPM_BELOW_140            = 25;
    public static final int EVENT_BPM_BELOW_150            = 26;
    public static final int EVENT_BPM_BELOW_160            = 27;
    public static final int EVENT_BPM_BELOW_170            = 28;
    public static final int EVENT_BPM_BELOW_180            = 29;
    public static final int EVENT_BPM_BELOW_190            = 30;
    public static final int EVENT_BPM_BELOW_200            = 31;
    public static final int EVENT_BPM_OVER_30             = 32;
    public static final int EVENT_BPM_OVER_40             = 33;
    public static final int EVENT_BPM_OVER_50             = 34;
    public static final int EVENT_BPM_OVER_60             = 35;
    public static final int EVENT_BPM_OVER_70             = 36;
    public static final int EVENT_BPM_OVER_80             = 37;
    public static final int EVENT_BPM_OVER_90             = 38;
    public static final int EVENT_BPM_OVER_100             = 39;
    public static final int EVENT_BPM_OVER_110             = 40;
    public static final int EVENT_BPM_OVER_120             = 41;
    public static final int EVENT_BPM_OVER_130             = 42;
    public static final int EVENT_BPM_OVER_140             = 43;
    public static final int EVENT_BPM_OVER_150             = 44;
    public static final int EVENT_BPM_OVER_160             = 45;
    public static final int EVENT_BPM_OVER_170             = 46;
    public static final int EVENT_BPM_OVER_180             = 47;
    public static final int EVENT_BPM_OVER_190             = 48;
    public static final int EVENT_BPM_OVER_200             = 49;

    /**
     * Defaults give a zeroed marker: id 0, undefined type and event, begin marker id 0 and date
     * time 0.
     */
    private int mId         = 0;
    private byte mType      = TYPE_UNDEFINED;
    private int  mEventType = EVENT_UNDEFINED;
    private int  mBeginMarkerId = 0;
    /**
     * Holds Linux-epoch milliseconds; only the read and write paths convert it.
     */
    private long mDateTime = 0;

    public AttrMarker()
    {
    }

    /**
     * Copies field by field; all five fields are primitives, so the copy shares no state with obj.
     */
    public AttrMarker(final AttrMarker obj)
    {
        mId           = obj.mId;
        mType         = obj.mType;
        mEventType    = obj.mEventType;
        mBeginMarkerId= obj.mBeginMarkerId;
        mDateTime     = obj.mDateTime;
    }

    public int beginMarkerId()
    {
        return mBeginMarkerId;
    }

    public void beginMarkerId(int beginMarkerId)
    {
        mBeginMarkerId = beginMarkerId;
    }

    /**
     * Maps mType to its constant name for msgDump; a value outside the four constants prints as
     * Unknown(n), e.g. a type byte of 7 gives "Unknown(7)".
     */
    private String typeLabel()
    {
        String label;

        switch (mType)
        {
            case TYPE_UNDEFINED:
                label = "TYPE_UNDEFINED";
                break;

            case TYPE_BEGIN:
                label = "TYPE_BEGIN";
                break;

            case TYPE_END:
                label = "TYPE_END";
                break;

            case TYPE_STANDALONE:
                label = "TYPE_STANDALONE";
                break;

            default:
                label = "Unknown(";
                label += Integer.toString(mType);
                label += ")";
        }

        return label;
    }

    /**
     * Only the undefined, call up/down, PTT and immobility codes have names; video and BPM codes
     * fall to the default, e.g. 21 prints "Unknown(21)".
     */
    private  String eventTypeLabel()
    {
        String label;

        switch (mEventType)
        {
            case EVENT_UNDEFINED:
                label = "EVENT_UNDEFINED";
                break;

            case EVENT_CALL_UP:
                label = "EVENT_CALL_UP";
                break;

            case EVENT_CALL_DOWN:
                label = "EVENT_CALL_DOWN";
                break;

            case EVENT_PTT_START:
                label = "EVENT_PTT_START";
                break;

            case EVENT_PTT_END:
                label = "EVENT_PTT_END";
                break;

            case EVENT_IMMOBILITY_START:
                label = "EVENT_IMMOBILITY_START";
                break;

            case EVENT_IMMOBILITY_END:
                label = "EVENT_IMMOBILITY_END";
                break;

            default:
                label = "Unknown(";
                label += Integer.toString(mEventType);
                label += ")";
        }

        return label;
    }

    /**
     * @return type of event : UNDEFINED, CALL_UP, PTT_START, PTT_END
     */
    public int eventType()
    {
        return mEventType;
    }

    /**
     * @param type type of event : EVENT_UNDEFINED, EVENT_CALL_UP, EVENT_PTT_START, EVENT_PTT_END<br />
     *             EVENT_IMMOBILITY_START, EVENT_IMMOBILITY_END, see EVENT_BPM_* for BPM events.
     */
    public void eventType(int type)
    {
        mEventType = type;
    }

    public int id()
    {
        return mId;
    }

    public void id(final int id)
    {
        mId = id;
    }

    @Override
    public int length()
    {
        // Must stay in step with writeBuffer: 1 + 4 + 1 + 4 + 4 + 8 = 22 bytes for every marker,
        // since no field has a variable size.
        int length = 0;

        /* Object mandatory fields */
        length += 1;    // Object version
        length += 4;    // Id
        length += 1;    // Type
        length += 4;    // Event type
        length += 4;    // Begin marker Id
        length += 8;    // Date time

        return length;
    }

    /**
     * @return Date and time in Linux epoch format (milliseconds from 1970).
     */
    public long dateTime()
    {
        return mDateTime;
    }

    /**
     * @param dateTime Date and time in Linux epoch format (milliseconds from 1970).
     */
    public void dateTime(long dateTime)
    {
        mDateTime = dateTime;
    }

    @Override
    public void msgDump()
    {
        VeldaLiaLog.v("    - Marker  : ");
        VeldaLiaLog.v("       - Id                  : " + Integer.toString(mId));
        VeldaLiaLog.v("       - Type                : " + typeLabel());
        VeldaLiaLog.v("       - EventType           : " + eventTypeLabel());
        VeldaLiaLog.v("       - BeginMarkerId       : " + Integer.toString(mBeginMarkerId));
        VeldaLiaLog.v("       - DateTime            : " + Long.toString(mDateTime));
    }

    @Override
    public void readBuffer(ByteBuffer buffer)
    {
        /* Read object version */
        final byte objectVersion = buffer.get();

        // An unknown version is only logged: the other marker bytes stay unread, the fields keep
        // their earlier values, and the buffer position stays just past the version byte.
        switch (objectVersion)
        {
            case CS_OBJ_V1:
                readObjV1(buffer);
                break;

            default:
                VeldaLiaLog.e("AttrMarker.readBuffer - object version unknown : " + Byte.toString(objectVersion));
                break;
        }
    }

    /**
     * Expects the buffer to sit just after the version byte, and reads the fields in the exact
     * order writeBuffer puts them, in the buffer's current byte order.
     */
    public void readObjV1(ByteBuffer buffer)
    {
        mId = buffer.getInt();
        mType = buffer.get();
        mEventType = buffer.getInt();
        mBeginMarkerId = buffer.getInt();
        // The wire carries the Windows-form timestamp; converting it here gives mDateTime the
        // Linux-epoch value that dateTime() documents.
        mDateTime = VeldaLiaAppContext.convertTimeFromWindowsToLinux(buffer.getLong());
    }

    public byte type()
    {
        return mType;
    }

    public void type(final byte type)
    {
        mType = type;
    }

    @Override
    public void writeBuffer(ByteBuffer buffer)
    {
        /* Convert data time to Windows epoch before write */
        final long windowsTime = VeldaLiaAppContext.convertTimeFromLinuxToWindows(mDateTime);

        // The version byte must come first because readBuffer dispatches on it.
        buffer.put(CS_OBJ_CURRENT_VER); // Object version
        buffer.putInt(mId);
        buffer.put(mType);
        buffer.putInt(mEventType);
        buffer.putInt(mBeginMarkerId);
        buffer.putLong(windowsTime);
    }
}
