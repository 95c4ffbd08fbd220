/*
 * Encodes and decodes a five-byte record made of a version byte followed by a 4-byte user id.
 * readBuffer stores the version it receives and reads the user id only for version 1. writeBuffer
 * always writes the current version constant, whatever version is stored.
 */
package com.veldalia.gtwinterface.attrs;

import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;

public class AttrSOSStop extends Attr {
    public static final byte SOS_STOP_OBJ_V1            = 0x01;
    public static final byte SOS_STOP_OBJ_CurrentVersion = SOS_STOP_OBJ_V1;




    /**
     * Filled by readBuffer, the setter or the copy constructor, but never written out.
     */
    private byte    mSOSStopObjVersion = 0x00;
    private int     mUserId              = 0x00;

    public AttrSOSStop() {
    }

    public AttrSOSStop(AttrSOSStop aSrc) {
        this.mSOSStopObjVersion = aSrc.version();
        this.mUserId = aSrc.userId();

    }

    public int userId() {
        return mUserId;
    }

    public void userId(int mUserId) {
        this.mUserId = mUserId;
    }

    @Override
    public int length() {
        // One version byte plus a 4-byte user id gives 5.
        return 5;
    }

    @Override
    public void msgDump() {
        VeldaLiaLog.v("      - SOS Stop  : ");
        VeldaLiaLog.v("      - User          : " + this.mUserId);
    }

    @Override
    public void readBuffer(ByteBuffer aBuffer) {
        mSOSStopObjVersion = aBuffer.get();
        // For a mismatch only the version byte is consumed and the user id is left as it was.
        if (mSOSStopObjVersion != SOS_STOP_OBJ_CurrentVersion) {
            VeldaLiaLog.e("      - UKNOWN VERSION  : ");
            return;
        }
        readBufferV1(aBuffer);
    }

    public void readBufferV1(ByteBuffer aBuffer) {
        mUserId = aBuffer.getInt();

    }

    public byte version() {
        return mSOSStopObjVersion;
    }

    public void version(byte sosStopObjVersion) {
        mSOSStopObjVersion = sosStopObjVersion;
    }

    @Override
    public void writeBuffer(ByteBuffer aBuffer) {
        // The field order must match readBufferV1: the version first, then the int.
        aBuffer.put(SOS_STOP_OBJ_CurrentVersion);
        aBuffer.putInt(mUserId);
    }
}
