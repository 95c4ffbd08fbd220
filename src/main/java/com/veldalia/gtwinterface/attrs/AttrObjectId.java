/*
 * Identifies a database object by an int id plus a change increment, serialized as two 4-byte ints
 * with no version byte. equals and hashCode look only at the database id, so two ids that differ
 * only in change increment count as equal in sets and maps. staticLength gives the fixed 8-byte
 * size without an instance; AttrRoleGroups uses it to size its list.
 */
package com.veldalia.gtwinterface.attrs;

import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;

public class AttrObjectId extends Attr
{
    /**
     * Set by the constructors that are given no increment.
     */
    public static final int UNDEFINED_CHANGE_INC = 0;

    private int mObjectDbId;
    private int mObjectChangeInc;

    public AttrObjectId()
    {
        mObjectDbId = 0;
        mObjectChangeInc = UNDEFINED_CHANGE_INC;
    }

    public AttrObjectId(int objectDbId)
    {
        mObjectDbId = objectDbId;
        mObjectChangeInc = UNDEFINED_CHANGE_INC;
    }

    public AttrObjectId(int objectDbId, int objectChangeInc)
    {
        mObjectDbId = objectDbId;
        mObjectChangeInc = objectChangeInc;
    }

    public AttrObjectId(final AttrObjectId objDesc)
    {
        mObjectDbId = objDesc.mObjectDbId;
        mObjectChangeInc = objDesc.mObjectChangeInc;
    }

    /**
     * Always 4 + 4 = 8 bytes, whatever the field values.
     */
    public static int staticLength()
    {
        int length = 0;

        // int mObjectDbId;
        length += 4;

        // int mObjectChangeInc;
        length += 4;

        return length;
    }

    @Override
    public boolean equals(Object o)
    {
        // instanceof is false for null, so equals(null) returns false.
        if ((o instanceof AttrObjectId) == false)
        {
            return false;
        }

        AttrObjectId other = (AttrObjectId) o;

        // The change increment is ignored, so (7, 1) equals (7, 2).
        return (mObjectDbId == other.mObjectDbId);
    }

    public String dumpLine()
    {
        return Integer.toString(mObjectDbId) + ", " + Integer.toString(mObjectChangeInc);
    }

    @Override
    public int hashCode()
    {
        // Uses only the db id, which keeps it consistent with equals.
        return mObjectDbId;
    }

    @Override
    public int length()
    {
        return staticLength();
    }

    @Override
    public void msgDump()
    {
        VeldaLiaLog.v("      - Object Id  : ");
        VeldaLiaLog.v("        - Database Id         : " + Integer.toString(mObjectDbId));
        VeldaLiaLog.v("        - Change Inc          : " + Integer.toString(mObjectChangeInc));
    }

    public int objectChangeInc()
    {
        return mObjectChangeInc;
    }

    public void objectChangeInc(int changeInc)
    {
        mObjectChangeInc = changeInc;
    }

    public int objectDbId()
    {
        return mObjectDbId;
    }

    public void objectDbId(int dbId)
    {
        mObjectDbId = dbId;
    }

    @Override
    public void readBuffer(ByteBuffer buffer)
    {
        // Reads in the same order writeBuffer writes.
        mObjectDbId = buffer.getInt();
        mObjectChangeInc = buffer.getInt();
    }

    @Override
    public void writeBuffer(ByteBuffer buffer)
    {
        buffer.putInt(mObjectDbId);
        buffer.putInt(mObjectChangeInc);
    }
}
