/*
 * Asks the team management service for the current user's alert rule responder statuses. The
 * request has no payload, so length returns 0, writeBuffer writes nothing, and the header ids
 * alone identify it.
 */
package com.veldalia.gtwinterface.messages.team;

import com.veldalia.gtwinterface.Id;
import com.veldalia.gtwinterface.messages.AbsMsgReq;
import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;

public class MsgGetMyAlertRulesResponderStatusReq2 extends AbsMsgReq {

	public MsgGetMyAlertRulesResponderStatusReq2(){
		super();
		
		// Header
		serviceId = Id.Service.SVC_TEAM_MNGT;
		messageId = Id.Message.MSG_GET_ALERTRULES_RESPSTATUS_REQ2;
	}

	public void dump(){
		VeldaLiaLog.v("    MsgGetMyAlertRulesResponderStatusReq2 :");
		VeldaLiaLog.v("    - No argument");
	}
	
	@Override
	public int length() {
		return 0;
	}

	@Override
	public void writeBuffer(ByteBuffer buffer) {
		// No Parameters
	}

	
}
