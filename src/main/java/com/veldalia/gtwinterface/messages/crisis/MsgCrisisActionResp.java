package com.veldalia.gtwinterface.messages.crisis;

import com.veldalia.gtwinterface.Id;
import com.veldalia.gtwinterface.messages.AbsMsgResp;
import com.veldalia.gtwinterface.messages.ActionResult;
import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;

/**
 * Crisis action response. It carries the request's action local ID, a result byte and an event ID.
 */
public class MsgCrisisActionResp extends AbsMsgResp {
	private int	mActionLocalId;
	private byte	mResult;
	private long	mEventId;

	/** Public constructor */
	public MsgCrisisActionResp() {
		this.serviceId = Id.Service.SVC_CRISIS_MNGT;
		this.messageId = Id.Message.MSG_CRISIS_ACTION_RESP;
		mActionLocalId = 0;
		mResult = 0;
		mEventId = 0L;
	}

	/**
	 * Get the action ID.
	 * 
	 * @return the action ID
	 */
	public int actionLocalId() {
		return mActionLocalId;
	}

	/** @{inheritDoc} */
	@Override
	public void dump() {
		VeldaLiaLog.v("MsgCrisisActionResp :"); //$NON-NLS-1$
		VeldaLiaLog.v("- Action Local Id : " + mActionLocalId); //$NON-NLS-1$
		VeldaLiaLog.v("- Result : " + ActionResult.fromValue(mResult)); //$NON-NLS-1$
		VeldaLiaLog.v("- Event Id : " + mEventId); //$NON-NLS-1$
	}

	/**
	 * Get the event ID.
	 * 
	 * @return the event ID
	 */
	public long eventId() {
		return mEventId;
	}

	/**
	 * Set the event ID
	 * 
	 * @param pEventId the event ID
	 */
	public void eventId(long pEventId) {
		mEventId = pEventId;
	}

	/** @{inheritDoc} */
	@Override
	public int length() {
		// A fixed 13 bytes: action local ID 4 + result 1 + event ID 8.
		return (4 + 1 + 8);
	}

	/** @{inheritDoc} */
	@Override
	public void readBuffer(ByteBuffer pBuffer) {
		// The read order must mirror the sender's layout. One misplaced read corrupts every field
		// after it.
		mActionLocalId = pBuffer.getInt();
		mResult = pBuffer.get();
		mEventId = pBuffer.getLong();
	}

	public ActionResult result() {
		// The raw byte is kept and decoded on each call, so an unlisted value is still stored as
		// received.
		return ActionResult.fromValue(mResult);
	}

	/**
	 * Set the result.
	 * 
	 * @param pResult the result
	 */
	public void result(byte pResult) {
		mResult = pResult;
		return;
	}
}
