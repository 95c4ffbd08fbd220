/*
 * Encodes and decodes a versioned record made of a version byte, a trigger-mode byte and then an
 * embedded AttrLocation. readBuffer checks the version and hands the rest of the work to
 * readBufferv1. writeBuffer writes the fields in the same order. length() adds the two header
 * bytes to the location's own length, so a caller can size the buffer before writing.
 */
package com.veldalia.gtwinterface.attrs;

import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;

public class AttrSOSBegin extends Attr {
    public static final byte SOS_BEGIN_OBJ_V1            = 0x01;
    /**
     * writeBuffer always emits this constant, not mSOSBeginObjVersion, so a version set through
     * the setter or copied from another object is not what gets written.
     */
    public static final byte SOS_BEGIN_OBJ_CurentVersion = SOS_BEGIN_OBJ_V1;


    private byte             mSOSTriggerMode      = 0x00;

    /**
     * Holds the version byte from the last readBuffer and stays 0 on objects built locally.
     */
    private byte             mSOSBeginObjVersion  = 0x00;
    private AttrLocation     mLoc                 = new AttrLocation();

    public AttrLocation initialLocation() {
        return mLoc;
    }

    public void initialLocation(AttrLocation mloc) {
        this.mLoc = mloc;
    }

    public AttrSOSBegin() {
    }

    /**
     * Copies the two bytes but takes the source's AttrLocation reference, so both objects share
     * one location instance and later edits to it show in both.
     */
    public AttrSOSBegin(AttrSOSBegin aSrc) {
        this.mSOSBeginObjVersion  = aSrc.sOSBeginObjVersion();
        this.mSOSTriggerMode = aSrc.sOSTriggerMode();
        this.mLoc = aSrc.initialLocation();
    }
    @Override
    public int length() {
        // One version byte plus one trigger byte gives 2, and the location's bytes are added to
        // that.
        int length = 2;
        length += mLoc.length();
        return length;
    }

    @Override
    public void msgDump() {
        VeldaLiaLog.v("      - SOS Begin  : ");
        VeldaLiaLog.v("      - TriggerMode          : " + this.mSOSTriggerMode);
        mLoc.msgDump();
    }

    @Override
    public void readBuffer(ByteBuffer aBuffer) {
        mSOSBeginObjVersion = aBuffer.get();
        // On an unknown version only that byte is consumed, and the trigger mode and location keep
        // their previous values.
        if (mSOSBeginObjVersion != SOS_BEGIN_OBJ_CurentVersion) {
            VeldaLiaLog.e("      - UKNOWN VERSION  : ");
            return;
        }
        readBufferv1(aBuffer);
    }

     public void readBufferv1(ByteBuffer aBuffer) {
        mSOSTriggerMode = aBuffer.get();
        mLoc.readBuffer(aBuffer);
     }

    public byte sOSBeginObjVersion() {
        return mSOSBeginObjVersion;
    }

    public void sOSBeginObjVersion(byte sOSBeginObjVersion) {
        mSOSBeginObjVersion = sOSBeginObjVersion;
    }

    public byte sOSTriggerMode() {
        return mSOSTriggerMode;
    }

    public void sOSTriggerMode(byte sOSTriggerMode) {
        mSOSTriggerMode = sOSTriggerMode;
    }

    @Override
    public void writeBuffer(ByteBuffer aBuffer) {
        aBuffer.put(SOS_BEGIN_OBJ_CurentVersion);
        aBuffer.put(mSOSTriggerMode);
        mLoc.writeBuffer(aBuffer);
    }
}
