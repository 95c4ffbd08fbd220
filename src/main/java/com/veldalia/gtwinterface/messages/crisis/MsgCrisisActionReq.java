package com.veldalia.gtwinterface.messages.crisis;

import com.veldalia.gtwinterface.Id;
import com.veldalia.gtwinterface.attrs.AttrWString;
import com.veldalia.gtwinterface.messages.AbsMsgReq;
import com.veldalia.utils.VeldaLiaAppContext;
import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;
import java.util.Date;

/**
 * Crisis-management request for an action on an item. The put order in writeBuffer is the wire
 * layout, and length() must count the same fields.
 */
public class MsgCrisisActionReq extends AbsMsgReq {
	private int			mActionLocalId;
	private long			mActionDateTime;
	private long			mCrisisCtxId;
	private long			mSOSCtxId;
	private int			mItemId;
	private int			mItemCurrentStateInc;
	private byte			mRequestedState;
	private AttrWString	mComment;

	/** Public constructor */
	public MsgCrisisActionReq() {
		serviceId = Id.Service.SVC_CRISIS_MNGT;
		messageId = Id.Message.MSG_CRISIS_ACTION_REQ;

		mActionLocalId = 0;
		mActionDateTime = 0L;
		mCrisisCtxId = 0L;
		mSOSCtxId = 0L;
		mItemId = 0;
		mItemCurrentStateInc = 0;
		mRequestedState = 0;
		mComment = new AttrWString();
	}

	/**
	 * Stored as given. Only writeBuffer converts it, through
	 * VeldaLiaAppContext.convertTimeFromLinuxToWindows.
	 */
	public void actionDateTime(long pSeconds) {
		mActionDateTime = pSeconds;
		return;
	}

	/**
	 * Set the action local ID
	 * 
	 * @param pId The action local ID.
	 */
	public void actionLocalId(int pId) {
		mActionLocalId = pId;
		return;
	}

	/**
	 * Get the comment
	 * 
	 * @return the comment
	 */
	public AttrWString comment() {
		return mComment;
	}

	/**
	 * Set the comment
	 * 
	 * @param pComment the comment
	 */
	public void comment(AttrWString pComment) {
		// Kept by reference, so later changes to pComment reach the sent message. A null comment
		// makes length(), dump() and writeBuffer fail.
		mComment = pComment;
		return;
	}

	/**
	 * Set the crisis ID
	 * 
	 * @param pId the crisis ID
	 */
	public void crisisCtxid(long pId) {
		mCrisisCtxId = pId;
		return;
	}

	/** @{inheritDoc} */
	@Override
	public void dump() {
		// The date shown is built from the stored value, not the converted one that is sent.
		Date d = new Date(mActionDateTime);
		VeldaLiaLog.v("    MsgCrisisActionReq     :"); //$NON-NLS-1$
		VeldaLiaLog.v("    Action Local Id        : " + mActionLocalId); //$NON-NLS-1$
		VeldaLiaLog.v("    Action Date Time       : " + mActionDateTime + " (" + d.toString() + ")"); //$NON-NLS-1$
		VeldaLiaLog.v("    Crisis Ctx Id          : " + mCrisisCtxId); //$NON-NLS-1$
		VeldaLiaLog.v("    SOS Ctx Id             : " + mSOSCtxId); //$NON-NLS-1$
		VeldaLiaLog.v("    Item Id                : " + mItemId); //$NON-NLS-1$
		VeldaLiaLog.v("    Item current state Inc : " + mItemCurrentStateInc); //$NON-NLS-1$
		VeldaLiaLog.v("    requested state        : " + mRequestedState); //$NON-NLS-1$
		VeldaLiaLog.v("    Comment                : " + mComment.string()); //$NON-NLS-1$
		return;
	}

	/**
	 * Set the item current state increment
	 * 
	 * @param pItemCurrentStateInc the increment
	 */
	public void itemCurrentStateInc(int pItemCurrentStateInc) {
		mItemCurrentStateInc = pItemCurrentStateInc;
		return;
	}

	/**
	 * Get the item ID
	 * 
	 * @return the item ID
	 */
	public int itemId() {
		return mItemId;
	}

	/**
	 * Set the item ID
	 * 
	 * @param pId the item ID
	 */
	public void itemId(int pId) {
		mItemId = pId;
		return;
	}

	/** @{inheritDoc} */
	@Override
	public int length() {
		// localId 4 + time 8 + crisis ID 8 + SOS ID 8 + item ID 4 + state increment 4 + requested
		// state 1 = 37 bytes, plus the comment's encoded length.
		return (4 + 8 + 8 + 8 + 4 + 4 + 1 + mComment.length());
	}

	/**
	 * Set the requested state
	 * 
	 * @param pValue the requested state
	 */
	public void requestedState(byte pValue) {
		mRequestedState = pValue;
		return;
	}

	/**
	 * Get the SOS context ID
	 * 
	 * @return the SOS context ID
	 */
	public long sosCtxId() {
		return mSOSCtxId;
	}

	/**
	 * Set the SOS context ID
	 * 
	 * @param pId the SOS context ID
	 */
	public void sosCtxId(long pId) {
		mSOSCtxId = pId;
		return;
	}

	/** @{inheritDoc} */
	@Override
	public void writeBuffer(ByteBuffer pBuffer) {
		// The order is fixed by the peer's decoding. Swapping any two puts shifts every later
		// field.
		pBuffer.putInt(mActionLocalId);
		// Only the time is converted before writing. Every other value goes out as stored.
		pBuffer.putLong(VeldaLiaAppContext.convertTimeFromLinuxToWindows(mActionDateTime));
		pBuffer.putLong(mCrisisCtxId);
		pBuffer.putLong(mSOSCtxId);
		pBuffer.putInt(mItemId);
		pBuffer.putInt(mItemCurrentStateInc);
		pBuffer.put(mRequestedState);
		mComment.writeBuffer(pBuffer);
		return;
	}
}
