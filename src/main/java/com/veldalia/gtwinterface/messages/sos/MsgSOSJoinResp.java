/*
 * Decodes the answer to an SOS join request: the SOS context id followed by a one-byte result
 * code. readBuffer fills both in that order, 9 bytes as length states, and dump turns the result
 * into its constant name. The public result constants let callers compare result() against them.
 */
package com.veldalia.gtwinterface.messages.sos;

import com.veldalia.gtwinterface.Id;
import com.veldalia.gtwinterface.messages.AbsMsgResp;
import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;

public class MsgSOSJoinResp extends AbsMsgResp {

	public static final byte JOIN_SOS_RESULT_UNDEFINED 		= 0;
	public static final byte JOIN_SOS_RESULT_SUCCESS 		= 1;
    public static final byte JOIN_SOS_RESULT_UNAUTHORIZED 	= 2;
    public static final byte JOIN_SOS_RESULT_NOTEXISTING 	= 3;
    
	private long mSOSCtxId = 0;
	/**
	 * Starts at JOIN_SOS_RESULT_UNDEFINED (0), so an unread response is neither a success nor any
	 * known failure.
	 */
	private byte mResult = JOIN_SOS_RESULT_UNDEFINED;
	
	//------------------------------------------------------------------------------------------------------
	// Constructors
	//------------------------------------------------------------------------------------------------------
	
	public MsgSOSJoinResp() {
		
		serviceId = Id.Service.SVC_SOS_MNGT;
		messageId = Id.Message.MSG_SOS_JOIN_RESP;
	}
			
	//------------------------------------------------------------------------------------------------------
	// AbsMsg quick access
	//------------------------------------------------------------------------------------------------------
	
	@Override
	public void dump() {
		
		VeldaLiaLog.v("    MsgSOSJoinResp :"); 
		VeldaLiaLog.v("    - SOS Context Id       : " + mSOSCtxId);
		
		switch (mResult) {
		
			case JOIN_SOS_RESULT_SUCCESS:		{VeldaLiaLog.v("    - Result               : JOIN_SOS_RESULT_SUCCESS");		break;}
			case JOIN_SOS_RESULT_UNAUTHORIZED:	{VeldaLiaLog.v("    - Result               : JOIN_SOS_RESULT_UNAUTHORIZED");	break;}
			case JOIN_SOS_RESULT_NOTEXISTING: 	{VeldaLiaLog.v("    - Result               : JOIN_SOS_RESULT_NOTEXISTING"); 	break;}	
			
			// UNDEFINED has no case of its own, so both 0 and any byte outside 1 to 3 reach this
			// branch and log "Unknown" at error level.
			default: {VeldaLiaLog.e("    - Result               : Unknown");}
		}
	}
	
	@Override
	public int length() {
		
		// SOS context id (8) + result (1)
		return 9;
	}
	
	//------------------------------------------------------------------------------------------------------
	// Getters and Setters
	//------------------------------------------------------------------------------------------------------
	
	public byte result() {
		
		return mResult;
	}
	
	public long sosCtxId() {
		
		return mSOSCtxId;
	}
		
	public void result(byte result) {
		
		mResult = result;
	}
	
	public void sosCtxId(long value) {
		
		mSOSCtxId = value;
	}
	
	@Override
	public void readBuffer(ByteBuffer buffer) {
		
		mSOSCtxId = buffer.getLong();
		// The result byte comes after the 8-byte id; swapping the two reads would take the result
		// from the first byte of the id.
		mResult = buffer.get();
	}
}
