/*
 * Builds the team-management request that changes one user's membership in a group. Callers set
 * the request, group and user ids plus a status byte and six right bytes through paired getter and
 * setter methods. writeBuffer then emits the three ids as ints followed by the seven bytes in a
 * fixed order, and length reports the matching 19 bytes. Any status or right the caller leaves
 * alone is sent with its UNCHANGED value.
 */
package com.veldalia.gtwinterface.messages.team;

import com.veldalia.gtwinterface.Id;
import com.veldalia.gtwinterface.messages.AbsMsgReq;
import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;

public class MsgSetGroupMembershipReq extends AbsMsgReq {
	/**
	 * Values for the read, write, admin and spare right fields; UNCHANGED (2) is the value each of
	 * them starts with.
	 */
	public static final byte GROUPCOMP_RIGHT_SET = 1;
	public static final byte GROUPCOMP_RIGHT_UNCHANGED = 2;
	public static final byte GROUPCOMP_RIGHT_UNSET = 0;
	/**
	 * Values for mUserStatus; UNCHANGED (9) is its starting value.
	 */
	public static final byte GROUPCOMP_STATUS_ACTIVE = 3;
	public static final byte GROUPCOMP_STATUS_DELETED = 5;
	public static final byte GROUPCOMP_STATUS_SUSPENDED = 4;
	public static final byte GROUPCOMP_STATUS_UNCHANGED = 9;
	public static final byte GROUPCOMP_STATUS_UNDEFINED = 0;

	// ************************** Attributes
	// *******************************************
	private int mRequestId = 0;
	private int mGroupId = 0;
	private int mUserId = 0;
	private byte mUserStatus = GROUPCOMP_STATUS_UNCHANGED;
	private byte mReadRight = GROUPCOMP_RIGHT_UNCHANGED;
	private byte mWriteRight = GROUPCOMP_RIGHT_UNCHANGED;
	private byte mAdminRight = GROUPCOMP_RIGHT_UNCHANGED;
	/**
	 * The three spare rights are written like the other rights and also start as UNCHANGED.
	 */
	private byte mSpareRight1 = GROUPCOMP_RIGHT_UNCHANGED;
	private byte mSpareRight2 = GROUPCOMP_RIGHT_UNCHANGED;
	private byte mSpareRight3 = GROUPCOMP_RIGHT_UNCHANGED;

	// ************************** Constructors
	// ***************************************

	public MsgSetGroupMembershipReq() {
		serviceId = Id.Service.SVC_TEAM_MNGT;
		messageId = Id.Message.MSG_SET_GROUPMEMBER_REQ;
	}

	// ************************** Access to parameters
	// ****************************
	public byte adminRight() {
		return mAdminRight;
	}

	/**
	 * Setters store any byte; nothing limits them to the constants above.
	 */
	public void adminRight(final byte adminRight) {
		mAdminRight = adminRight;
	}

	// ************************** Message application
	// **************************************

	@Override
  	public void dump() {
		VeldaLiaLog.v("      - MsgSetGroupMembershipReq  : ");
		VeldaLiaLog.v("          RequestId : " + mRequestId);
		VeldaLiaLog.v("          GroupId : " + mGroupId);
		VeldaLiaLog.v("          UserId : " + mUserId);
		VeldaLiaLog.v("          UserStatus : " + mUserStatus);
		VeldaLiaLog.v("          ReadRight : " + mReadRight);
		VeldaLiaLog.v("          WriteRight : " + mWriteRight);
		VeldaLiaLog.v("          AdminRight : " + mAdminRight);
		VeldaLiaLog.v("          SpareRight1 : " + mSpareRight1);
		VeldaLiaLog.v("          SpareRight2 : " + mSpareRight2);
		VeldaLiaLog.v("          SpareRight3 : " + mSpareRight3);
	}

	public int groupId() {
		return mGroupId;
	}

	public void groupId(final int groupId) {
		mGroupId = groupId;
	}

	@Override
	public int length() {
		// Three int ids of 4 bytes each plus seven one-byte fields: 12 + 7 = 19. This has to
		// change together with writeBuffer.
		return 4 + 4 + 4 + (7 * 1);
	}

	public byte readRight() {
		return mReadRight;
	}

	public void readRight(final byte readRight) {
		mReadRight = readRight;
	}

	public int requestId() {
		return mRequestId;
	}

	public void requestId(final int requestId) {
		mRequestId = requestId;
	}

	public byte spareRight1() {
		return mSpareRight1;
	}

	public void spareRight1(final byte spareRight1) {
		mSpareRight1 = spareRight1;
	}

	public byte spareRight2() {
		return mSpareRight2;
	}

	public void spareRight2(final byte spareRight2) {
		mSpareRight2 = spareRight2;
	}

	public byte spareRight3() {
		return mSpareRight3;
	}

	public void spareRight3(final byte spareRight3) {
		mSpareRight3 = spareRight3;
	}

	public int userId() {
		return mUserId;
	}

	public void userId(final int userId) {
		mUserId = userId;
	}

	public byte userStatus() {
		return mUserStatus;
	}

	public void userStatus(final byte userStatus) {
		mUserStatus = userStatus;
	}

	@Override
	public void writeBuffer(ByteBuffer buffer) {
		// Field order is the wire layout: requestId, groupId, userId, then status, read, write,
		// admin and the three spare rights; the buffer needs 19 bytes remaining or put throws
		// BufferOverflowException.
		buffer.putInt(this.mRequestId);
		buffer.putInt(this.mGroupId);
		buffer.putInt(this.mUserId);
		buffer.put(this.mUserStatus);
		buffer.put(this.mReadRight);
		buffer.put(this.mWriteRight);
		buffer.put(this.mAdminRight);
		buffer.put(this.mSpareRight1);
		buffer.put(this.mSpareRight2);
		buffer.put(this.mSpareRight3);
	}

	public byte writeRight() {
		return mWriteRight;
	}

	public void writeRight(final byte writeRight) {
		mWriteRight = writeRight;
	}
}
