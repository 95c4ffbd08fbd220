/*
 * Encodes and decodes a versioned survey answer made of three int ids, a timestamp, an answer-item
 * byte, an embedded location and a wide-string comment. readBuffer checks the version byte and
 * delegates to readObjV1, and writeBuffer emits the same field order. The timestamp passes through
 * VeldaLiaAppContext conversions in each direction, so answerDateTime() holds the converted value
 * rather than the raw value. The read-by-user flag lives only in memory and is never read or
 * written.
 */
package com.veldalia.gtwinterface.attrs;

import com.veldalia.utils.VeldaLiaAppContext;
import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;

public class AttrSurveyAnswer extends Attr {


    private static final byte       SURVEYANSWER_OBJ_V1 = 1;

    private int                 mAnswerId = 0;
    private int                 mAnonymousUserId = 0;
    private int                 mUserId = 0;
    private long                mAnswerDateTime = 0;
    private byte                mAnswerItem = 0;               // Enumerate
    private AttrLocation        mAnswerLocation = new AttrLocation();
    private AttrWString         mAnswerComment = new AttrWString();
    /**
     * This is an instance field: readBuffer overwrites it with the received version byte, and
     * writeBuffer emits whatever it holds, which is 1 for a new object.
     */
    private byte                SURVEYANSWER_OBJ_CURRENT_VER = SURVEYANSWER_OBJ_V1;
    /**
     * Kept only in memory; length, readBuffer and writeBuffer all leave it out.
     */
    private boolean             mAnswerReadByUser = false;

    /**
     * The field order must mirror writeBuffer: three 4-byte ints, an 8-byte time, one item byte,
     * then the location and the comment, each of which reads its own length.
     */
    private void readObjV1(ByteBuffer aRecvMsg) {
        mAnswerId = aRecvMsg.getInt();
        mAnonymousUserId = aRecvMsg.getInt();
        mUserId = aRecvMsg.getInt();
        // The value is converted as it arrives, and writeBuffer applies the opposite helper before
        // writing.
        mAnswerDateTime = VeldaLiaAppContext.convertTimeFromWindowsToLinux(aRecvMsg.getLong());
        mAnswerItem = aRecvMsg.get();
        mAnswerLocation.readBuffer(aRecvMsg);
        mAnswerComment.readBuffer(aRecvMsg);
    }



    public int anonymousUserId() {
        return mAnonymousUserId;
    }

    public void anonymousUserId(int aAnonymousUserId) {
        this.mAnonymousUserId = aAnonymousUserId;
    }

    /**
     * Returns the held instance, so edits made through it change this answer.
     */
    public AttrWString answerComment() {
        return mAnswerComment;
    }

    public void answerComment(AttrWString aAnswerMessage) {
        this.mAnswerComment = aAnswerMessage;
    }

    public long answerDateTime() {
        return mAnswerDateTime;
    }

    public void answerDateTime(long mAnswerDateTime) {
        this.mAnswerDateTime = mAnswerDateTime;
    }

    public int answerId() {
        return mAnswerId;
    }

    public void answerId(int mAnswerId) {
        this.mAnswerId = mAnswerId;
    }

    public byte answerItem() {
        return mAnswerItem;
    }

    public void answerItem(byte mAnswerItem) {
        this.mAnswerItem = mAnswerItem;
    }

    public AttrLocation answerLocation() {
        return mAnswerLocation;
    }

    public void answerLocation(AttrLocation mAnswerLocation) {
        this.mAnswerLocation = mAnswerLocation;
    }

    public void answerReadByUser(boolean mAnswerReadByUser) {
        this.mAnswerReadByUser = mAnswerReadByUser;
    }

    public boolean answerReadByUser() {
        return mAnswerReadByUser;
    }


    @Override
    public int length() {
        // 1 + 4 + 4 + 4 + 8 + 1, plus location and comment
        int lLength = 22 + mAnswerLocation.length() + mAnswerComment.length();
        // For example, a location of L bytes and the comment "ok" (5 + 2*2 = 9 bytes) give a total
        // of 22 + L + 9.
        return lLength;
    }

    @Override
    public void msgDump() {
        VeldaLiaLog.v("    - CAttrSurveyAnswer :");
        VeldaLiaLog.v("      - Answer Id          : " + mAnswerId);
        VeldaLiaLog.v("      - Anonymous User Id  : " + mAnonymousUserId);
        VeldaLiaLog.v("      - User Id            : " + mUserId);
        VeldaLiaLog.v("      - Answer DateTime    : " + mAnswerDateTime);
        VeldaLiaLog.v("      - Answer Item        : " + mAnswerItem);
        VeldaLiaLog.v("      - Answer Location    :");
        mAnswerLocation.msgDump();
        VeldaLiaLog.v("      - Answer Comment     : " + mAnswerComment.string());
    }

    @Override
    public void readBuffer(ByteBuffer aBuffer) {
        SURVEYANSWER_OBJ_CURRENT_VER = aBuffer.get();
        // For an unknown version the error is logged and every field keeps its value, but the
        // stored version now holds the unknown byte, which writeBuffer will emit.
        if (SURVEYANSWER_OBJ_CURRENT_VER != SURVEYANSWER_OBJ_V1) {
            VeldaLiaLog.e("object version unknown : " + SURVEYANSWER_OBJ_CURRENT_VER);
        } else {
            readObjV1(aBuffer);
        }
    }

    @Override
    public String toString() {
        // Leaves out the location, the comment and the read flag.
        return "AttrSurveyAnswer{" +
                "mAnswerId=" + mAnswerId +
                ", mAnonymousUserId=" + mAnonymousUserId +
                ", mUserId=" + mUserId +
                ", mAnswerDateTime=" + mAnswerDateTime +
                ", mAnswerItem=" + mAnswerItem +
                '}';
    }

    public int userId() {
        return mUserId;
    }

    public void userId(int mUserId) {
        this.mUserId = mUserId;
    }

    @Override
    public void writeBuffer(ByteBuffer aBuffer) {
        aBuffer.put(SURVEYANSWER_OBJ_CURRENT_VER);
        aBuffer.putInt(mAnswerId);
        aBuffer.putInt(mAnonymousUserId);
        aBuffer.putInt(mUserId);
        // Converts back before writing, as the counterpart of the conversion in readObjV1.
        aBuffer.putLong(VeldaLiaAppContext.convertTimeFromLinuxToWindows(mAnswerDateTime));
        aBuffer.put(mAnswerItem);
        mAnswerLocation.writeBuffer(aBuffer);
        mAnswerComment.writeBuffer(aBuffer);

    }

}
