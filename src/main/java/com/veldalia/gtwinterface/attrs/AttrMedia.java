/*
 * Describes a media file as an unversioned binary record: an id, a type, a size, a filename, a
 * date time and the id of the media it is a thumbnail of. readBuffer and writeBuffer walk the
 * fields in one fixed order, hand the type and filename to AttrString, and convert the date time
 * between Linux epoch in memory and Windows form on the wire. length adds the fixed parts to the
 * two strings' own lengths, so it changes whenever the type or filename changes.
 */
package com.veldalia.gtwinterface.attrs;

import com.veldalia.utils.VeldaLiaAppContext;
import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;

public class AttrMedia extends Attr
{
    private long mId;
    /**
     * Both strings are final objects that the setters change in place through string(...), so
     * length() must ask them for their size on each call.
     */
    private final AttrString mType = new AttrString();
    private int  mSize;
    private final AttrString mFilename = new AttrString();
    private long mDatetime;
    /**
     * Zero by default; it holds another media id when set.
     */
    private long mThumbnailOf;

    public AttrMedia()
    {
        mId = 0;
        mSize = 0;
        mDatetime = 0;
        mThumbnailOf = 0;
    }

    /**
     * @return Media date time (in Linux Epoch time).
     */
    public long datetime()
    {
        return mDatetime;
    }

    /**
     * @param datetime Media date time (in Linux Epoch time).
     */
    public void datetime(long datetime)
    {
        mDatetime = datetime;
    }

    public String dumpLine()
    {
        // One-line summary, e.g. id 5, filename "a.jpg", type "image", size 1200 gives "a.jpg[5] -
        // image - 1200 Bytes".
        return mFilename.string() + "[" + Long.toString(mId) + "] - " + mType.string() + " - " + Integer.toString(mSize) + " Bytes";
    }

    /**
     * @return filename of media
     */
    public String filename()
    {
        return mFilename.string();
    }

    /**
     * @param filename Name of the media file.
     */
    public void filename(final String filename)
    {
        mFilename.string(filename);
    }

    public long id()
    {
        return mId;
    }

    public void id(long id)
    {
        mId = id;
    }

    @Override
    public int length()
    {
        // The fixed parts total 8 + 4 + 8 + 8 = 28 bytes; the rest is whatever the two AttrString
        // objects report.
        int length = 0;

        // Object fields
        length += 8;    // Id
        length += mType.length();
        length += 4;    // Size
        length += mFilename.length();
        length += 8;    // Datetime
        length += 8;    // Thumbnail of

        return length;
    }

    @Override
    public void msgDump()
    {
        VeldaLiaLog.v("    - AttrMedia  : ");
        VeldaLiaLog.v("       - Id                  : " + Long.toString(mId));
        VeldaLiaLog.v("       - Type                : " + mType.string());
        VeldaLiaLog.v("       - Size                : " + Integer.toString(mSize));
        VeldaLiaLog.v("       - Filename            : " + mFilename.string());
        VeldaLiaLog.v("       - DateTime            : " + Long.toString(mDatetime));
        VeldaLiaLog.v("       - Thumbnail of        : " + Long.toString(mThumbnailOf));
    }

    @Override
    public void readBuffer(ByteBuffer buffer)
    {
        // Unlike AttrMarker, no version byte comes before the fields, so this order must mirror
        // writeBuffer exactly.
        mId = buffer.getLong();
        mType.readBuffer(buffer);
        mSize = buffer.getInt();
        mFilename.readBuffer(buffer);
        mDatetime = VeldaLiaAppContext.convertTimeFromWindowsToLinux(buffer.getLong());
        // Read without conversion because it is an id, not a time.
        mThumbnailOf = buffer.getLong();
    }

    /**
     * Media size (in bytes).
     * @return Media size (in bytes).
     */
    public int size()
    {
        return mSize;
    }

    /**
     * @param size Media size (in bytes).
     */
    public void size(int size)
    {
        mSize = size;
    }

    public long thumbnailOf()
    {
        return mThumbnailOf;
    }

    public void thumbnailOf(long id)
    {
        mThumbnailOf = id;
    }

    /**
     * @return Media type.
     */
    public String type()
    {
        return mType.string();
    }

    /**
     * @param type Media type.
     */
    public void type(String type)
    {
        mType.string(type);
    }

    @Override
    public void writeBuffer(ByteBuffer buffer)
    {
        buffer.putLong(mId);
        mType.writeBuffer(buffer);
        buffer.putInt(mSize);
        mFilename.writeBuffer(buffer);

        /* Convert data time to Windows epoch before write */
        final long windowsTime = VeldaLiaAppContext.convertTimeFromLinuxToWindows(mDatetime);

        buffer.putLong(windowsTime);
        buffer.putLong(mThumbnailOf);
    }
}
