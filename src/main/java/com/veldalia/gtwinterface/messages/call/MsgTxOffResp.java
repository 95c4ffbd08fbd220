/*
 * Decodes the response to a transmission-off request: a context id, a one-byte result and five int
 * counters. The counters give the latest frame id and received-frame count at the server and at
 * the first receiver, plus a receiver number. readBuffer consumes them in one fixed sequence, and
 * the getters expose each value afterwards.
 */
package com.veldalia.gtwinterface.messages.call;

import com.veldalia.gtwinterface.Id;
import com.veldalia.gtwinterface.messages.AbsMsgResp;
import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;

public class MsgTxOffResp extends AbsMsgResp {
	
	
	private long mContextId = 0;
	
	
	private byte mResult = 0;
	

	/**
	 * Result codes for mResult; readBuffer stores the byte without checking that it matches one of
	 * them.
	 */
	public static final byte TX_OFF_RESP_UNDEFINED    = 0x00;
	
	public static final byte TX_OFF_RESP_SUCCESS      = 0x01;
	
	public static final byte TX_OFF_RESP_UNKNOWN_CTX   = 0x02;
	
	public static final byte TX_OFF_RESP_UNAUTHORIZED = 0x03;
	
	public static final byte TX_OFF_RESP_DBERROR      = 0x04;
	
	public static final byte TX_OFF_RESP_DBUNAVAILABLE = 0x05;
	
	
	
	
	/**
	 * This and the four ints below stay 0 until readBuffer has run.
	 */
	private int mServerLatestFrameId = 0;
	
	private int mServerReceivedFrameNb = 0;
	
	private int mFirstReceiverLatestFrameId = 0;

	private int mFirstReceiverReceivedFrameNb = 0;

	private int mReceiverNumber = 0;
	
	
	public MsgTxOffResp() {
		
		super();
		serviceId   = Id.Service.SVC_CALL_MNGT;
		messageId = Id.Message.MSG_TX_OFF_RESP; 
	}
	
	
	public long contextId() {
		return mContextId;
	}
	
	
	
	@Override
	public void dump() {
		VeldaLiaLog.v( "    MsgTxOffResp :");
		VeldaLiaLog.v( "     - Context id : " + mContextId);
		VeldaLiaLog.v( "     - Result : " + mResult);
		VeldaLiaLog.v( "     - server latest frame id : " + mServerLatestFrameId);
		VeldaLiaLog.v( "     - server received frame number : " + mServerReceivedFrameNb);
		VeldaLiaLog.v( "     - first receiver latest frame id : " + mFirstReceiverLatestFrameId);
		VeldaLiaLog.v( "     - first receiver received frame number : " + mFirstReceiverReceivedFrameNb);
		VeldaLiaLog.v( "     - receiver number : " + mReceiverNumber);
	}
	
	
	public int firstReceiverLatestFrameId() {
		return mFirstReceiverLatestFrameId;
	}
	
	
	public int firstReceiverReceivedFrameNb() {
		return mFirstReceiverReceivedFrameNb;
	}
	
	@Override
	public int  length() {
		// 8 for the context id, 1 for the result and 5 × 4 for the counters gives 29.
		return 29; 
	}
	
	@Override
	public void readBuffer(ByteBuffer buffer) {
		
		mContextId                = buffer.getLong();
		// The single result byte sits between the long and the ints, so the counters begin 9 bytes
		// into the body.
		mResult                   = buffer.get();
		mServerLatestFrameId = buffer.getInt();
		mServerReceivedFrameNb = buffer.getInt();
		mFirstReceiverLatestFrameId = buffer.getInt();
		mFirstReceiverReceivedFrameNb = buffer.getInt();
		mReceiverNumber = buffer.getInt();
	}
	
	public int receiverNumber() {
		return mReceiverNumber;
	}
	
	public byte result() {
		return mResult;
	}
	
	public int serverLatestFrameId() {
		return mServerLatestFrameId;
	}
	
	public int serverReceivedFrameNb()
	{
		return mServerReceivedFrameNb;
	}


}
