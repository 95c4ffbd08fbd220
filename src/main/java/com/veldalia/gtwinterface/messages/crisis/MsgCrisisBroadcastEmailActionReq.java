/*
 * Builds the crisis-management request that broadcasts an e-mail. Setters fill the fixed numeric
 * fields and seven AttrWString texts, length() sizes the payload, and writeBuffer serializes it.
 * The fixed part is the date-time, the crisis context ID, the SOS context ID and the item ID. It
 * is followed by the subject, body, sender name and address, reply-to name and address, and tags.
 * length() and writeBuffer must list the same fields so that the declared size matches the bytes
 * written.
 */
package com.veldalia.gtwinterface.messages.crisis;

import com.veldalia.gtwinterface.Id;
import com.veldalia.gtwinterface.attrs.AttrWString;
import com.veldalia.gtwinterface.messages.AbsMsgReq;
import com.veldalia.utils.VeldaLiaAppContext;
import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;
import java.util.Date;

public class MsgCrisisBroadcastEmailActionReq extends AbsMsgReq {
	/**
	 * Kept as passed to dateTime. Only writeBuffer converts it, with
	 * convertTimeFromLinuxToWindows, while dump hands the raw value to Date.
	 */
	private long			mDateTime;
	private long			mCrisisCtxId;
	private long			mSosCtxId;
	private int			mItemId;
	private AttrWString	mSubject;
	private AttrWString	mBody;
	private AttrWString	mFromName;
	private AttrWString	mFromAddress;
	private AttrWString	mReplyToName;
	private AttrWString	mReplyToAddress;
	private AttrWString	mTags;

	/** Public constructor */
	public MsgCrisisBroadcastEmailActionReq() {
		serviceId = Id.Service.SVC_CRISIS_MNGT;
		messageId = Id.Message.MSG_CRISIS_BROADCAST_EMAIL_ACTION_REQ;
		mDateTime = 0L;
		mCrisisCtxId = 0L;
		mSosCtxId = 0L;
		mItemId = 0;
		// Each text starts as an empty AttrWString, so length(), dump and writeBuffer work even if
		// its setter is never called.
		mSubject = new AttrWString();
		mBody = new AttrWString();
		mFromName = new AttrWString();
		mFromAddress = new AttrWString();
		mReplyToName = new AttrWString();
		mReplyToAddress = new AttrWString();
		mTags = new AttrWString();
	}

	/**
	 * Stores the passed object itself, so later changes to that AttrWString show up in this
	 * message. A null argument makes length() and writeBuffer throw.
	 */
	public void body(AttrWString pMessageBody) {
		mBody = pMessageBody;
		return;
	}

	public void crisisCtxId(long pId) {
		mCrisisCtxId = pId;
		return;
	}

	public void dateTime(long pSeconds) {
		mDateTime = pSeconds;
		return;
	}

	/** @{inheritDoc} */
	@Override
	public void dump() {
		final Date d = new Date(mDateTime);
		VeldaLiaLog.v("    MsgCrisisBroadcastEmailActionReq :"); //$NON-NLS-1$
		VeldaLiaLog.v("    - DateTime      : " + mDateTime + "(" + d.toString() + ")"); //$NON-NLS-1$
		VeldaLiaLog.v("    - Crisis Context Id : " + mCrisisCtxId); //$NON-NLS-1$
		VeldaLiaLog.v("    - SOS Context Id    : " + mSosCtxId); //$NON-NLS-1$
		VeldaLiaLog.v("    - Item Id           : " + mItemId); //$NON-NLS-1$
		VeldaLiaLog.v("    - Subject           : " + mSubject.string()); //$NON-NLS-1$
		VeldaLiaLog.v("    - Body              : " + mBody.string()); //$NON-NLS-1$
		VeldaLiaLog.v("    - From              : " + mFromName.string() + " (" + mFromAddress.string() + ")");
		VeldaLiaLog.v("    - ReplyTo           : " + mReplyToName.string() + " (" + mReplyToAddress.string() + ")");
		VeldaLiaLog.v("    - Tags              : " + mTags.string()); //$NON-NLS-1$
	}

	public void fromAddress(AttrWString pValue) {
		mFromAddress = pValue;
		return;
	}

	public void fromName(AttrWString pValue) {
		mFromName = pValue;
		return;
	}

	public void itemId(int pId) {
		mItemId = pId;
		return;
	}

	/** @{inheritDoc} */
	@Override
	public int length() {
		// Size of Date Time (long 8 bytes) + 2 Ids (2 long --> 16 bytes) + Item Id (int 4 bytes)
		int result = 8 + 8 + 8 + 4;
		// Variable-size texts are added to the 28-byte fixed part. For example, with all seven
		// texts left empty the result is 28 plus seven times an empty AttrWString's length.
		result += mSubject.length();
		result += mBody.length();
		result += mFromName.length();
		result += mFromAddress.length();
		result += mReplyToName.length();
		result += mReplyToAddress.length();
		result += mTags.length();
		return result;
	}

	public void replyToAddress(AttrWString pValue) {
		mReplyToAddress = pValue;
		return;
	}

	public void replyToName(AttrWString pValue) {
		mReplyToName = pValue;
		return;
	}

	public void sosCtxId(long pId) {
		mSosCtxId = pId;
		return;
	}

	public void subject(AttrWString pValue) {
		mSubject = pValue;
		return;
	}

	public void tags(AttrWString pValue) {
		mTags = pValue;
		return;
	}

	/** @{inheritDoc} */
	@Override
	public void writeBuffer(ByteBuffer pBuffer) {
		// Field order must mirror length(): the converted time comes first, then the two context
		// IDs and the item ID, then the seven texts in declaration order.
		pBuffer.putLong(VeldaLiaAppContext.convertTimeFromLinuxToWindows(mDateTime));
		pBuffer.putLong(mCrisisCtxId);
		pBuffer.putLong(mSosCtxId);
		pBuffer.putInt(mItemId);
		mSubject.writeBuffer(pBuffer);
		mBody.writeBuffer(pBuffer);
		mFromName.writeBuffer(pBuffer);
		mFromAddress.writeBuffer(pBuffer);
		mReplyToName.writeBuffer(pBuffer);
		mReplyToAddress.writeBuffer(pBuffer);
		mTags.writeBuffer(pBuffer);
		return;
	}
}
