/*
 * Encodes a request to invite a group into a crisis or SOS context. The caller sets a local invite
 * id, both context ids, the group id, a one-byte role and a wide-string message. writeBuffer emits
 * these fields in their declaration order. length is 25 fixed bytes plus the message's own length,
 * and dump logs the toString summary.
 */
package com.veldalia.gtwinterface.messages.crisis;

import com.veldalia.gtwinterface.Id;
import com.veldalia.gtwinterface.attrs.AttrWString;
import com.veldalia.gtwinterface.messages.AbsMsgReq;
import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;

public class MsgInviteGroupReq extends AbsMsgReq {

	// Constants
	public static final byte CTX_UNDEFINED         = 0x00;
	/**
	 * DESTINATION shares the value 0x00 with CTX_UNDEFINED, and the constructor sets the role to
	 * 0, so a freshly built request already carries the destination role.
	 */
	public static final byte INVITE_ROLE_DESTINATION  = 0x00;
	public static final byte INVITE_ROLE_MANAGER  = 0x01;

	// Members
	private int        mInviteLocalId;
	private long       mCrisisCtxId;
	private long       mSosCtxId;
	private int        mGroupId;
	private byte       mInviteRole;
	private AttrWString mInviteMessage;

	@Override
	public String toString() {
		return "MsgInviteGroupReq{"
				+ "mInviteLocalId=" + mInviteLocalId
				+ ", mCrisisCtxId=" + mCrisisCtxId
				+ ", mSosCtxId=" + mSosCtxId
				+ ", mGroupId=" + mGroupId
				+ ", mInviteRole=" + mInviteRole
				+ ", mInviteMessage=\"" + mInviteMessage.string() + "\""
				+ "}";
	}

	// Accessors
	public long  crisisCtxId() {
		return mCrisisCtxId;
	}

	public void  crisisCtxId(long aValue) {
		mCrisisCtxId = aValue;
	}

	public long  sosCtxId() {
		return mSosCtxId;
	}

	public void  sosCtxId(long aValue) {
		mSosCtxId = aValue;
	}

	public int  inviteLocalId() {
		return mInviteLocalId;
	}

	public void  inviteLocalId(int aValue) {
		mInviteLocalId = aValue;
	}

	public int  groupId() {
		return mGroupId;
	}

	public void  groupId(int aValue) {
		mGroupId = aValue;
	}

	public byte inviteRole() {
		return mInviteRole;
	}

	public void  inviteRole(byte aValue) {
		mInviteRole = aValue;
	}

	public String inviteMessage() {
		return mInviteMessage.string();
	}

	public void  inviteMessage(String aString) {
		// The text goes into the AttrWString created by the constructor instead of replacing it.
		mInviteMessage.string(aString);
	}

	// Constructor
	public MsgInviteGroupReq() {

		super();
		mInviteLocalId      = 0;
		mCrisisCtxId        = 0;
		mSosCtxId           = 0;
		mGroupId            = 0;
		mInviteRole         = 0;
		mInviteMessage      = new AttrWString();
		serviceId           = Id.Service.SVC_CRISIS_MNGT;
		messageId           = Id.Message.MSG_CRISIS_INVITE_GROUP_REQ;
	}

	@Override
	public void dump() {
		
		VeldaLiaLog.v(this.toString());
	}

	@Override
	public int length() {

		// The 25 bytes are 4 for the invite id, 8 for each context id, 4 for the group id and 1
		// for the role. For example, a 12-byte message gives 25 + 12 = 37.
		return 25 + mInviteMessage.length();
	}

	@Override
	public void writeBuffer(ByteBuffer lBuffer) {

		// Order is MANDATORY
		// mInviteLocalId
		// mCrisisCtxId
		// mSosCtxId
		// mGroupId
		// mInviteRole
		// mInviteMessage
		lBuffer.putInt(mInviteLocalId);
		// Here the crisis id precedes the SOS id, the opposite of the HTTP start request.
		lBuffer.putLong(mCrisisCtxId);
		lBuffer.putLong(mSosCtxId);
		lBuffer.putInt(mGroupId);
		// The role goes out as a single byte, and values other than the two role constants are
		// written unchanged.
		lBuffer.put(mInviteRole);
		mInviteMessage.writeBuffer(lBuffer);
	}
}
