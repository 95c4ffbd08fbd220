/*
 * Encodes the confirmation for a transmission-on. The caller builds it with the request id and
 * sets the context id and result. writeBuffer then writes the 8-byte long followed by the result
 * byte, matching the 9 that length returns.
 */
package com.veldalia.gtwinterface.messages.call;

import com.veldalia.gtwinterface.Id;
import com.veldalia.gtwinterface.messages.AbsMsgConf;
import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;

public class MsgTxOnConf extends AbsMsgConf {
	
	private long mContextId = 0;
	
	private byte mResult = 0;
	
	
	
	
	public MsgTxOnConf(int requestId) {
		
		super(requestId);
		
		serviceId   = Id.Service.SVC_CALL_MNGT;
		messageId = Id.Message.MSG_TX_ON_CONF; 
	}
	
	public void contextId(long contextId) {
		mContextId = contextId;
	}
	
	@Override
	public void dump() {
		VeldaLiaLog.v( "    MsgTxOnConf :");
		VeldaLiaLog.v( "     - Context Id : " + mContextId);
		VeldaLiaLog.v( "     - Result : " + mResult);
	}
	
	@Override
	public int  length() {
		return 9; 
	}
	
	/**
	 * The byte is sent exactly as given; nothing checks its value.
	 */
	public void result(byte result) {
		mResult = result;
	}
	
	@Override
	public void writeBuffer(ByteBuffer buffer) {
		buffer.putLong(mContextId);
		buffer.put(mResult);
	}
}
