/*
 * Decodes the crisis-management reply to an SMS broadcast, laid out like the e-mail broadcast
 * reply. It holds a result byte, the item ID, then the SOS and crisis context IDs. result()
 * converts the byte through ActionResult.fromValue.
 */
package com.veldalia.gtwinterface.messages.crisis;

import com.veldalia.gtwinterface.Id;
import com.veldalia.gtwinterface.messages.AbsMsgResp;
import com.veldalia.gtwinterface.messages.ActionResult;
import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;

public class MsgCrisisBroadcastSmsActionResp extends AbsMsgResp {
	private byte	mResult;
	private int	mItemId;
	private long	mSosCtxId;
	private long	mCrisisCtxId;

	/** Public constructor */
	public MsgCrisisBroadcastSmsActionResp() {
		this.serviceId = Id.Service.SVC_CRISIS_MNGT;
		this.messageId = Id.Message.MSG_CRISIS_BROADCAST_SMS_ACTION_RESP;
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
		VeldaLiaLog.v("    MsgCrisisBroadcastSmsActionResp :"); //$NON-NLS-1$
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
		// 21 bytes in total, 1 + 4 + 8 + 8, matching the four reads in readBuffer.
		return (1 + 4 + 8 + 8);
	}

	/** @{inheritDoc} */
	@Override
	public void readBuffer(ByteBuffer pBuffer) {
		// Reads sequentially from the current position. If fewer than 21 bytes remain, ByteBuffer
		// throws BufferUnderflowException.
		mResult = pBuffer.get();
		mItemId = pBuffer.getInt();
		mSosCtxId = pBuffer.getLong();
		mCrisisCtxId = pBuffer.getLong();
	}

	public ActionResult result() {
		// The raw byte is stored and mapped on each call, not during readBuffer.
		return ActionResult.fromValue(mResult);
	}

	public long sosCtxId() {
		return mSosCtxId;
	}
}
