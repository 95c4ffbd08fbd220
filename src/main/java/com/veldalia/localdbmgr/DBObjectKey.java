package com.veldalia.localdbmgr;

import com.veldalia.gtwinterface.attrs.AttrObjectId;

/**
 * DB object key.
 *
 * All DB objects key are (at least) based on their type + DB ID
 * (and may include some extra information if their type + DB ID is not enough
 *  to clearly perform as an identifier)
 */
public final class DBObjectKey {


    // *************
    // * Variables *
    // *************
    private final byte mObjectType;
    private final AttrObjectId mObjectId;

    // *****************
    // * Constructor/s *
    // *****************
    public DBObjectKey(byte objectType, int objectDBID) {
        mObjectType = objectType;
        // The int form always sets -1 as the second part of the id, so every key built this way
        // carries that same value.
        mObjectId = new AttrObjectId(objectDBID, -1);
    }

    public DBObjectKey(byte objectType, AttrObjectId objectId) {
        mObjectType = objectType;
        mObjectId = objectId;
    }

    // ***********
    // * Methods *
    // ***********
    private static boolean equalsHelper(Object x, Object y) {
        return (x == y) || (x != null && y != null && x.equals(y));
    }

    @Override
    public boolean equals(Object otherObject) {

        // instanceof also rejects null, so equals(null) returns false.
        if (!(otherObject instanceof DBObjectKey))
            return false;

        DBObjectKey other = (DBObjectKey) otherObject;

        // Keys match only when both type and id match. Two null ids count as equal.
        return ((this.mObjectType == other.mObjectType) && (equalsHelper(this.mObjectId, other.mObjectId)));
    }

    @Override
    public int hashCode() {
        int code = 17;
        code = 31 * code + mObjectType;
        // A null id hashes as 0, which keeps hashCode consistent with equals treating two null ids
        // as equal.
        code = 31 * code + ((mObjectId == null) ? 0 : mObjectId.hashCode());

        return code;
    }

    // ****************
    // * Accessor/s *
    // ****************
    public AttrObjectId objectId() {
        return mObjectId;
    }

    public byte objectType() {
        return mObjectType;
    }
}
