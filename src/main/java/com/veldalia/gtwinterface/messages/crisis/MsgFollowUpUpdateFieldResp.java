/*
 * Decodes the reply to a follow-up field update. readBuffer takes a four-byte request id and then
 * a one-byte result code, five bytes in all. resultToString turns the seven known codes into their
 * constant names for dump.
 */
package com.veldalia.gtwinterface.messages.crisis;

import com.veldalia.gtwinterface.Id;
import com.veldalia.gtwinterface.messages.AbsMsgResp;
import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;

public class MsgFollowUpUpdateFieldResp extends AbsMsgResp {
	
	// Constants
	public static final byte FOLLOWUP_UPDATE_FIELD_RESULT_UNDEFINED     = 0x00;
	public static final byte FOLLOWUP_UPDATE_FIELD_RESULT_SUCCESS       = 0x01;
	public static final byte FOLLOWUP_UPDATE_FIELD_RESULT_UNAUTHORIZED  = 0x02;
	public static final byte FOLLOWUP_UPDATE_FIELD_RESULT_UNKNOWNCTX    = 0x03;
	public static final byte FOLLOWUP_UPDATE_FIELD_RESULT_BADSYNCHRO    = 0x04;
	public static final byte FOLLOWUP_UPDATE_FIELD_RESULT_DBERROR       = 0x05;
	public static final byte FOLLOWUP_UPDATE_FIELD_RESULT_DBUNAVAILABLE = 0x06;
	
	// Members
	private int  mRequestId;
	/**
	 * The result is kept as a raw byte rather than an enum, so any value received is stored
	 * unchanged and is interpreted only by resultToString.
	 */
	private byte mResult;
	
	// Constructor
	public MsgFollowUpUpdateFieldResp() {
		
		super();
		mRequestId = 0;
		mResult = 0;
		serviceId  = Id.Service.SVC_CRISIS_MNGT;
		messageId  = Id.Message.MSG_FOLLOWUP_UPDATE_FIELD_RESP;
	}
	
	// Accessors
	public int requestId() {
		return mRequestId;
	}
	
	public void  requestId(int aValue) {
		mRequestId = aValue;
	}
	
	public byte result() {
		return mResult;
	}
	
	public void  result(byte aValue) {
		mResult = aValue;
	}
	
	public String  resultToString() {
		
		// Codes 0x00 to 0x06 return their constant names, and any other byte, such as 0x07 or a
		// negative value, returns Unknown. Unlike the stop response, UNDEFINED has its own case
		// here.
		switch (mResult) {
		
            case FOLLOWUP_UPDATE_FIELD_RESULT_UNDEFINED     : return "FOLLOWUP_UPDATE_FIELD_RESULT_UNDEFINED";
            case FOLLOWUP_UPDATE_FIELD_RESULT_SUCCESS       : return "FOLLOWUP_UPDATE_FIELD_RESULT_SUCCESS";
            case FOLLOWUP_UPDATE_FIELD_RESULT_UNAUTHORIZED  : return "FOLLOWUP_UPDATE_FIELD_RESULT_UNAUTHORIZED";
            case FOLLOWUP_UPDATE_FIELD_RESULT_UNKNOWNCTX    : return "FOLLOWUP_UPDATE_FIELD_RESULT_UNKNOWNCTX";
            case FOLLOWUP_UPDATE_FIELD_RESULT_BADSYNCHRO    : return "FOLLOWUP_UPDATE_FIELD_RESULT_BADSYNCHRO";
            case FOLLOWUP_UPDATE_FIELD_RESULT_DBERROR       : return "FOLLOWUP_UPDATE_FIELD_RESULT_DBERROR";
            case FOLLOWUP_UPDATE_FIELD_RESULT_DBUNAVAILABLE : return "FOLLOWUP_UPDATE_FIELD_RESULT_DBUNAVAILABLE";
			
			default : return "Unknown";
		}
	}
	
	// Dump
	@Override
	public void dump() {
		
		VeldaLiaLog.v("    MsgFollowUpUpdateFieldResp :");
		VeldaLiaLog.v("    - Request Id     : " + mRequestId);
		VeldaLiaLog.v("    - Result\t\t  : " + this.resultToString());
	}
	
	// Must be overriden
	@Override
	public int length() {
		
		// Four bytes of request id plus one result byte.
		return 5;
	}

	// Must be overriden
	@Override
	public void readBuffer(ByteBuffer lBuffer) {
		
		// The int must be read before the result byte, the order in which the fields arrive.
		mRequestId = lBuffer.getInt();
		mResult = lBuffer.get();
	}
}
