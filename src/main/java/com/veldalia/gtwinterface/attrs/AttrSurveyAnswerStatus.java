/*
 * Encodes and decodes a nine-byte record made of a version byte and two 4-byte ints for an answer
 * item and its count. readBuffer accepts only version 1, and writeBuffer writes back whatever
 * version byte is stored.
 */
package com.veldalia.gtwinterface.attrs;

import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;

public class AttrSurveyAnswerStatus extends Attr {


    private static final byte SURVEY_ANSWER_STATUS_OBJ_V1 = 0x01;
    private int mAnswerItem;    // Enumerate
    private int mAnswerCount;
    /**
     * An instance field that holds 1 until readBuffer replaces it with the received version.
     */
    private byte SURVEY_ANSWER_STATUS_OBJ_CURRENT_VER = SURVEY_ANSWER_STATUS_OBJ_V1;

    private void readObjV1(ByteBuffer aRcvMsg) {
        mAnswerItem = aRcvMsg.getInt();
        mAnswerCount = aRcvMsg.getInt();
    }

    @Override
    public int length() {
        int lLength = 9; // 1 + 4 + 4
        return lLength;
    }

    @Override
    public void msgDump() {
        VeldaLiaLog.v("      - CAttrSurveyAnswerStatus :");
        VeldaLiaLog.v("        - Answer item     : " + mAnswerItem);
        VeldaLiaLog.v("        - Answer count    : " + mAnswerCount);
    }

    @Override
    public void readBuffer(ByteBuffer aBuffer) {
        SURVEY_ANSWER_STATUS_OBJ_CURRENT_VER = aBuffer.get();
        // On a mismatch the two ints are not read and keep their previous values, which start at
        // 0.
        if (SURVEY_ANSWER_STATUS_OBJ_CURRENT_VER != SURVEY_ANSWER_STATUS_OBJ_V1) {
            VeldaLiaLog.e("object version unknown : " + SURVEY_ANSWER_STATUS_OBJ_CURRENT_VER);
        } else {
            readObjV1(aBuffer);
        }
    }

    @Override
    public void writeBuffer(ByteBuffer aBuffer) {
        // The order matches readObjV1. The item is written as an int here, unlike the single byte
        // used in AttrSurveyAnswer.
        aBuffer.put(SURVEY_ANSWER_STATUS_OBJ_CURRENT_VER);
        aBuffer.putInt(mAnswerItem);
        aBuffer.putInt(mAnswerCount);
    }
}
