/*
 * Decodes the answer to an SOS register request: an 8-byte SOS context id, a 4-byte register
 * context id and a one-byte result code, 13 bytes as length states. readBuffer reads them in that
 * order. dump logs all three and names the result using the public constants, which use the same
 * values 0 to 3 as the join response.
 */
package com.veldalia.gtwinterface.messages.sos;

import com.veldalia.gtwinterface.Id;
import com.veldalia.gtwinterface.messages.AbsMsgResp;
import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;

public class MsgSOSRegisterResp extends AbsMsgResp {

	public static final byte REGISTER_SOS_RESULT_UNDEFINED 		= 0;
	public static final byte REGISTER_SOS_RESULT_SUCCESS 		= 1;
    public static final byte REGISTER_SOS_RESULT_UNAUTHORIZED 	= 2;
    public static final byte REGISTER_SOS_RESULT_NOTEXISTING 	= 3;
    
	private long mSOSCtxId 	  		= 0;
	/**
	 * Read between the context id and the result, so its 4 bytes decide where the result byte
	 * sits.
	 */
	private int mRegisterCtxId  	= 0;
	/**
	 * Defaults to REGISTER_SOS_RESULT_UNDEFINED until readBuffer or the setter runs.
	 */
	private byte mResult 	 		= REGISTER_SOS_RESULT_UNDEFINED;
	
	//------------------------------------------------------------------------------------------------------
	// Constructors
	//------------------------------------------------------------------------------------------------------
	
	public MsgSOSRegisterResp() {
		
		serviceId = Id.Service.SVC_SOS_MNGT;
		messageId = Id.Message.MSG_SOS_REGISTER_RESP;
	}
	
	//------------------------------------------------------------------------------------------------------
	// AbsMsg quick access
	//------------------------------------------------------------------------------------------------------
	
	@Override
	public void dump() {
		
		VeldaLiaLog.v("    MsgSOSRegisterResp :"); 
		VeldaLiaLog.v("    - SOS Context Id       : " + mSOSCtxId);
		VeldaLiaLog.v("    - Register Context Id  : " + mRegisterCtxId);
		
		switch (mResult) {
		
			case REGISTER_SOS_RESULT_SUCCESS:		{VeldaLiaLog.v("    - Result               : REGISTER_SOS_RESULT_SUCCESS");		break;}
			case REGISTER_SOS_RESULT_UNAUTHORIZED:	{VeldaLiaLog.v("    - Result               : REGISTER_SOS_RESULT_UNAUTHORIZED");	break;}
			case REGISTER_SOS_RESULT_NOTEXISTING: 	{VeldaLiaLog.v("    - Result               : REGISTER_SOS_RESULT_NOTEXISTING"); 	break;}	
			
			// Reached for 0 (undefined) as well as for any negative value or any value above 3,
			// logging "Unknown" at error level.
			default: {VeldaLiaLog.e("    - Result               : Unknown");}
		}
	}
	
	@Override
	public int length() {
		
		// SOS context id (8) + register context id (4) + result (1)
		return 13;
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
		
		// The result is the last byte, at offset 12, after the 8-byte and 4-byte ids.
		mSOSCtxId = buffer.getLong();
		mRegisterCtxId = buffer.getInt();		
		mResult = buffer.get();
	}
}
