/*
 * Encodes a request for user status within one crisis context. The body is only the eight-byte
 * context id, set through the write-only accessor and written by writeBuffer.
 */
package com.veldalia.gtwinterface.messages.crisis;

import com.veldalia.gtwinterface.Id;
import com.veldalia.gtwinterface.messages.AbsMsgReq;
import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;

public class MsgCrisisUserStatusReq extends AbsMsgReq {

	// Members
	private long mCrisisCtxId;
	
	// Constructor
	public MsgCrisisUserStatusReq() {
		
		super();
		mCrisisCtxId = 0;
		serviceId  = Id.Service.SVC_CRISIS_MNGT;
		messageId  = Id.Message.MSG_CRISIS_USER_STATUS_REQ;
	}
	
	// Accessors
	public void  crisisCtxId(long aValue) {
		mCrisisCtxId = aValue;
	}
	
	// Dump
	@Override
	public void dump() {
		
		VeldaLiaLog.v("    MsgCrisisUserStatusReq :");
		VeldaLiaLog.v("    - Crisis Context Id : " + mCrisisCtxId);
	}
	
	// Must be overriden
	@Override
	public int length() {
		
		// This count matches the single putLong done in writeBuffer.
		return 8;
	}

	// Must be overriden
	@Override
	public void writeBuffer(ByteBuffer lBuffer) {
		
		lBuffer.putLong(mCrisisCtxId);
	}
}
