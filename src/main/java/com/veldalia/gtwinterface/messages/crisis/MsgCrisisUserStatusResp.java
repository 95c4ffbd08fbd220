/*
 * Decodes the reply to a crisis user-status request. readBuffer takes the eight-byte context id,
 * then one result byte mapped through the nested enum, then hands the remaining fields to an
 * AttrList of per-user status attributes. length adds the list's own length to nine fixed bytes.
 * dump prints the count and one line per user, each line taken from dumpLine.
 */
package com.veldalia.gtwinterface.messages.crisis;

import com.veldalia.gtwinterface.Id;
import com.veldalia.gtwinterface.attrs.AttrCrisisUserStatus;
import com.veldalia.gtwinterface.attrs.AttrList;
import com.veldalia.gtwinterface.messages.AbsMsgResp;
import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;
import java.util.List;

public class MsgCrisisUserStatusResp extends AbsMsgResp {

	// Constants
	public static enum CrisisUserStatusResult {
		
		CRISIS_USER_STATUS_RESULT_UNDEFINED        ((byte) 0x00),
		CRISIS_USER_STATUS_RESULT_SUCCESS          ((byte) 0x01),
		CRISIS_USER_STATUS_RESULT_DBERROR          ((byte) 0x02),
		CRISIS_USER_STATUS_RESULT_DBUNAVAILABLE    ((byte) 0x03),
		CRISIS_USER_STATUS_RESULT_UNAVAILABLE      ((byte) 0x04),
		CRISIS_USER_STATUS_RESULT_UNAUTHORIZED     ((byte) 0x05),
		CRISIS_USER_STATUS_RESULT_UNKNOWN          ((byte) 100)
		
		;
		
		// Members
		private byte resultId;
		
		// Constructor
		private CrisisUserStatusResult(byte aResultId) {
			
			this.resultId = aResultId;
		}
		
		// Returns enum from code byte value
		public static CrisisUserStatusResult fromId(byte aId) {

			// This is a linear scan over every constant. Any byte that matches none, for example
			// 0x07, yields UNKNOWN, which is also the constant for the code 100.
			for (CrisisUserStatusResult type : CrisisUserStatusResult.values()) {

				if (type.resultId == aId) return type;
			}

			return CRISIS_USER_STATUS_RESULT_UNKNOWN;
		}
	}
	
	// Members
	private long                          mCrisisCtxId;
	private CrisisUserStatusResult        mResult;
	private AttrList<AttrCrisisUserStatus> mUsersStatus;
	
	// Accessors
	public long crisisCtxId() {
		
		return mCrisisCtxId;
	}

	public CrisisUserStatusResult result() {
		return mResult;
	}
	
	public List<AttrCrisisUserStatus> usersStatus() {
		return mUsersStatus.get();
	}
	
	// Constructor
	public MsgCrisisUserStatusResp() {
		
		super();
		mCrisisCtxId = 0;
		// The result starts as UNKNOWN rather than UNDEFINED, so a message that was never read
		// reports UNKNOWN.
		mResult = CrisisUserStatusResult.CRISIS_USER_STATUS_RESULT_UNKNOWN;
		mUsersStatus = new AttrList<AttrCrisisUserStatus>(AttrCrisisUserStatus.class);
		serviceId  = Id.Service.SVC_CRISIS_MNGT;
		messageId  = Id.Message.MSG_CRISIS_USER_STATUS_RESP;
	}

	// Dump
	@Override
	public void dump() {
		
		VeldaLiaLog.v("    MsgCrisisUserStatusResp :");
		VeldaLiaLog.v("    - Crisis Context Id  : " + mCrisisCtxId);
		VeldaLiaLog.v("    - Result             : " + mResult);
		VeldaLiaLog.v("    - Users Status       : " + this.usersStatus().size() + " users");
		if (this.usersStatus().isEmpty() == false) {
			
			for (AttrCrisisUserStatus loUserStatus : this.usersStatus()) {
				
				VeldaLiaLog.v("            - " + loUserStatus.dumpLine());
			}
		}
	}
	
	// Must be overriden
	@Override
	public int length() {

		// Nine fixed bytes (eight for the context id, one for the result) plus whatever the
		// attribute list reports for itself.
		return 9 + mUsersStatus.length();
	}

	// Must be overriden
	@Override
	public void readBuffer(ByteBuffer lBuffer) {
		
		mCrisisCtxId = lBuffer.getLong();
		// Here the context id precedes the result byte, which is the reverse of the stop
		// response's layout.
		mResult = CrisisUserStatusResult.fromId(lBuffer.get());
		// The list is decoded last, starting right after the nine fixed bytes.
		mUsersStatus.readBuffer(lBuffer);
	}
}
