/*
 * Encodes a transmission-on request. The caller sets a context id, channel id, type and two
 * timestamps, and writeBuffer writes 8 + 4 + 1 + 8 + 8 = 29 bytes, the count length returns. Both
 * timestamps are stored as given and passed through
 * VeldaLiaAppContext.convertTimeFromLinuxToWindows only at write time, so the fields and dump show
 * the unconverted values.
 */
package com.veldalia.gtwinterface.messages.call;

import com.veldalia.gtwinterface.Id;
import com.veldalia.gtwinterface.messages.AbsMsgReq;
import com.veldalia.utils.VeldaLiaAppContext;
import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;
import java.util.Date;

public class MsgTxOnReq2 extends AbsMsgReq {
	
	
	private long mContextId = 0;
	
	private int  mChannelId = 0;
	
	private byte mType = 0;
	
	private long mDateTime = 0; // Linux time (msec)
	
	private long mValidityDateTime = 0; // Linux time (msec)
	
	
	public MsgTxOnReq2() {
		
		serviceId   = Id.Service.SVC_CALL_MNGT;
		messageId = Id.Message.MSG_TX_ON_REQ2; 
	}
	
	public void channelId(int channelId) {
		mChannelId = channelId;
	}
	
	public void contextId(long contextId) {
		mContextId = contextId;
	}
	
	public void dateTime(long dateTime ) {
		mDateTime = dateTime;
	}
	
	@Override
	public void dump() {
		VeldaLiaLog.v( "    MsgTxOnReq2 :");
		VeldaLiaLog.v( "     - Context Id : " + mContextId);
		VeldaLiaLog.v( "     - Channel Id : " + mChannelId);
		VeldaLiaLog.v( "     - Type : " + mType);
		// new Date(long) reads the value as milliseconds since the epoch, so an unset 0 prints as
		// the epoch itself.
		VeldaLiaLog.v( "     - Date Time : " + mDateTime + " (" + new Date(mDateTime) + ")");
		VeldaLiaLog.v( "     - Validity Date Time : " + mValidityDateTime + " (" + new Date(mValidityDateTime) + ")");
	}
	
	@Override
	public int  length() {
		return 29; 
	}
	
	public void type(byte type) {
		mType = type;
	}
	
	public void validityDateTime(long validityDateTime) {
		mValidityDateTime = validityDateTime;
	}
	
	@Override
	public void writeBuffer(ByteBuffer buffer) {
		
		buffer.putLong(mContextId);
		buffer.putInt(mChannelId);
		buffer.put(mType);
		// Conversion happens here, on every write, so a value already converted before being
		// passed to dateTime would be converted a second time.
		buffer.putLong(VeldaLiaAppContext.convertTimeFromLinuxToWindows(mDateTime));
		buffer.putLong(VeldaLiaAppContext.convertTimeFromLinuxToWindows(mValidityDateTime));
	}
	
}
