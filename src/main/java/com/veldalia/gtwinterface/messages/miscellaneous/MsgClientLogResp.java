/*
 * Decodes the answer to a client log request: a one-byte result code followed by a 4-byte local
 * id. readBuffer fills the two fields in that order, and dump logs them with the result turned
 * into text.
 */
package com.veldalia.gtwinterface.messages.miscellaneous;

import com.veldalia.gtwinterface.Id;
import com.veldalia.gtwinterface.messages.AbsMsgResp;
import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;

public class MsgClientLogResp extends AbsMsgResp {

	private static final byte CLIENT_LOG_RESULT_SUCCESS 			= 0;
	private static final byte CLIENT_LOG_RESULT_INTERNALERROR 	= 1;	

	/**
	 * Defaults to the internal-error code, so a response that was never read reports failure
	 * rather than success.
	 */
	private byte mResult = CLIENT_LOG_RESULT_INTERNALERROR;
	private int mLocalId = 0;	
	
	//------------------------------------------------------------------------------------------------------
	// Constructors
	//------------------------------------------------------------------------------------------------------
	
	public MsgClientLogResp() {
		serviceId = Id.Service.SVC_MISCELLANEOUS;		
		messageId = Id.Message.MSG_CLIENT_LOG_RESP;
	}
	
	//------------------------------------------------------------------------------------------------------
	// AbsMsg quick access
	//------------------------------------------------------------------------------------------------------
	
    @Override
    public void dump() {
    	VeldaLiaLog.v("Message MSG_CLIENT_LOG_RESP :");
    	
    	switch (mResult) {
    		case CLIENT_LOG_RESULT_SUCCESS				: VeldaLiaLog.v("- Result    : Success"); break;
    		case CLIENT_LOG_RESULT_INTERNALERROR		: VeldaLiaLog.v("- Result    : Rejected - Internal error"); break;
    		
    		// Any byte other than the two known codes lands here and is logged at error level; the
    		// local id is still logged after it.
    		default										: VeldaLiaLog.e("- Result    : Unknown");
    	} 
    	
		VeldaLiaLog.v("- Local Id  : " + mLocalId);    	
    }

    @Override
    public int length() {
		// result (1) + local id (4)
		return 5;
	}	
	    
	//------------------------------------------------------------------------------------------------------
	// Getters and Setters
	//------------------------------------------------------------------------------------------------------
	
	public int localId() {
		return mLocalId;
	}	

	public byte result() {
		return mResult;
	}
	
	public void localId(int value) {
		mLocalId = value;
	}
	
	public void result(byte value) {
		mResult = value;
	}	
	
	@Override
	public void readBuffer(ByteBuffer buffer) {

		// Reads exactly the 5 bytes that length reports, result first; if fewer bytes remain,
		// ByteBuffer throws BufferUnderflowException.
		mResult = buffer.get();
		mLocalId = buffer.getInt();		
	}
}
