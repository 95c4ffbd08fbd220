/*
 * Confirms a transmission-off request with a body that is a single 8-byte context id, matching
 * length. It is built with the request id and filled through contextId before writeBuffer.
 */
package com.veldalia.gtwinterface.messages.call;

import com.veldalia.gtwinterface.Id;
import com.veldalia.gtwinterface.messages.AbsMsgConf;
import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;

public class MsgTxOffConf extends AbsMsgConf {
	
	private long mContextId = 0;
	

	
	
	
	public MsgTxOffConf(int requestId) {
		
		super(requestId);
		
		serviceId   = Id.Service.SVC_CALL_MNGT;
		messageId = Id.Message.MSG_TX_OFF_CONF; 
	}
	
	public void contextId(long contextId) {
		mContextId = contextId;
	}
	
	@Override
	public void dump() {
		VeldaLiaLog.v( "    MsgTxOffConf :");
		VeldaLiaLog.v( "     - Context Id : " + mContextId);
	}
	
	
	@Override
	public int  length() {
		// Eight bytes: the size of the one long that writeBuffer puts.
		return 8; 
	}
	
	
	@Override
	public void writeBuffer(ByteBuffer buffer) {

		buffer.putLong(mContextId);
	}
}
