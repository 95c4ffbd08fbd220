/*
 * Builds and encodes a fixed-size crisis-management request to start a crisis action. Callers fill
 * in the local, rule, item and context ids, a type (exercise or real event, per the
 * START_CRISIS_TYPE constants) and a timestamp. writeBuffer puts these in a fixed order whose size
 * length() reports. The timestamp is kept as passed, read as Date milliseconds in dump, and
 * converted through VeldaLiaAppContext only when written.
 */
package com.veldalia.gtwinterface.messages.crisis;

import com.veldalia.gtwinterface.Id;
import com.veldalia.gtwinterface.messages.AbsMsgReq;
import com.veldalia.utils.VeldaLiaAppContext;
import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;
import java.util.Date;

public class MsgCrisisStartCrisisActionReq extends AbsMsgReq
{
	/**
	 * These are byte constants, but the type field is an int written as 4 bytes; the switch in
	 * dump compares it against these values after widening.
	 */
	static public final byte START_CRISIS_TYPE_EXERCISE = 0x00;
	static public final byte START_CRISIS_TYPE_REAL_EVT = 0x01;
	
	private int mLocalId = 0;
	private long mDateTime = 0;  // 64 bits - DateTime
	private int mRuleId = 0;
	/**
	 * Written with putInt, so it takes 4 bytes on the wire; any value other than the two constants
	 * prints as Unknown in dump.
	 */
	private int mType = 0; 
	private long mSosCtxId = 0; // 64 bits - SosCtxId
	private long mCrisisCtxId = 0; // 64 bits - CrisisCtxId
	private int mItemId = 0;
	
	

	public MsgCrisisStartCrisisActionReq() 
	{
		super();
		this.serviceId = Id.Service.SVC_CRISIS_MNGT;
		this.messageId = Id.Message.MSG_CRISIS_START_CRISIS_ACTION_REQ;
	}

	
	public long crisisCtxId() {
		return mCrisisCtxId;
	}

	public void crisisCtxId(long mCrisisCtxId) {
		this.mCrisisCtxId = mCrisisCtxId;
	}

	public long dateTime() {
		return mDateTime;
	}

	public void dateTime(long mDateTime) {
		this.mDateTime = mDateTime;
	}

	@Override
	public void dump() 
	{
		Date aTmpDate = new Date(mDateTime);
		
		VeldaLiaLog.v("    MsgCrisisStartCrisisActionReq :");
	    VeldaLiaLog.v("    - Local Id      : " + mLocalId);
		VeldaLiaLog.v("    - DateTime      : " + mDateTime + "(" + aTmpDate.toString() + ")");
		VeldaLiaLog.v("    - RuleId        : " + mRuleId);
		switch(mType)
		{
		case START_CRISIS_TYPE_EXERCISE:
			VeldaLiaLog.v("    - Type          : EXERCISE");
			break;
		case START_CRISIS_TYPE_REAL_EVT:
			VeldaLiaLog.v("    - Type          : REAL EVENT");
			break;
		default:
			VeldaLiaLog.v("    - Type          : Unknown");
			break;
		}
	    VeldaLiaLog.v("    - Crisis Context Id : " + mCrisisCtxId);
		VeldaLiaLog.v("    - SOS Context Id    : " + mSosCtxId);
		VeldaLiaLog.v("    - Item Id           : " + mItemId);
			
	}

	public int itemId() {
		return mItemId;
	}

	public void itemId(int mItemId) {
		this.mItemId = mItemId;
	}

	@Override
	public int length() {
		// 4 localId + 8 dateTime + 4 ruleId + 4 type + 8 crisisCtxId + 8 sosCtxId + 4 itemId = 40
		// bytes.
		return 4 + 8 + 4 + 4 + 8 + 8 + 4;
	}

	public int localId() {
		return mLocalId;
	}

	public void localId(int mLocalId) {
		this.mLocalId = mLocalId;
	}

	public int ruleId() {
		return mRuleId;
	}

	public void ruleId(int mRuleId) {
		this.mRuleId = mRuleId;
	}

	public long sosCtxId() {
		return mSosCtxId;
	}

	public void sosCtxId(long mSosCtxId) {
		this.mSosCtxId = mSosCtxId;
	}

	public int type() {
		return mType;
	}

	public void type(int mType) {
		this.mType = mType;
	}

	@Override
	public void writeBuffer(ByteBuffer b) 
	{
		// Crisis context id is written before the SOS context id, while the replies read the SOS
		// id first; the receiver depends on this exact order.
		b.putInt(mLocalId);
		b.putLong(VeldaLiaAppContext.convertTimeFromLinuxToWindows(mDateTime));
		b.putInt(mRuleId);
		b.putInt(mType);
		b.putLong(mCrisisCtxId);
		b.putLong(mSosCtxId);
		b.putInt(mItemId);
	}
}
