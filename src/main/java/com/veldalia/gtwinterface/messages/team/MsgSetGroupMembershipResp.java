/*
 * Decodes the team-management reply to a group-membership change: readBuffer takes the request id,
 * a one-byte result code and then the membership record in that order, and length adds up the same
 * parts. dump turns the result code into a label and logs the membership. The
 * SET_GROUPMEMBERSHIP_RESULT constants give the codes; a fresh instance holds UNDEFINED and a
 * default-constructed membership record until it is read.
 */
package com.veldalia.gtwinterface.messages.team;

import com.veldalia.gtwinterface.Id;
import com.veldalia.gtwinterface.attrs.AttrGroupMember;
import com.veldalia.gtwinterface.messages.AbsMsgResp;
import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;

public class MsgSetGroupMembershipResp extends AbsMsgResp {
	public static final byte SET_GROUPMEMBERSHIP_RESULT_DBERROR = 5;
	public static final byte SET_GROUPMEMBERSHIP_RESULT_DBUNAVAILABLE = 6;
	public static final byte SET_GROUPMEMBERSHIP_RESULT_INVALID = 4;
	public static final byte SET_GROUPMEMBERSHIP_RESULT_SUCCESS = 1;
	public static final byte SET_GROUPMEMBERSHIP_RESULT_UNAUTHORIZED = 2;
	public static final byte SET_GROUPMEMBERSHIP_RESULT_UNDEFINED = 0; // Default
	public static final byte SET_GROUPMEMBERSHIP_RESULT_UNKNOWNMEMBERSHIP = 3;

	// ************************** Attributes
	// *******************************************
	/** Request Id sent to the server */
	private int mRequestId = 0;

	/** Result of the update */
	private byte mResult = SET_GROUPMEMBERSHIP_RESULT_UNDEFINED;

	/** Group membership update */
	private AttrGroupMember mGroupMembership = new AttrGroupMember();

	// **************************** Construtors *********************************
	public MsgSetGroupMembershipResp() {
		serviceId = Id.Service.SVC_TEAM_MNGT;
		messageId = Id.Message.MSG_SET_GROUPMEMBER_RESP;
	}

	@Override
  	public void dump() {
		VeldaLiaLog.v("    MsgSetGroupMembershipResp :");
		VeldaLiaLog.v("    - Request ID  : " + mRequestId);
		// Codes with no case, UNDEFINED (0) included, fall to the default branch and are logged at
		// error level as Unknown.
		switch (mResult) {
		case SET_GROUPMEMBERSHIP_RESULT_DBERROR:
			VeldaLiaLog.v("    - Result        : Rejected - " + "Database error");
			break;
		case SET_GROUPMEMBERSHIP_RESULT_DBUNAVAILABLE:
			VeldaLiaLog.v("    - Result        : Rejected - " + "Database Unavailable");
			break;
		case SET_GROUPMEMBERSHIP_RESULT_INVALID:
			VeldaLiaLog.v("    - Result        : Rejected - " + "invalid");
			break;
		case SET_GROUPMEMBERSHIP_RESULT_SUCCESS:
			VeldaLiaLog.v("    - Result        : " + "Success");
			break;
		case SET_GROUPMEMBERSHIP_RESULT_UNAUTHORIZED:
			VeldaLiaLog.v("    - Result        : Rejected - " + "unauthorized");
			break;
		case SET_GROUPMEMBERSHIP_RESULT_UNKNOWNMEMBERSHIP:
			VeldaLiaLog.v("    - Result        : Rejected - " + "unknown membership");
			break;
		default:
			VeldaLiaLog.e("    - Result        : Unknown");
			break;
		}
		VeldaLiaLog.v("    - Group membership      : ");
		mGroupMembership.msgDump();
	}
	
	// Access to parameters
	public AttrGroupMember groupMembership() {
		return mGroupMembership;
	}

	public void groupMembership(final AttrGroupMember groupMembership) {
		// Replaces the record that readBuffer later decodes into and that length measures.
		mGroupMembership = groupMembership;
	}

	@Override
	public int length() {
		// 4 bytes of request id, 1 of result, then the record's own length, so the size is not
		// fixed.
		return 4 + 1 + mGroupMembership.length();
	}

	@Override
	public void readBuffer(ByteBuffer buffer) {
		// Reads must follow this order; the membership record consumes whatever bytes follow the
		// result byte.
		mRequestId = buffer.getInt();
		mResult = buffer.get();
		mGroupMembership.readBuffer(buffer);
	}

	public int requestId() {
		return mRequestId;
	}

	public void requestId(final int requestId) {
		mRequestId = requestId;
	}

	public byte result() {
		return mResult;
	}

	public void result(final byte result) {
		mResult = result;
	}
}
