/*
 * Decodes the crisis-management reply to an e-mail broadcast. readBuffer fills a result byte, the
 * item ID, and the SOS and crisis context IDs, and the getters expose them. result() maps the raw
 * byte through ActionResult.fromValue.
 */
package com.veldalia.gtwinterface.messages.crisis;

import com.veldalia.gtwinterface.Id;
import com.veldalia.gtwinterface.messages.AbsMsgResp;
import com.veldalia.gtwinterface.messages.ActionResult;
import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;

public class MsgCrisisBroadcastEmailActionResp extends AbsMsgResp {
	private byte	mResult;
	private int	mItemId;
	private long	mSosCtxId;
	private long	mCrisisCtxId;

	/** Public constructor */
	public MsgCrisisBroadcastEmailActionResp() {
		this.serviceId = Id.Service.SVC_CRISIS_MNGT;
		this.messageId = Id.Message.MSG_CRISIS_BROADCAST_EMAIL_ACTION_RESP;
		mResult = 0;
		mItemId = 0;
		mSosCtxId = 0L;
		mCrisisCtxId = 0L;
	}

	public long crisisCtxId() {
		return mCrisisCtxId;
	}

	/** @{inheritDoc} */
	@Override
	public void dump() {
		VeldaLiaLog.v("    MsgCrisisBroadcastEmailActionResp :"); //$NON-NLS-1$
		VeldaLiaLog.v("    - Result           : " + ActionResult.fromValue(mResult)); //$NON-NLS-1$
		VeldaLiaLog.v("    - Item Id            : " + mItemId); //$NON-NLS-1$
		VeldaLiaLog.v("    - SOS Context Id     : " + mSosCtxId); //$NON-NLS-1$
		VeldaLiaLog.v("    - Crisis Context Id  : " + mCrisisCtxId); //$NON-NLS-1$
	}

	public int itemId() {
		return mItemId;
	}

	/** @{inheritDoc} */
	@Override
	public int length() {
		// Fixed at 21 bytes: 1 for the result, 4 for the item ID, 8 for the SOS context and 8 for
		// the crisis context. These are the same amounts readBuffer consumes.
		return (1 + 4 + 8 + 8);
	}

	/** @{inheritDoc} */
	@Override
	public void readBuffer(ByteBuffer pBuffer) {
		// Reads the fields in wire order. If fewer than 21 bytes remain, ByteBuffer throws
		// BufferUnderflowException.
		mResult = pBuffer.get();
		mItemId = pBuffer.getInt();
		mSosCtxId = pBuffer.getLong();
		mCrisisCtxId = pBuffer.getLong();
	}

	/**
	 * The raw byte is stored and mapped on each call, not during readBuffer.
	 */
	public ActionResult result() {
		return ActionResult.fromValue(mResult);
	}

	public long sosCtxId() {
		return mSosCtxId;
	}
}
