/*
 * Decodes a transmission-on indication carrying context, event and channel ids, a type byte and a
 * timestamp. readBuffer reads 8 + 8 + 4 + 1 + 8 = 29 bytes, the value length returns. Before
 * storing the timestamp it converts it with VeldaLiaAppContext.convertTimeFromWindowsToLinux, so
 * dateTime returns the converted value rather than the raw one from the wire.
 */
package com.veldalia.gtwinterface.messages.call;

import com.veldalia.gtwinterface.Id;
import com.veldalia.gtwinterface.messages.AbsMsgInd;
import com.veldalia.utils.VeldaLiaAppContext;
import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;
import java.util.Date;

public class MsgTxOnInd2 extends AbsMsgInd {
	
	private long mContextId = 0;
	
	private long mEventId = 0;
	
	private int  mChannelId = 0;
	
	private byte mType = 0;
	
	private long mDateTime = 0; // Linux time
	

	public MsgTxOnInd2() {
		
		serviceId   = Id.Service.SVC_CALL_MNGT;
		messageId = Id.Message.MSG_TX_ON_IND2; 
	}
	
	
	public int channelId() {
		return mChannelId;
	}
	
	public long contextId() {
		return mContextId;
	}
	
	public long dateTime() {
		return mDateTime;
	}
	
	
	@Override
	public void dump() {
		
		// Date takes milliseconds since the epoch, so this relies on mDateTime already holding the
		// converted value that readBuffer stores.
		Date date = new Date(mDateTime);
		
		VeldaLiaLog.v( "    MsgTxOnInd2 :");
		VeldaLiaLog.v( "     - Context Id : " + mContextId);
        VeldaLiaLog.v( "     - Event Id : " + mEventId);
		VeldaLiaLog.v( "     - Channel Id : " + mChannelId);
		VeldaLiaLog.v( "     - Type : " + mType);
		VeldaLiaLog.v( "     - Date Time : " + date + "(" + date.toString() + ")");
	}
	
	
	public long eventId() {
		return mEventId;
	}
	
	
	
	@Override
	public int  length() {
		return 29; 
	}
	
	
	@Override
	public void readBuffer(ByteBuffer buffer) {
		
		mContextId = buffer.getLong();
		mEventId = buffer.getLong();
		mChannelId = buffer.getInt();
		mType = buffer.get();
		
		// The raw value read here is overwritten by its conversion on the next line; by then the
		// buffer position has moved past all 29 bytes.
		mDateTime = buffer.getLong();
		mDateTime = VeldaLiaAppContext.convertTimeFromWindowsToLinux(mDateTime);
	}
	
	public byte type() {
		return mType;
	}
}
