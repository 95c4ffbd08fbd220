/*
 * Decodes the fixed 25-byte reply to a start-crisis-action request: a result byte, local id, item
 * id, SOS context id and crisis context id, read in that order. Unlike the other action replies,
 * it also has setters for most fields. result() returns the raw byte instead of an ActionResult,
 * and dump maps it only for the log.
 */
package com.veldalia.gtwinterface.messages.crisis;

import com.veldalia.gtwinterface.Id;
import com.veldalia.gtwinterface.messages.AbsMsgResp;
import com.veldalia.gtwinterface.messages.ActionResult;
import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;

public class MsgCrisisStartCrisisActionResp extends AbsMsgResp
{
	private byte mResult = 0;
	private int mLocalId = 0;
	private int mItemId = 0;
	private long mSosCtxId = 0;
	private long mCrisisCtxId = 0;
	
	public MsgCrisisStartCrisisActionResp()
	{
		super();
		
		this.serviceId = Id.Service.SVC_CRISIS_MNGT;
		this.messageId = Id.Message.MSG_CRISIS_START_CRISIS_ACTION_RESP;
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
		VeldaLiaLog.v("    MsgCrisisStartCrisisActionResp :");
		VeldaLiaLog.v("    - Result             : " + ActionResult.fromValue(mResult));
		VeldaLiaLog.v("    - Local ID  : " + mLocalId);
		VeldaLiaLog.v("    - Item Id            : " + mItemId);
		VeldaLiaLog.v("    - SOS Context Id     : " + mSosCtxId);
		VeldaLiaLog.v("    - Crisis Context Id  : " + mCrisisCtxId);		
	}


	public int itemId() 
	{
		return mItemId;
	}


	public void itemId(int mItemId) 
	{
		this.mItemId = mItemId;
	}


	@Override
	public int length() 
	{
		// 1 + 4 + 4 + 8 + 8 = 25, matching the reads in readBuffer.
		return 25; // fixed size
	}


	public int localId() 
	{
		return mLocalId;
	}


	public void localId(int mLocalId) 
	{
		this.mLocalId = mLocalId;
	}


	@Override
	public void readBuffer(ByteBuffer b) 
	{
		// The SOS context id is read before the crisis context id, the reverse of the order
		// MsgCrisisStartCrisisActionReq writes them.
		mResult = b.get();
		mLocalId = b.getInt();
		mItemId = b.getInt();
		mSosCtxId = b.getLong();
		mCrisisCtxId = b.getLong();
	}


	/**
	 * Returns the raw code; callers can pass it to ActionResult.fromValue as dump does.
	 */
	public byte result() 
	{
		return mResult;
	}


	public void result(byte mResult) 
	{
		this.mResult = mResult;
	}


	public long sosCtxId() 
	{
		return mSosCtxId;
	}


	public void sosCtxId(long mSosCtxId) 
	{
		this.mSosCtxId = mSosCtxId;
	}
	
	
}
