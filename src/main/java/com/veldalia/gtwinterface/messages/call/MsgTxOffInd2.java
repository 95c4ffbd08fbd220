/*
 * Decodes a call-management transmission-off indication. readBuffer takes an 8-byte context id and
 * a one-byte cause, nine bytes in all, as length states. The cause is stored exactly as read, with
 * no range check, so a value outside the declared constants still reaches txOffCause and dump.
 */
package com.veldalia.gtwinterface.messages.call;

import com.veldalia.gtwinterface.Id;
import com.veldalia.gtwinterface.messages.AbsMsgInd;
import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;

public class MsgTxOffInd2 extends AbsMsgInd {
	
	private long mContextId = 0;
	
	private byte mTxOffCause = 0;
	
	/**
	 * Cause codes the byte in mTxOffCause may hold; being private, they cannot be referred to by
	 * name from other classes.
	 */
	private static final byte TX_OFF_CAUSE_UNDEFINED         = 0x00;
	private static final byte TX_OFF_CAUSE_TERMINATED        = 0x01;
    private static final byte TX_OFF_CAUSE_USER_LOST         = 0x02;
    private static final byte TX_OFF_CAUSE_NOT_ENOUGH_DATA   = 0x03;


	
	

	public MsgTxOffInd2() {
		
		serviceId   = Id.Service.SVC_CALL_MNGT;
		messageId = Id.Message.MSG_TX_OFF_IND2; 
	}
	
	
	public long contextId() {
		return mContextId;
	}
	
	
	@Override
	public void dump() {
		VeldaLiaLog.v( "    MsgTxOffInd2 :");
		VeldaLiaLog.v( "     - Context Id : " + mContextId);
		VeldaLiaLog.v( "     - tx Off Cause : " + mTxOffCause);
	}

	@Override
	public int  length() {
		return 9; 
	}
	
	
	@Override
	public void readBuffer(ByteBuffer buffer) {
		mContextId = buffer.getLong();
		mTxOffCause = buffer.get();
	}

	public byte txOffCause() {
		return mTxOffCause;
	}
}
