/*
 * Decodes the reply to an HTTP start request. readBuffer reads a result byte, the action and item
 * ids, then the SOS and crisis context ids. The raw result byte is stored as received and is
 * converted to an ActionResult each time result() or toString() runs.
 */
package com.veldalia.gtwinterface.messages.crisis;

import com.veldalia.gtwinterface.Id;
import com.veldalia.gtwinterface.messages.AbsMsgResp;
import com.veldalia.gtwinterface.messages.ActionResult;
import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;

public class MsgHttpStartResp extends AbsMsgResp {
	
	// Members
	private byte mResult;
	private int  mActionLocalId;
	private int  mItemId;
	private long mCrisisCtxId;
	private long mSosCtxId;
	
	// Constructor
	public MsgHttpStartResp() {
		
		super();
		mResult = 0;
		mActionLocalId = 0;
		mItemId = 0;
		mCrisisCtxId = 0;
		mSosCtxId = 0;
		serviceId  = Id.Service.SVC_CRISIS_MNGT;
		messageId  = Id.Message.MSG_CRISIS_HTTP_START_RESP;
	}
	
	public ActionResult result() {
		// The conversion happens on every call, so the stored byte is never altered by reading it.
		return ActionResult.fromValue(mResult);
	}

	public void result(final byte mResult) {
		this.mResult = mResult;
	}

	public long crisisCtxId() {
		return mCrisisCtxId;
	}
	
	public void crisisCtxId(long crisisCtxId) {
		this.mCrisisCtxId = crisisCtxId;
	}

	public long sosCtxId() {
		return mSosCtxId;
	}
	
	public void sosCtxId(long sosCtxId) {
		this.mSosCtxId = sosCtxId;
	}

	public int itemId() {
		return mItemId;
	}
	
	public void  itemId(int aValue) {
		mItemId = aValue;
	}

	@Override
	public String toString() {
		return "MsgInviteGroupResp{"
				+ "mResult=" + ActionResult.fromValue(mResult)
				+ ", mCrisisCtxId=" + mCrisisCtxId
				+ ", mSosCtxId=" + mSosCtxId
				+ ", mActionLocalId=" + mActionLocalId
				+ ", mItemId=" + mItemId
				+ '}';
	}
	
	@Override
	public void dump() {
		
		VeldaLiaLog.v(toString());
	}

	@Override
	public int length() {
		
		// 1 + 4 + 4 + 8 + 8 = 25, one byte for the result and the rest for the four numeric
		// fields.
		return 25;
	}

	// Must be overridden
	@Override
	public void readBuffer(ByteBuffer lBuffer) {
		
		mResult = lBuffer.get();
		mActionLocalId = lBuffer.getInt();
		mItemId = lBuffer.getInt();
		// The SOS id is read before the crisis id, mirroring the order MsgHttpStartReq writes
		// them.
		mSosCtxId = lBuffer.getLong();
		mCrisisCtxId = lBuffer.getLong();
	}

}
