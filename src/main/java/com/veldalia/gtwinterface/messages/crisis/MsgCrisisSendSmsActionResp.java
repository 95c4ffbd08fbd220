/*
 * Decodes the fixed 21-byte reply to an SMS action request. readBuffer fills the result, action id
 * and the two context ids in wire order, and the getters expose them; result() maps the raw byte
 * through ActionResult.fromValue. There are no setters, so values come only from decoding or stay
 * at their zero defaults.
 */
package com.veldalia.gtwinterface.messages.crisis;

import com.veldalia.gtwinterface.Id;
import com.veldalia.gtwinterface.messages.AbsMsgResp;
import com.veldalia.gtwinterface.messages.ActionResult;
import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;

public class MsgCrisisSendSmsActionResp extends AbsMsgResp
{
	private byte mResult = 0;
	private int mActionId = 0;
	private long mSosCtxId = 0;
	private long mCrisisCtxId = 0;
	
	

	public MsgCrisisSendSmsActionResp() {
		super();
		this.serviceId = Id.Service.SVC_CRISIS_MNGT;
		this.messageId = Id.Message.MSG_CRISIS_SEND_SMS_ACTION_RESP;
	}
	
	public int actionId() {
		return mActionId;
	}

	public long crisisCtxId() {
		return mCrisisCtxId;
	}

	@Override
	public void dump() {
		VeldaLiaLog.v("    MsgCrisisSendSmsActionResp :");
		VeldaLiaLog.v("    - Result             : " + ActionResult.fromValue(mResult));
		VeldaLiaLog.v("    - Action Id          : " + mActionId);
		VeldaLiaLog.v("    - SOS Context Id     : " + mSosCtxId);
		VeldaLiaLog.v("    - Crisis Context Id  : " + mCrisisCtxId);
	}

	@Override
	public int length() {
		// 1 + 4 + 8 + 8 = 21, the same bytes that readBuffer consumes.
		return 1 + 4 + 8 + 8; // result + actionId + SOS CtxId + crisis CtxId
	}

	@Override
	public void readBuffer(ByteBuffer b) {
		// One byte, one int, then two longs, with the SOS context id read before the crisis
		// context id.
		this.mResult = b.get();
		mActionId = b.getInt();
		mSosCtxId = b.getLong();
		mCrisisCtxId = b.getLong();
	}

	public ActionResult result() {
		return ActionResult.fromValue(mResult);
	}

	public long sosCtxId() {
		return mSosCtxId;
	}
}
