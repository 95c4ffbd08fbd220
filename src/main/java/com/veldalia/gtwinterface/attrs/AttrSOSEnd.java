/*
 * Encodes and decodes a two-byte record made of a version byte followed by an end-reason byte
 * taken from AlertEndReason values. Reading accepts only version 1, and writing always emits the
 * current version constant.
 */
package com.veldalia.gtwinterface.attrs;

import com.veldalia.gtwinterface.enums.AlertEndReason;
import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;

public class AttrSOSEnd extends Attr{
    private static final byte       SOS_END_OBJ_CURRENT_VER = 1;
    private static final byte       SOS_END_OBJ_V1 = 1;



    /**
     * Defaults to the UNDEFINED reason, so a record written before setEndReason still carries a
     * defined reason byte.
     */
    private byte mSOSEndReason = AlertEndReason.UNDEFINED.getValue();

    public AttrSOSEnd() {
    }

    @Override
    public int length() {
        return 2;
    }

    @Override
    public void msgDump() {
        VeldaLiaLog.v("    - AttrSOSEnd  : ");
        VeldaLiaLog.v("       - SOS End reason   : " + this.mSOSEndReason);
    }

    @Override
    public void readBuffer(ByteBuffer aBuffer) {
        byte obj_version = aBuffer.get();

        // Any other version is logged and the reason byte is left unread, so the previous reason
        // is kept.
        if (obj_version != SOS_END_OBJ_V1) {
            VeldaLiaLog.e("AttrSOSEnd.readBuffer - object version unknown : " + obj_version);
        } else {
            readObjV1(aBuffer);
        }
    }

    public void readObjV1(ByteBuffer aBuffer) {
        mSOSEndReason = aBuffer.get();
    }

    // writer
    public void setEndReason(AlertEndReason aReason) {
        // Stores the enum's byte value. readObjV1 stores whatever raw byte arrives, which need not
        // match any AlertEndReason.
        mSOSEndReason = aReason.getValue();
    }


    @Override
    public void writeBuffer(ByteBuffer aBuffer) {
        aBuffer.put(SOS_END_OBJ_CURRENT_VER);
        aBuffer.put(mSOSEndReason);
    }
}
