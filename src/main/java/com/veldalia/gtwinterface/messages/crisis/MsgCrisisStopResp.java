/*
 * Decodes the gateway's reply to a crisis-stop request. The reply carries a one-byte result code
 * followed by the crisis context id, and readBuffer reads them in that order from a ByteBuffer.
 * The constructor tags the message with the crisis-management service and the stop-response
 * message id. length reports the fixed body size and dump logs the decoded fields.
 */
package com.veldalia.gtwinterface.messages.crisis;

import com.veldalia.gtwinterface.Id;
import com.veldalia.gtwinterface.messages.AbsMsgResp;
import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;

public class MsgCrisisStopResp extends AbsMsgResp {

	// Constants
	public static final byte STOP_CRISIS_RESULT_UNDEFINED       = 0x00;
	public static final byte STOP_CRISIS_RESULT_SUCCESS         = 0x01;
	public static final byte STOP_CRISIS_RESULT_UNAUTHORIZED    = 0x02;
	public static final byte STOP_CRISIS_RESULT_UNKNOWNCTX      = 0x03;
	public static final byte STOP_CRISIS_RESULT_ERROR           = 0x04;
	
	// Members
	private byte mResult;
	private long mCrisisCtxId;
	
	// Constructor
	public MsgCrisisStopResp() {
		
		super();
		mResult = 0;
		mCrisisCtxId = 0;
		serviceId  = Id.Service.SVC_CRISIS_MNGT;
		messageId  = Id.Message.MSG_CRISIS_STOP_RESP;
	}
	
	// Accessors
	public byte result() {
		return mResult;
	}
	
	public void  result(byte aValue) {
		mResult = aValue;
	}
	
	public long  crisisCtxId() {
		return mCrisisCtxId;
	}

	public void  crisisCtxId(long aValue) {
		mCrisisCtxId = aValue;
	}
	
	// Dump
	@Override
	public void dump() {
		
		VeldaLiaLog.v("    MsgCrisisStopResp :");
		// Only the four non-zero codes get a readable label. UNDEFINED (0x00) and any unlisted
		// byte fall to the default branch and are logged at error level as Unknown.
		switch (mResult) {
		
		case STOP_CRISIS_RESULT_SUCCESS       : VeldaLiaLog.v("    - Result      : Success"); break;
		case STOP_CRISIS_RESULT_UNAUTHORIZED  : VeldaLiaLog.v("    - Result      : Rejected - unauthorized"); break;
		case STOP_CRISIS_RESULT_UNKNOWNCTX    : VeldaLiaLog.v("    - Result      : Rejected - Unknown crisis context"); break;
		case STOP_CRISIS_RESULT_ERROR         : VeldaLiaLog.v("    - Result      : Rejected - Server Error"); break;
		default                               : VeldaLiaLog.e("    - Result      : Unknown"); break;
		}
		
		VeldaLiaLog.v("    - Crisis Context Id    : " + mCrisisCtxId);
	}
	
	// Must be overriden
	@Override
	public int length() {
		// The fixed body is one byte for the result plus eight for the long context id.
		return 9;
	}

	// Must be overriden
	@Override
	public void readBuffer(ByteBuffer lBuffer) {
		
		// The result byte comes first and the eight-byte context id second, matching the nine
		// bytes that length reports.
		mResult     = lBuffer.get();
		mCrisisCtxId = lBuffer.getLong();
	}
}
