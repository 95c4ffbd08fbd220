/*
 * Encodes a join request for an SOS context on the SOS management service. Its whole body is the
 * 8-byte SOS context id, so length is a constant 8 and writeBuffer puts only that long. The id
 * defaults to 0 and is sent as 0 if the setter is never called.
 */
package com.veldalia.gtwinterface.messages.sos;

import com.veldalia.gtwinterface.Id;
import com.veldalia.gtwinterface.messages.AbsMsgReq;
import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;

public class MsgSOSJoinReq extends AbsMsgReq {

	private long mSOSCtxId = 0;	
	
	//------------------------------------------------------------------------------------------------------
	// Constructors
	//------------------------------------------------------------------------------------------------------
	
	public MsgSOSJoinReq() {
		
		serviceId = Id.Service.SVC_SOS_MNGT;
		messageId = Id.Message.MSG_SOS_JOIN_REQ;
	}
		
	//------------------------------------------------------------------------------------------------------
	// AbsMsg quick access
	//------------------------------------------------------------------------------------------------------
	
	@Override
	public void dump() {
		
		VeldaLiaLog.v("    MsgSOSJoinReq :"); 
		VeldaLiaLog.v("    - SOS Context Id            : " + mSOSCtxId);
	}	
	
	@Override
	public int length() {
		
		// SOS context id (8)
		return 8;
	}
	
	//------------------------------------------------------------------------------------------------------
	// Getters and Setters
	//------------------------------------------------------------------------------------------------------

	public long sosCtxId() {
		
		return mSOSCtxId;
	}	
	
	public void sosCtxId(long value) {
		
		mSOSCtxId = value;
	}	
	
	@Override
	public void writeBuffer(ByteBuffer buffer) {
	
		// This must stay the only write while length returns 8; any added field has to be counted
		// there too.
		buffer.putLong(mSOSCtxId);
	}
}
