/*
 * Decodes the gateway's answer to an event media download request. readBuffer fills the event and
 * media ids, offset, result code, download context id and media size, which the getters then
 * expose. The result byte is one of the MEDIA_RESULT_ codes. resultString and dump map it to text
 * through two parallel switches, so a new code needs a case in both. In that text only
 * MEDIA_RESULT_SUCCESS reads as success; the other named codes are rejections, and any unlisted
 * value, including MEDIA_RESULT_UNKNOWN, falls to the default.
 */
package com.veldalia.gtwinterface.messages.event;

import com.veldalia.gtwinterface.Id;
import com.veldalia.gtwinterface.messages.AbsMsgResp;
import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;

/**
 * The type 'resp' message received from the gateway
 * in reply to an event media download request.
 */
public class MsgEventMediaResp2 extends AbsMsgResp
{

    //////////////////////////////
    // CONSTANTS
    //////////////////////////////

    public static final byte	MEDIA_RESULT_UNKNOWN = 0;
    /**
     * Codes 2 to 8 all map to rejection texts, including 8, which means the file was already fully
     * downloaded.
     */
    public static final byte	MEDIA_RESULT_SUCCESS = 1;
    public static final byte	MEDIA_RESULT_NOTEXISTING = 2;
    public static final byte	MEDIA_RESULT_INVALIDOFFSET = 3;
    public static final byte	MEDIA_RESULT_UNAUTHORIZED = 4;
    public static final byte	MEDIA_RESULT_FILELOST = 5;
    public static final byte	MEDIA_RESULT_DBERROR = 6;
    public static final byte	MEDIA_RESULT_DBUNAVAILABLE = 7;
    public static final byte	MEDIA_RESULT_COMPLETE = 8;

    //////////////////////////////
    // CONSTRUCT/DESTRUCT
    //////////////////////////////

    public MsgEventMediaResp2()
    {
        super();

        this.serviceId = Id.Service.SVC_EVENT_MNGT;
        this.messageId = Id.Message.MSG_EVENT_MEDIA_RESP_2;
    }

    //////////////////////////////
    // GETTERS-SETTERS
    //////////////////////////////

    public int downloadCtxId()
    {
        return mDownloadCtxId;
    }

    public void dump()
    {
        VeldaLiaLog.v("    MsgEventMediaResp2 :");
        VeldaLiaLog.v("    - Event Id             : " + mEventId);
        VeldaLiaLog.v("    - Media id             : " + mMediaId);
        VeldaLiaLog.v("    - Offset               : " + mOffset);

        // Value 0 has no case, so it lands in the default and is logged at error level like any
        // other unlisted code.
        switch (mResult)
        {
            case MEDIA_RESULT_SUCCESS: VeldaLiaLog.v("    - Result               : Success"); break;
            case MEDIA_RESULT_NOTEXISTING: VeldaLiaLog.v("    - Result               : Rejected - Event not exsting or no media associated to it"); break;
            case MEDIA_RESULT_INVALIDOFFSET: VeldaLiaLog.v("    - Result               : Rejected - Invalid Offset"); break;
            case MEDIA_RESULT_UNAUTHORIZED: VeldaLiaLog.v("    - Result               : Rejected - Unauthorized"); break;
            case MEDIA_RESULT_FILELOST: VeldaLiaLog.v("    - Result               : Rejected - File lost"); break;
            case MEDIA_RESULT_DBERROR: VeldaLiaLog.v("    - Result               : Rejected - DB Error"); break;
            case MEDIA_RESULT_DBUNAVAILABLE: VeldaLiaLog.v("    - Result               : Rejected - DB Unavailable"); break;
            case MEDIA_RESULT_COMPLETE: VeldaLiaLog.v("    - Result               : Rejected - File already fully downloaded"); break;
            default: VeldaLiaLog.e("    - Result               : Unknown"); break;
        }

        VeldaLiaLog.v("    - Download Context Id  : " + mDownloadCtxId);
        VeldaLiaLog.v("    - Media Size           : " + mMediaSize);
    }

    public long eventId()
    {
        return mEventId;
    }

    public int length()
    {
        // 2 longs + 3 ints + 1 byte = 16 + 12 + 1 = 29 bytes, the amount readBuffer consumes.
        int total = 2 * Long.SIZE + Integer.SIZE + Byte.SIZE + Integer.SIZE + Integer.SIZE;
        return (total / 8);
    }

    public long mediaId()
    {
        return mMediaId;
    }

    /**
     * The total media size as reported by the gateway, read as a signed int.
     */
    public int mediaSize()
    {
        return mMediaSize;
    }

    public int offset()
    {
        return mOffset;
    }

    public void readBuffer(ByteBuffer buf)
    {
        mEventId = buf.getLong();
        mMediaId = buf.getLong();
        mOffset = buf.getInt();
        // The single result byte sits between the offset and the download context id; reading out
        // of this order would misalign every field after it.
        mResult = buf.get();
        mDownloadCtxId = buf.getInt();
        mMediaSize = buf.getInt();
    }

    /**
     * The raw code, not validated; compare it with the MEDIA_RESULT_ constants.
     */
    public byte result()
    {
        return mResult;
    }

    /**
     * Returns the same text dump prints for the result, without the label. For example, 3 gives
     * "Rejected - Invalid Offset" and 0 gives "Unknown".
     */
    public String resultString()
    {
        switch (mResult)
        {
            case MEDIA_RESULT_SUCCESS: return "Success"; 
            case MEDIA_RESULT_NOTEXISTING: return "Rejected - Event not exsting or no media associated to it";
            case MEDIA_RESULT_INVALIDOFFSET: return "Rejected - Invalid Offset";
            case MEDIA_RESULT_UNAUTHORIZED: return "Rejected - Unauthorized";
            case MEDIA_RESULT_FILELOST: return "Rejected - File lost";
            case MEDIA_RESULT_DBERROR: return "Rejected - DB Error";
            case MEDIA_RESULT_DBUNAVAILABLE: return "Rejected - DB Unavailable";
            case MEDIA_RESULT_COMPLETE: return "Rejected - File already fully downloaded";
            default: return "Unknown";
        }
    }

    //////////////////////////////
    // PROPERTIES
    //////////////////////////////

    // The download context id to be used in future messages
    private int mDownloadCtxId      = 0;
    // Result of the download request
    private byte mResult            = 0;
    // The offset set in the current request
    private int mOffset             = 0;
    // The size of the media being downloaded
    private int mMediaSize          = 0;
    // The event id for the media being downloaded
    private long mEventId             = 0;
    // The media id being downloaded
    private long mMediaId             = 0;
}
