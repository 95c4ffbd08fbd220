/*
 * Encodes a crisis-management stop request whose whole payload is one 8-byte crisis context id,
 * set through crisisCtxId before writeBuffer writes it.
 */
package com.veldalia.gtwinterface.messages.crisis;

import com.veldalia.gtwinterface.Id;
import com.veldalia.gtwinterface.messages.AbsMsgReq;
import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;

public class MsgCrisisStopReq extends AbsMsgReq
{
	private long mCrisisCtxId = 0; // 64 bits - CrisisCtxId
	
	public MsgCrisisStopReq()
	{
		super();
		
		this.serviceId = Id.Service.SVC_CRISIS_MNGT;
		this.messageId = Id.Message.MSG_CRISIS_STOP_REQ;
	}

	public long crisisCtxId() 
	{
		return mCrisisCtxId;
	}


	public void crisisCtxId(long mCrisisCtxId) 
	{
		this.mCrisisCtxId = mCrisisCtxId;
	}


	@Override
	public void dump() 
	{
		VeldaLiaLog.v("    MsgCrisisStopReq :");
		VeldaLiaLog.v("    - Crisis Context Id   : " + mCrisisCtxId);		
	}

	@Override
	public int length() 
	{
		// Only the 8-byte context id; it must stay equal to the single putLong in writeBuffer.
		return 8;
	}


	@Override
	public void writeBuffer(ByteBuffer b) 
	{
		b.putLong(mCrisisCtxId);
	}	
	
}
