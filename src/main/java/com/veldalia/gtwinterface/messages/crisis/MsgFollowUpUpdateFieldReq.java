/*
 * Encodes a request to change one field of a follow-up report. The caller fills the request id,
 * the timestamp, both context ids, the field id, a revision number and the new wide-string value
 * through accessors. writeBuffer then serializes these fields in a fixed order. The timestamp
 * stays in Linux form and is converted to Windows time only as it is written. length must agree
 * with writeBuffer byte for byte.
 */
package com.veldalia.gtwinterface.messages.crisis;

import com.veldalia.gtwinterface.Id;
import com.veldalia.gtwinterface.attrs.AttrString;
import com.veldalia.gtwinterface.attrs.AttrWString;
import com.veldalia.gtwinterface.messages.AbsMsgReq;
import com.veldalia.utils.VeldaLiaAppContext;
import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;
import java.util.Date;

public class MsgFollowUpUpdateFieldReq extends AbsMsgReq {

	// Members
	private int        mRequestId;
	private long       mRequestDateTime;
	private long       mCrisisCtxId;
	private long       mSosCtxId;
	private AttrString  mFieldId;
	private int        mFieldRevision;
	private AttrWString mFieldNewValue;
	
	// Constructor
	public MsgFollowUpUpdateFieldReq() {
		
		super();
		mRequestId          = 0;
		mRequestDateTime    = 0;
		mCrisisCtxId = 0;
		mSosCtxId = 0;
		// Both string attributes exist from construction, so dump, length and writeBuffer work
		// even if no setter is called. The setters replace these objects by reference rather than
		// copying into them.
		mFieldId            = new AttrString();
		mFieldRevision      = 0;
		mFieldNewValue      = new AttrWString();
		serviceId           = Id.Service.SVC_CRISIS_MNGT;
		messageId           = Id.Message.MSG_FOLLOWUP_UPDATE_FIELD_REQ;
	}
	
	// Accessors
	public int  requestId() {
		return mRequestId;
	}
	
	public void requestId(int aValue) {
		mRequestId = aValue;
	}
	
	public long requestDateTime() {
		return mRequestDateTime;
	}

	public void requestDateTime(long aValue) {
		mRequestDateTime = aValue;
	}
	
	public long crisisCtxId() {
		return mCrisisCtxId;
	}

	public void  crisisCtxId(long aValue) {
		mCrisisCtxId = aValue;
	}
	
	public long sosCtxId() {
		return mSosCtxId;
	}

	public void sosCtxId(long aValue) {
		mSosCtxId = aValue;
	}

	public AttrString fieldId() {
		return mFieldId;
	}
	
	public void  fieldId(AttrString aValue) {
		mFieldId = aValue;
	}
	
	public int   fieldRevision() {
		return mFieldRevision;
	}
	
	public void  fieldRevision(int aValue) {
		mFieldRevision = aValue;
	}
	
	public AttrWString fieldNewValue() {
		return mFieldNewValue;
	}
	
	public void  fieldNewValue(AttrWString aValue) {
		mFieldNewValue = aValue;
	}
	
	// Dump
	@Override
	public void dump() {
		
		// Date(long) takes milliseconds since the Unix epoch, so the readable form only makes
		// sense if the stored time uses that unit.
		Date date = new Date(mRequestDateTime);

		VeldaLiaLog.v("    MsgFollowUpUpdateFieldReq :");
		VeldaLiaLog.v("    - Request Id        : " + mRequestId);
		VeldaLiaLog.v("    - Request DateTime  : " + mRequestDateTime + "(" + date.toString() + ")");
		VeldaLiaLog.v("    - Crisis ctx Id     : " + mCrisisCtxId);
		VeldaLiaLog.v("    - SOS ctx Id        : " + mSosCtxId);
		VeldaLiaLog.v("    - Field Id          : " + mFieldId.string());
		VeldaLiaLog.v("    - Field revision    : " + mFieldRevision);
		VeldaLiaLog.v("    - Field new value   : " + mFieldNewValue.string());
	}
	
	// Must be overriden
	@Override
	public int length() {
		
		// The 28 bytes are 4 for the request id, 8 for the timestamp and 8 for each context id.
		// The separate 4 is the revision int, written between the two strings. For example,
		// strings of 10 and 20 bytes give 28 + 10 + 4 + 20 = 62.
		return 28 + mFieldId.length() + 4 + mFieldNewValue.length();
	}

	// Must be overriden
	@Override
	public void writeBuffer(ByteBuffer lBuffer) {
		
		// Order is MANDATORY
		// mRequestId
		// mRequestDateTime (converted to Windows time)
		// mCrisisCtxId
		// mSosCtxId
		// mFieldId
		// mFieldRevision
		// mFieldNewValue
		lBuffer.putInt(mRequestId);
		// Only the outgoing copy is converted and the field keeps its Linux value, so calling
		// writeBuffer twice writes the same number.
		lBuffer.putLong(VeldaLiaAppContext.convertTimeFromLinuxToWindows(mRequestDateTime));
		lBuffer.putLong(mCrisisCtxId);
		lBuffer.putLong(mSosCtxId);
		// Each string attribute writes itself. It must write exactly the bytes its length()
		// reports, or the total from length() will not match the buffer.
		mFieldId.writeBuffer(lBuffer);
		lBuffer.putInt(mFieldRevision);
		mFieldNewValue.writeBuffer(lBuffer);
	}
}
