/*
 * Builds the crisis-management request that broadcasts an SMS. It has a fixed 28-byte header of
 * date-time, crisis and SOS context IDs and item ID, followed by the sender, body and tags texts.
 * Unlike the e-mail broadcast request, the text setters take plain Strings and write them into
 * AttrWString objects owned by this message.
 */
package com.veldalia.gtwinterface.messages.crisis;

import com.veldalia.gtwinterface.Id;
import com.veldalia.gtwinterface.attrs.AttrWString;
import com.veldalia.gtwinterface.messages.AbsMsgReq;
import com.veldalia.utils.VeldaLiaAppContext;
import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;
import java.util.Date;

public class MsgCrisisBroadcastSmsActionReq extends AbsMsgReq {
	/**
	 * Stored unconverted. writeBuffer converts it with convertTimeFromLinuxToWindows, while dump
	 * shows the raw value.
	 */
	private long			mDateTime;
	private long			mCrisisCtxId;
	private long			mSosCtxId;
	private int			mItemId;
	private AttrWString	mSender;
	private AttrWString	mBody;
	private AttrWString	mTags;

	/** Public constructor */
	public MsgCrisisBroadcastSmsActionReq() {
		this.serviceId = Id.Service.SVC_CRISIS_MNGT;
		this.messageId = Id.Message.MSG_CRISIS_BROADCAST_SMS_ACTION_REQ;
		mDateTime = 0L;
		mCrisisCtxId = 0L;
		mSosCtxId = 0L;
		mItemId = 0;
		// Each text object is created once here and afterwards only updated through string(), so
		// these fields are never null.
		mSender = new AttrWString();
		mBody = new AttrWString();
		mTags = new AttrWString();
	}

	/**
	 * Changes the text inside the existing AttrWString instead of replacing the object.
	 */
	public void body(String pString) {
		mBody.string(pString);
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
		VeldaLiaLog.v("    MsgCrisisBroadcastSmsActionReq :"); //$NON-NLS-1$
		VeldaLiaLog.v("    - DateTime          : " + mDateTime + "(" + d.toString() + ")"); //$NON-NLS-1$
		VeldaLiaLog.v("    - Crisis Context Id : " + mCrisisCtxId); //$NON-NLS-1$
		VeldaLiaLog.v("    - SOS Context Id    : " + mSosCtxId); //$NON-NLS-1$
		VeldaLiaLog.v("    - Item Id           : " + mItemId); //$NON-NLS-1$
		VeldaLiaLog.v("    - Sender            : " + mSender.string()); //$NON-NLS-1$
		VeldaLiaLog.v("    - Body              : " + mBody.string()); //$NON-NLS-1$
		VeldaLiaLog.v("    - Tags              : " + mTags.string()); //$NON-NLS-1$
	}

	public void itemId(int pId) {
		mItemId = pId;
		return;
	}

	/** @{inheritDoc} */
	@Override
	public int length() {
		// Size of Date Time (long 8 bytes) + 2 Ids (2 longs --> 16 bytes) + Item Id (int 4 bytes)
		int result = 8 + 8 + 8 + 4;
		// Adds each text's own length() to the 28 fixed bytes, in the same order that writeBuffer
		// writes them.
		result += mSender.length();
		result += mBody.length();
		result += mTags.length();
		return result;
	}

	public void sender(String pValue) {
		mSender.string(pValue);
		return;
	}

	public void sosCtxId(long pId) {
		mSosCtxId = pId;
		return;
	}

	public void tags(String pValue) {
		mTags.string(pValue);
		return;
	}

	/** @{inheritDoc} */
	@Override
	public void writeBuffer(ByteBuffer pBuffer) {
		// The header fields go out first, 8+8+8+4 bytes, followed by the three texts in the order
		// sender, body, tags.
		pBuffer.putLong(VeldaLiaAppContext.convertTimeFromLinuxToWindows(mDateTime));
		pBuffer.putLong(mCrisisCtxId);
		pBuffer.putLong(mSosCtxId);
		pBuffer.putInt(mItemId);
		mSender.writeBuffer(pBuffer);
		mBody.writeBuffer(pBuffer);
		mTags.writeBuffer(pBuffer);
		return;
	}
}
