/*
 * Encodes a nine-byte transmission-off request: the context id as a long, then one reason byte,
 * written in that order by writeBuffer. The reason is set through reason using the public
 * Tx_OFF_REASON constants; if it is never set it stays 0, the undefined reason.
 */
package com.veldalia.gtwinterface.messages.call;

import com.veldalia.gtwinterface.Id;
import com.veldalia.gtwinterface.messages.AbsMsgReq;
import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;

public class MsgTxOffReq2 extends AbsMsgReq {
	
	
	private long mContextId = 0;
	
	

	private byte mReason = 0;

	
	public static final byte Tx_OFF_REASON_UNDEFINED = 0x00;
	
	public static final byte Tx_OFF_REASON_USER_RELEASE = 0x01;
	
	public static final byte Tx_OFF_REASON_BAD_RECEPTION = 0x02;
	
	public static final byte Tx_OFF_REASON_CANCEL = 0x03;

	

	public MsgTxOffReq2() {
		
		serviceId   = Id.Service.SVC_CALL_MNGT;
		messageId = Id.Message.MSG_TX_OFF_REQ2; 
	}
	
	public void contextId(long contextId) {
		mContextId = contextId;
	}
	
	@Override
	public void dump() {
		VeldaLiaLog.v( "    MsgTxOffReq2 :");
		VeldaLiaLog.v( "     - Context Id : " + mContextId);
		VeldaLiaLog.v( "     - Reason : " + mReason);
	}
	
	@Override
	public int  length() {
		return 9; 
	}
	
	/**
	 * Any byte is accepted here; nothing limits it to the constants above.
	 */
	public void reason(byte reason) {
		mReason = reason;
	}
	
	
	@Override
	public void writeBuffer(ByteBuffer buffer) {
		buffer.putLong(mContextId);
		buffer.put(mReason);
	}
}
