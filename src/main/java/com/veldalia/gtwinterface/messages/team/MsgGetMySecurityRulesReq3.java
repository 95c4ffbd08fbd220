/*
 * Builds the empty team-management request for the caller's security rules; the body is zero
 * bytes, so length returns 0 and writeBuffer puts nothing, leaving only the service and message
 * ids set in the constructor.
 */
package com.veldalia.gtwinterface.messages.team;

import com.veldalia.gtwinterface.Id;
import com.veldalia.gtwinterface.messages.AbsMsgReq;
import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;

public class MsgGetMySecurityRulesReq3 extends AbsMsgReq {
	
	/**
	 * This message has no argument (empty message)
	 */
	public MsgGetMySecurityRulesReq3() {
		serviceId = Id.Service.SVC_TEAM_MNGT;
		messageId = Id.Message.MSG_GET_SECURITYRULES_REQ_3;
	}

	@Override
	public void dump() {
		VeldaLiaLog.v("    MsgGetMySecurityRulesReq3 :");
		VeldaLiaLog.v("    - No argument");
  	}

	@Override
	public int length() {
		return 0;
	}

	@Override
	public void writeBuffer(ByteBuffer buffer) {
	}
}
