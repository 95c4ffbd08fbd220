/*
 * Encodes and decodes a fixed-size record of two object ids followed by a user-status byte and a
 * user-role byte, with no version byte in front. readBuffer and writeBuffer must keep the same
 * field order. length() delegates to staticLength(), so the size is known without an instance.
 */
package com.veldalia.gtwinterface.attrs;

import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;

public class AttrSecurityRole extends Attr
{
    private AttrObjectId mRuleObjectId  = new AttrObjectId();
    private AttrObjectId mGroupObjectId = new AttrObjectId();
    /**
     * Not initialized here, so status and role are 0 until they are read or set.
     */
    private byte         mUserStatus;
    private byte         mUserRole;

    /**
     * Adds two AttrObjectId sizes plus one byte each for status and role. With object ids of n
     * bytes the total is 2n + 2.
     */
    public static int    staticLength() {
        int l = 0;
        l += AttrObjectId.staticLength();
        l += AttrObjectId.staticLength();
        l += 1;
        l += 1;
        return l;
    }
    public AttrObjectId getGroupObjectId() {
        return mGroupObjectId;
    }

    public AttrObjectId getRuleObjectId() {
        return mRuleObjectId;
    }

    public byte getUserRole() {
        return mUserRole;
    }

    public byte getUserStatus() {
        return mUserStatus;
    }

    // status 3 means the user is active
    public boolean isUserActive() {
        return mUserStatus == 3;
    }



    @Override
    public int length() {
        return staticLength();
    }

    @Override
    public void msgDump() {
        VeldaLiaLog.v("      - AttrSecurityRole  : ");
        VeldaLiaLog.v("        - ruleObjectId         : " + mRuleObjectId.dumpLine());
        VeldaLiaLog.v("        - groupObjectId        : " + mGroupObjectId.dumpLine());
        VeldaLiaLog.v("        - userStatus           : " + mUserStatus);
        VeldaLiaLog.v("        - userRole             : " + mUserRole);
    }

    @Override
    public void readBuffer(ByteBuffer aBuffer) {
        // The rule id comes first in the bytes, then the group id. Swapping these two calls would
        // decode each id into the other field.
        mRuleObjectId.readBuffer(aBuffer);
        mGroupObjectId.readBuffer(aBuffer);
        mUserStatus = aBuffer.get();
        mUserRole = aBuffer.get();
    }

    /**
     * Replaces the held object instead of copying into it, so the caller's instance becomes this
     * object's field.
     */
    public void setGroupObjectId(AttrObjectId aGroupObjectId) {
        this.mGroupObjectId = aGroupObjectId;
    }

    public void setRuleObjectId(AttrObjectId aRuleObjectId) {
        this.mRuleObjectId = aRuleObjectId;
    }

    public void setUserRole(byte aUserRole) {
        mUserRole = aUserRole;
    }

    public void setUserStatus(byte aUserStatus) {
        mUserStatus = aUserStatus;
    }

    @Override
    public void writeBuffer(ByteBuffer aBuffer) {
        mRuleObjectId.writeBuffer(aBuffer);
        mGroupObjectId.writeBuffer(aBuffer);
        aBuffer.put(mUserStatus);
        aBuffer.put(mUserRole);
    }

}
