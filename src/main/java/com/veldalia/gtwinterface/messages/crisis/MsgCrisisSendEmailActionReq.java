package com.veldalia.gtwinterface.messages.crisis;

import com.veldalia.gtwinterface.Id;
import com.veldalia.gtwinterface.attrs.AttrContact;
import com.veldalia.gtwinterface.attrs.AttrGuest;
import com.veldalia.gtwinterface.attrs.AttrList;
import com.veldalia.gtwinterface.attrs.AttrWString;
import com.veldalia.gtwinterface.messages.AbsMsgReq;
import com.veldalia.utils.VeldaLiaAppContext;
import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;
import java.util.Date;
import java.util.List;

/**
 * Request to send an email to listed contacts and guests. A 32-byte header precedes the recipient
 * list, subject, body and guest list.
 */
public class MsgCrisisSendEmailActionReq extends AbsMsgReq {
	private int							mLocalId;
	private long							mDateTime;
	private long							mSosCtxId;
	private long							mCrisisCtxId;
	private int							mItemId;
	private AttrList<AttrContact>	mRecipients;
	private AttrWString				mSubject;
	private AttrWString				mBody;
	/**
	 * A raw AttrList. The constructor creates it for AttrGuest, and guests() and dump() rely on
	 * that.
	 */
	private AttrList					mGuests;

	/** Public constructor */
	public MsgCrisisSendEmailActionReq() {
		serviceId = Id.Service.SVC_CRISIS_MNGT;
		messageId = Id.Message.MSG_CRISIS_SEND_EMAIL_ACTION_REQ;
		mLocalId = 0;
		mDateTime = 0L;
		mSosCtxId = 0L;
		mCrisisCtxId = 0L;
		mItemId = 0;
		mRecipients = new AttrList<AttrContact>(AttrContact.class);
		mSubject = new AttrWString();
		mBody = new AttrWString();
		// Elements must be AttrGuest, because dump iterates guests() as AttrGuest and other types
		// would fail there.
		mGuests = new AttrList<AttrGuest>(AttrGuest.class);
	}

	public AttrWString body() {
		return mBody;
	}

	/**
	 * Kept by reference. A null body makes length(), dump() and writeBuffer fail.
	 */
	public void body(AttrWString pBody) {
		mBody = pBody;
		return;
	}

	/**
	 * Return the Crisis Context Id.
	 * 
	 * @return the Crisis Context Id
	 */
	public long crisisCtxId() {
		return mCrisisCtxId;
	}

	/**
	 * Set the Crisis Context Id.
	 * 
	 * @param crisisCtxId the Crisis Context Id
	 */
	public void crisisCtxId(long crisisCtxId) {
		this.mCrisisCtxId = crisisCtxId;
		return;
	}

	/**
	 * Return the date and time of the action.
	 * 
	 * @return the date and time of the action
	 */
	public long dateTime() {
		return mDateTime;
	}

	/**
	 * Set the date and time of the action.
	 * 
	 * @param dateTime the date and time of the action
	 */
	public void dateTime(long dateTime) {
		this.mDateTime = dateTime;
		return;
	}

	/** @{inheritDoc} */
	@Override
	public void dump() {
		Date d = new Date(mDateTime);
		VeldaLiaLog.v("    MsgCrisisSendEmailActionReq :"); //$NON-NLS-1$
		VeldaLiaLog.v("    - Local Id      : " + mLocalId); //$NON-NLS-1$
		VeldaLiaLog.v("    - DateTime      : " + mDateTime + "(" + d.toString() + ")"); //$NON-NLS-1$
		VeldaLiaLog.v("    - Crisis Context Id : " + mCrisisCtxId); //$NON-NLS-1$
		VeldaLiaLog.v("    - SOS Context Id    : " + mSosCtxId); //$NON-NLS-1$
		VeldaLiaLog.v("    - Item Id           : " + mItemId); //$NON-NLS-1$
		VeldaLiaLog.v("    - Recipients        : " + recipients().size() + " recipients"); //$NON-NLS-1$
		if (!recipients().isEmpty()) {
			for (AttrContact ct : recipients()) {
				VeldaLiaLog.v("            - " + ct.dumpLine()); //$NON-NLS-1$
			}
		}
		VeldaLiaLog.v("    - Subject           : " + mSubject.string()); //$NON-NLS-1$
		VeldaLiaLog.v("    - Body              : " + mBody.string()); //$NON-NLS-1$
		VeldaLiaLog.v("    - Guests            : " + guests().size() + " guests"); //$NON-NLS-1$
		if (!guests().isEmpty()) {
			for (AttrGuest ag : guests()) {
				VeldaLiaLog.v("            - " + ag.dumpLine());
			}
		}
		return;
	}

	public List<AttrGuest> guests() {
		// Unchecked cast, which holds only while the list contains nothing but AttrGuest entries.
		return ((List<AttrGuest>) mGuests.get());
	}

	public void guests(List<AttrGuest> pGuests) {
		mGuests.set(pGuests);
		return;
	}

	public int itemId() {
		return mItemId;
	}

	public void itemId(int pId) {
		mItemId = pId;
		return;
	}

	/** @{inheritDoc} */
	@Override
	public int length() {
		// 4 + 8 + 8 + 8 + 4 = 32 fixed bytes, plus the encoded sizes of both lists and both
		// strings.
		return (4 + 8 + 8 + 8 + 4 + mRecipients.length() + mSubject.length() + mBody.length() + mGuests.length());
	}

	/**
	 * Return the Local Id.
	 * 
	 * @return the Local Id
	 */
	public int localId() {
		return mLocalId;
	}

	/**
	 * Set the Local Id.
	 * 
	 * @param localId the Local Id
	 */
	public void localId(int localId) {
		this.mLocalId = localId;
		return;
	}

	public List<AttrContact> recipients() {
		// Unchecked cast of the list held by mRecipients, which the constructor creates for
		// AttrContact.
		return ((List<AttrContact>) mRecipients.get());
	}

	public void recipients(List<AttrContact> pRecipients) {
		mRecipients.set(pRecipients);
		return;
	}

	public long sosCtxId() {
		return mSosCtxId;
	}

	public void sosCtxId(long pSosCtxId) {
		mSosCtxId = pSosCtxId;
		return;
	}

	public void subject(AttrWString pSubject) {
		mSubject = pSubject;
		return;
	}

	/** @{inheritDoc} */
	@Override
	public void writeBuffer(ByteBuffer pBuffer) {
		// The local ID leads, and the crisis ID precedes the SOS ID. Recipients, subject, body and
		// guests follow in that order.
		pBuffer.putInt(mLocalId);
		pBuffer.putLong(VeldaLiaAppContext.convertTimeFromLinuxToWindows(mDateTime));
		pBuffer.putLong(mCrisisCtxId);
		pBuffer.putLong(mSosCtxId);
		pBuffer.putInt(mItemId);
		mRecipients.writeBuffer(pBuffer);
		mSubject.writeBuffer(pBuffer);
		mBody.writeBuffer(pBuffer);
		mGuests.writeBuffer(pBuffer);
	}
}
