/*
 * A named metadata entry that carries both an integer value and a wide-string value. It is
 * serialized as the name, a 64-bit int and the value string, in that order, with no version byte.
 * The getters return the live string objects, so callers edit an entry in place.
 */
package com.veldalia.gtwinterface.attrs;

import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;

public class AttrMetaData extends Attr
{
    private AttrString mDataName        = new AttrString();
    private long       mDataValueInt    = 0;
    private AttrWString mDataValueStr    = new AttrWString();

    public AttrMetaData()
    {
    }

    /**
     * Fills this object's own AttrString and AttrWString through their set methods instead of
     * taking other's instances.
     */
    public AttrMetaData(AttrMetaData other)
    {
        mDataName.set(other.mDataName);
        mDataValueInt = other.mDataValueInt;
        mDataValueStr.set(other.mDataValueStr);
    }

    /**
     * Returns the field itself; changes made through it alter this entry and its length().
     */
    public AttrString dataName()
    {
        return mDataName;
    }

    public long dataValueInt()
    {
        return mDataValueInt;
    }

    public AttrWString dataValueStr()
    {
        return mDataValueStr;
    }

    @Override
    public int length()
    {
        // 8 bytes for the int plus the variable lengths of the two strings.
        int length = 0;

        // AttrString mDataName;
        length += mDataName.length();

        //int64_t mDataValueInt;
        length += 8;

        // AttrWString mDataValueStr;
        length += mDataValueStr.length();

        return length;
    }

    @Override
    public void msgDump()
    {
        VeldaLiaLog.v("      - MetaData  : ");
        VeldaLiaLog.v("        - Data Name          : " + mDataName.string());
        VeldaLiaLog.v("        - Data Value Int     : " + Long.toString(mDataValueInt));
        VeldaLiaLog.v("        - Data Value Str     : " + mDataValueStr.string());
    }

    @Override
    public void readBuffer(ByteBuffer buffer)
    {
        // Order must match writeBuffer: name, 8-byte int, wide string.
        mDataName.readBuffer(buffer);
        mDataValueInt = buffer.getLong();
        mDataValueStr.readBuffer(buffer);
    }

    @Override
    public void writeBuffer(ByteBuffer buffer)
    {
        mDataName.writeBuffer(buffer);
        buffer.putLong(mDataValueInt);
        mDataValueStr.writeBuffer(buffer);
    }

}
