/*
 * Encodes the crisis-service HTTP start request. The caller sets the action and item ids, both
 * context ids and a parameter string. writeBuffer writes them with the SOS id placed ahead of the
 * crisis id. toString builds the one-line form that dump logs. length counts 24 fixed bytes plus
 * the parameter string's own length.
 */
package com.veldalia.gtwinterface.messages.crisis;

import com.veldalia.gtwinterface.Id;
import com.veldalia.gtwinterface.attrs.AttrString;
import com.veldalia.gtwinterface.messages.AbsMsgReq;
import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;

public class MsgHttpStartReq extends AbsMsgReq {
	
	// Constants
	public static final byte CTX_UNDEFINED  = 0x00;

	// Members
	private int        mActionLocalId;
	private int        mItemId;
	private long       mCrisisCtxId;
	private long       mSosCtxId;
	private AttrString mParameters;
	
	// Accessors
	public long  crisisCtxId() {
		return mCrisisCtxId;
	}
	
	public void  crisisCtxId(long aValue) {
		mCrisisCtxId = aValue;
	}

	public long  sosCtxId() {
		return mSosCtxId;
	}
	
	public void  sosCtxId(long aValue) {
		mSosCtxId = aValue;
	}
	
	public int  actionLocalId() {
		return mActionLocalId;
	}
	
	public void  actionLocalId(int aValue) {
		mActionLocalId = aValue;
	}
	
	public int  itemId() {
		return mItemId;
	}
	
	public void  itemId(int aValue) {
		mItemId = aValue;
	}
	
	public String parameters() {
		return mParameters.string();
	}
	
	/**
	 * The text is stored into the existing AttrString, so the object made in the constructor is
	 * kept for the life of the message.
	 */
	public void  parameters(String aString) {
		mParameters.string(aString);
	}
	
	// Constructor
	public MsgHttpStartReq() {
		
		super();
		mActionLocalId      = 0;
		mItemId             = 0;
		mCrisisCtxId        = 0;
		mSosCtxId           = 0;
		mParameters         = new AttrString();
		serviceId           = Id.Service.SVC_CRISIS_MNGT;
		messageId           = Id.Message.MSG_CRISIS_HTTP_START_REQ;

	}

	@Override
	public String toString() {
		return "MsgHttpStartReq{"
				+ "mActionLocalId=" + mActionLocalId
				+ ", mCrisisCtxId=" + mCrisisCtxId
				+ ", mSosCtxId=" + mSosCtxId
				+ ", mItemId=" + mItemId
				+ ", mParamaters=\"" + mParameters.string() + "\""
				+ "}";
	}

	@Override
	public void dump() {
		
		VeldaLiaLog.v(this.toString());
	}

	@Override
	public int length() {
		
		// 24 bytes are two four-byte ints plus two eight-byte context ids, and the parameter
		// string adds its own length.
		return 24 + mParameters.length();
	}

	@Override
	public void writeBuffer(ByteBuffer lBuffer) {
		
		// Order is MANDATORY
		// mActionLocalId
		// mItemId
		// mSosCtxId
		// mCrisisCtxId
		// mParameters
		lBuffer.putInt(mActionLocalId);
		lBuffer.putInt(mItemId);
		// The SOS id goes out before the crisis id, whereas MsgInviteGroupReq writes the crisis id
		// first. MsgHttpStartResp reads the two ids back in this same SOS-then-crisis order.
		lBuffer.putLong(mSosCtxId);
		lBuffer.putLong(mCrisisCtxId);
		mParameters.writeBuffer(lBuffer);
	}
}
