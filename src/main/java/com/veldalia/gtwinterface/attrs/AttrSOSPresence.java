/*
 * Encodes and decodes a five-byte record made of a version byte followed by a 4-byte user id. The
 * version that is read in is kept and copied by the copy constructor, but writeBuffer always emits
 * the current version constant.
 */
package com.veldalia.gtwinterface.attrs;

import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;

public class AttrSOSPresence extends Attr {
    public static final byte SOS_PRESENCE_OBJ_V1 = 0x01;
    public static final byte SOS_PRESENCE_OBJ_CurrentVersion = SOS_PRESENCE_OBJ_V1;




    private byte mSOSPresenceObjVersion = 0x00;
    private int mUserId = 0x00;

    public AttrSOSPresence() {
    }

    public AttrSOSPresence(AttrSOSPresence aSrc) {
        mSOSPresenceObjVersion = aSrc.version();
        this.mUserId = aSrc.userId();
    }

    public int userId() {
        return mUserId;
    }

    public void userId(int aUserId) {
        this.mUserId = aUserId;
    }

    @Override
    public int length() {
        // One version byte plus a 4-byte user id gives 5.
        return 5;
    }

    @Override
    public void msgDump() {
        VeldaLiaLog.v("      - SOS Presence  : ");
        VeldaLiaLog.v("      - User          : " + this.mUserId);
    }

    @Override
    public void readBuffer(ByteBuffer aBuffer) {
        mSOSPresenceObjVersion = aBuffer.get();
        // For any version other than 1 the user id is not read and keeps its previous value.
        if (mSOSPresenceObjVersion != SOS_PRESENCE_OBJ_CurrentVersion) {
            VeldaLiaLog.e("      - UKNOWN VERSION  : ");
            return;
        }
        readBufferV1(aBuffer);
    }
     public void readBufferV1(ByteBuffer aBuffer) {
        // getInt follows the buffer's byte order, which is big-endian unless the caller changed
        // it. The putInt in writeBuffer follows the same order.
        mUserId = aBuffer.getInt();
     }


    public byte version() {
        return mSOSPresenceObjVersion;
    }

    /**
     * Changes only the stored version; writeBuffer does not use it.
     */
    public void version(byte aver) {
        this.mSOSPresenceObjVersion = aver;
    }

    @Override
    public void writeBuffer(ByteBuffer aBuffer) {
        aBuffer.put(SOS_PRESENCE_OBJ_CurrentVersion);
        aBuffer.putInt(mUserId);
    }
}
