/*
 * Decodes the 13-byte reply to a crisis-start request: a crisis local id, a result code from the
 * START_CRISIS_RESULT constants and an event id, read in that order. result() returns the raw
 * code, while dump turns it into text. Setters for the result and event id let callers fill the
 * message as well as decode it.
 */
package com.veldalia.gtwinterface.messages.crisis;

import com.veldalia.gtwinterface.Id;
import com.veldalia.gtwinterface.messages.AbsMsgResp;
import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;

public class MsgCrisisStartResp extends AbsMsgResp
{
	/**
	 * These are the values of the one-byte result field. 0x00 has no case in dump and falls
	 * through to the Unknown branch.
	 */
	static public final byte START_CRISIS_RESULT_UNDEFINED =        0x00;
	static public final byte START_CRISIS_RESULT_SUCCESS =          0x01;
	static public final byte START_CRISIS_RESULT_UNAUTHORIZED =     0x02;
	static public final byte START_CRISIS_RESULT_ALREADYONGOING =   0x03;
	static public final byte START_CRISIS_RESULT_UNKNOWNGROUP =     0x04;
	static public final byte START_CRISIS_RESULT_UNKNOWNAREA =      0x05;
	static public final byte START_CRISIS_RESULT_DBERROR =     		0x06;
	static public final byte START_CRISIS_RESULT_DBUNAVAILABLE =    0x07;
	static public final byte START_CRISIS_RESULT_FILEERROR =    	0x08;
	
	private int mCrisisLocalId = 0;  // 32 bits
	private byte mResult = 0;  // 8 bits - START_CRISIS_RESULT_*
	private long mEventId = 0; // 64 bits
	
	
	
	public MsgCrisisStartResp() 
	{
		super();
		
		this.serviceId = Id.Service.SVC_CRISIS_MNGT;
		this.messageId = Id.Message.MSG_CRISIS_START_RESP;
	}
	
	public int crisisLocalId()
	{
		return this.mCrisisLocalId;
	}

	@Override
	public void dump() 
	{
		VeldaLiaLog.v("    MsgCrisisStartResp :");
		VeldaLiaLog.v("    - Crisis Local ID  : " + this.mCrisisLocalId);
		// Switching on the byte field works directly, because every constant fits in a byte.
		switch(this.mResult)
		{
		case START_CRISIS_RESULT_SUCCESS:
			VeldaLiaLog.v("    - Result           : Success");
			break;
		case START_CRISIS_RESULT_UNAUTHORIZED:
			VeldaLiaLog.v("    - Result           : Rejected - unauthorized");
			break;
		case START_CRISIS_RESULT_ALREADYONGOING:
			VeldaLiaLog.v("    - Result           : crisis already ongoing (raised by an other people ?)");
			break;
		case START_CRISIS_RESULT_UNKNOWNGROUP:
			VeldaLiaLog.v("    - Result           : Rejected - unknown Group");
			break;
		case START_CRISIS_RESULT_UNKNOWNAREA:
			VeldaLiaLog.v("    - Result           : Rejected - unknown Area");
			break;
		case START_CRISIS_RESULT_DBERROR:
			VeldaLiaLog.v("    - Result           : Rejected - Database error");
			break;
		case START_CRISIS_RESULT_DBUNAVAILABLE:
			VeldaLiaLog.v("    - Result           : Rejected - Database Unavailable");
			break;
		case START_CRISIS_RESULT_FILEERROR:
			VeldaLiaLog.v("    - Result           : Rejected - File error");
			break;
		default:
			// Logged at error level instead of verbose; reached for 0x00 (UNDEFINED), any value
			// above 0x08, or any negative byte.
			VeldaLiaLog.e("    - Result           : Unknown");
			break;
		}		
		VeldaLiaLog.v("    - Event Id         : " + this.mEventId);
	}

	public long eventId() 
	{
		return mEventId;
	}

	public void eventId(long mEventId) 
	{
		this.mEventId = mEventId;
	}

	@Override
	public int length() 
	{
		// 4 + 1 + 8 = 13 bytes.
		return 4 + 1 + 8; // crisis local id + result + EventId
	}

	@Override
	public void readBuffer(ByteBuffer b) 
	{
		// The local id comes first here, whereas the action replies start with the result byte.
		this.mCrisisLocalId = b.getInt();
		this.mResult  = b.get();
		this.mEventId = b.getLong();
	}

	public byte result() 
	{
		return mResult;
	}

	public void result(byte mResult) 
	{
		this.mResult = mResult;
	}

	

}
