/*
 * Encodes and decodes a six-byte record made of a version byte, a 4-byte user id and a qualifier
 * byte. readBuffer checks the version before delegating to readBufferv1, and writeBuffer mirrors
 * that field order with the current version constant. A qualifier of 0, the default, is named by
 * SOS_QUALIFICATION_NO_QUALIFICATION.
 */
package com.veldalia.gtwinterface.attrs;

import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;

public class AttrSOSQualify extends Attr {
    public static final byte SOS_QUALIFY_OBJ_V1            = 0x01;
    public static final byte SOS_QUALIFY_OBJ_CurentVersion = SOS_QUALIFY_OBJ_V1;



    /**
     * Equals the field default, so a freshly built object already carries this qualifier.
     */
    public static final byte SOS_QUALIFICATION_NO_QUALIFICATION = 0x00;




    private byte    mSOSQualifyObjVersion = 0x00;
    private int     mUserId                = 0x00;
    private byte    mSOSQualifier          = 0x00;

    public AttrSOSQualify() {
    }

    /**
     * Copies only the user id and qualifier, so the copy's stored version stays 0.
     */
    public AttrSOSQualify(AttrSOSQualify aSrc) {
        this.mUserId = aSrc.userId();
        this.mSOSQualifier = aSrc.sOSQualifier();
    }

    public int userId() {
        return mUserId;
    }

    public void userId(int mUserId) {
        this.mUserId = mUserId;
    }

    @Override
    public int length() {
        // One version byte, plus a 4-byte user id, plus one qualifier byte, gives 6.
        return 6;
    }

    @Override
    public void msgDump() {
        VeldaLiaLog.v("      - SOS Qualifer  : ");
        VeldaLiaLog.v("      - User          : " + this.mUserId);
        VeldaLiaLog.v("      - Qualifier          : " + this.mSOSQualifier);
    }

    @Override
    public void readBuffer(ByteBuffer aBuffer) {
        mSOSQualifyObjVersion = aBuffer.get();
        // For an unknown version the error is logged and the user id and qualifier keep their
        // prior values.
        if (mSOSQualifyObjVersion != SOS_QUALIFY_OBJ_CurentVersion) {
            VeldaLiaLog.e("      - UKNOWN VERSION  : ");
            return;
        }
        readBufferv1(aBuffer);
    }

    public void readBufferv1(ByteBuffer aBuffer) {
        mUserId = aBuffer.getInt();
        mSOSQualifier = aBuffer.get();
    }

    public byte sOSQualifier() {
        return mSOSQualifier;
    }

    public void sOSQualifier(byte mSOSQualifier) {
        this.mSOSQualifier = mSOSQualifier;
    }

    @Override
    public void writeBuffer(ByteBuffer aBuffer) {
        // Writes the constant version, not mSOSQualifyObjVersion, followed by the fields in the
        // order readBufferv1 expects.
        aBuffer.put(SOS_QUALIFY_OBJ_CurentVersion);
        aBuffer.putInt(mUserId);
        aBuffer.put(mSOSQualifier);
    }
}
