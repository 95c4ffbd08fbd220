/*
 * Encodes and decodes a six-byte interrupt record made of a version byte, a 4-byte user id and a
 * reason byte. readBuffer validates the version and passes the rest to readBufferV1. writeBuffer
 * writes the same fields in the same order, using the current version constant rather than the
 * stored one.
 */
package com.veldalia.gtwinterface.attrs;

import com.veldalia.gtwinterface.enums.AlertEndReason;
import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;

public class AttrSOSInterrupt extends Attr {
    public static final byte SOS_INTERRUPT_OBJ_V1 = 0x01;

    public static final byte SOS_INTERRUPT_OBJ_CurrentVersion = SOS_INTERRUPT_OBJ_V1;


    private int mUserId = 0x00;
    private byte mSOSInterruptReason = 0x00;

    /**
     * Set only by readBuffer; writeBuffer and length ignore it.
     */
    private byte mSOSInterruptObjVersion = 0x00;

    public int userId() {
        return mUserId;
    }

    public void userId(int aUserId) {
        this.mUserId = aUserId;
    }

    @Override
    public int length() {
        // One version byte, plus a 4-byte int user id, plus one reason byte, gives 6.
        return 6;
    }

    @Override
    public void msgDump() {
        VeldaLiaLog.v("      - SOS Interrupt  : ");
        VeldaLiaLog.v("        - User          : " + this.mUserId);
        VeldaLiaLog.v("        - InterruptReason     : " + this.mSOSInterruptReason);
    }

    @Override
    public void readBuffer(ByteBuffer aBuffer) {
        mSOSInterruptObjVersion = aBuffer.get();
        // A mismatched version returns after consuming one byte, so the user id and reason keep
        // their previous values.
        if (mSOSInterruptObjVersion != SOS_INTERRUPT_OBJ_CurrentVersion) {
            VeldaLiaLog.e("      - UKNOWN VERSION  : ");
            return;
        }
        readBufferV1(aBuffer);
    }

    public void readBufferV1(ByteBuffer aBuffer) {
        mUserId = aBuffer.getInt();
        mSOSInterruptReason = aBuffer.get();
    }


    /**
     * Stores the AlertEndReason's byte value. There is no getter for the reason, so it only shows
     * up in msgDump and in the written bytes.
     */
    public void sosInterruptReason(AlertEndReason aReason) {
        mSOSInterruptReason = aReason.getValue();
    }


    @Override
    public void writeBuffer(ByteBuffer aBuffer) {
        aBuffer.put(SOS_INTERRUPT_OBJ_CurrentVersion);
        aBuffer.putInt(mUserId);
        aBuffer.put(mSOSInterruptReason);
    }

}
