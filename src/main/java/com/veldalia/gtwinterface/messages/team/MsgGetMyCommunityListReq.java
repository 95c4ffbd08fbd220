/*
 * Asks the team management service for the current user's community list. The request carries no
 * payload, so length is 0 and writeBuffer writes nothing, keeping the two consistent.
 */
package com.veldalia.gtwinterface.messages.team;

import com.veldalia.gtwinterface.Id;
import com.veldalia.gtwinterface.messages.AbsMsgReq;
import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;

public class MsgGetMyCommunityListReq extends AbsMsgReq {

	public MsgGetMyCommunityListReq(){
		super();
		
		// Header
		serviceId = Id.Service.SVC_TEAM_MNGT;
		messageId = Id.Message.MSG_GET_COMMLIST_REQ;
	}

	public void dump(){
		VeldaLiaLog.v("    MsgGetMyCommunityListReq :");
		VeldaLiaLog.v("    - No argument");
	}
	
	@Override
	public int length() {
		return 0;
	}

	@Override
	public void writeBuffer(ByteBuffer buffer) {
		// No arguments
	}

}
