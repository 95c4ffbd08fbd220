/*
 * Decodes the reply to a transmission-on request. readBuffer reads an 8-byte context id and a
 * one-byte result, nine bytes in all, as length reports. The result is kept as the raw byte, and
 * nothing checks it against the public TX_RESULT constants.
 */
package com.veldalia.gtwinterface.messages.call;

import com.veldalia.gtwinterface.Id;
import com.veldalia.gtwinterface.messages.AbsMsgResp;
import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;

public class MsgTxOnResp2 extends AbsMsgResp {
	
	
	public MsgTxOnResp2() {

		super();
		serviceId   = Id.Service.SVC_CALL_MNGT;
		messageId = Id.Message.MSG_TX_ON_RESP2; 
	}	
	
	private long mContextId = 0;
	
	
	private byte mResult = 0;
	
	
	/**
	 * Public, so other classes can compare result() with them by name.
	 */
	public static final byte TX_RESULT_UNDEFINED    = 0x00;
	
	public static final byte TX_RESULT_SUCCESS      = 0x01;
	
	public static final byte TX_RESULT_UNAUTHORIZED = 0x02;

	public static final byte TX_RESULT_UNKNOWNDEST = 0x03;
		
	public static final byte TX_RESULT_DBERROR      = 0x04;
	
	public static final byte TX_RESULT_DBUNAVAILABLE = 0x05;
	
	public static final byte TX_RESULT_BUSY = 0x06;
	
	
	


	
	
	public long contextId() {
		return mContextId;
	}
	
	
	
	@Override
	public void dump() {
		
		VeldaLiaLog.v( "    MsgTxOnResp2 :");
		VeldaLiaLog.v( "     - Context Id : " + mContextId);
		VeldaLiaLog.v( "     - Result : " + mResult);	
	}
	
	@Override
	public int  length() {
		return 9; 
	}
	
	
	public byte result() {
		return mResult;
	}
	
	
	@Override
	public void readBuffer(ByteBuffer buffer) {
		
		mContextId                = buffer.getLong();
		mResult                   = buffer.get();
	}
	
	
}
