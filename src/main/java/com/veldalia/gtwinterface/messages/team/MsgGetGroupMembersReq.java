/*
 * Asks the team management service for the members of one group. The only payload is the 4-byte
 * int group id, which is set through groupId and is 0 until then.
 */
package com.veldalia.gtwinterface.messages.team;

import com.veldalia.gtwinterface.Id;
import com.veldalia.gtwinterface.messages.AbsMsgReq;
import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;

public class MsgGetGroupMembersReq extends AbsMsgReq {

	private int mGroupId;

	public MsgGetGroupMembersReq(){
		super();

		// Init
		mGroupId = 0;

		// Header
		serviceId = Id.Service.SVC_TEAM_MNGT;
		messageId = Id.Message.MSG_GET_GROUP_MEMBERS_REQ;
	}

	public void dump(){
		VeldaLiaLog.v("    MsgGetGroupMembersReq :");
		VeldaLiaLog.v("    - Group Id : " + mGroupId);
	}

	public void groupId(int groupId) {
		mGroupId = groupId;
	}

	@Override
	public int length() {
		// Matches the single putInt in writeBuffer.
		return 4;
	}

	@Override
	public void writeBuffer(ByteBuffer buffer) {
		buffer.putInt(mGroupId);
	}


}
