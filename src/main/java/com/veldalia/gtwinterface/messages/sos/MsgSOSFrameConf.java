/*
 * Encodes a confirmation message for the SOS management service carrying an SOS context id, a
 * register context id and a last TX frame id. Callers set the three ids through the setters, then
 * writeBuffer puts them as a long and two ints, 16 bytes in all, matching length.
 */
package com.veldalia.gtwinterface.messages.sos;

import com.veldalia.gtwinterface.Id;
import com.veldalia.gtwinterface.messages.AbsMsgConf;
import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;

public class MsgSOSFrameConf extends AbsMsgConf {
	
	/**
	 * All three ids default to 0 and are written as they are if no setter is called.
	 */
	private long mSOSCtxId 	 	= 0;
	private int mRegisterCtxId 	= 0;
	private int mLastTXFrameId	= 0;
	
	//------------------------------------------------------------------------------------------------------
	// Constructors
	//------------------------------------------------------------------------------------------------------
	
	public MsgSOSFrameConf(int confId) {
		
		// The confirmation id is handed to the base class first, and the service and message ids
		// are set after it; what happens to it there depends on AbsMsgConf.
		super(confId);
		serviceId = Id.Service.SVC_SOS_MNGT;
		messageId = Id.Message.MSG_SOS_FRAME_CONF;
	}
	
	//------------------------------------------------------------------------------------------------------
	// AbsMsg quick access
	//------------------------------------------------------------------------------------------------------
	
	@Override
	public void dump() {
		
		VeldaLiaLog.v("    MsgSOSFrameConf :"); 
		VeldaLiaLog.v("    - SOS Context Id         : " + mSOSCtxId);
		VeldaLiaLog.v("    - Register Context Id    : " + mRegisterCtxId);
		VeldaLiaLog.v("    - Last TX Frame Id       : " + mLastTXFrameId);
	}
	
	@Override
	public int length() {
		
		// SOS context id (8) + register context id (4) + last TX frame id (4)
		return 16; 
	}
	
	//------------------------------------------------------------------------------------------------------
	// Getters and Setters
	//------------------------------------------------------------------------------------------------------ 	
	
	public int lastTXFrameId() {
		
		return mLastTXFrameId;
	}
	
	public int registerCtxId() {
		
		return mRegisterCtxId;
	}
	
	public long sosCtxId() {
		
		return mSOSCtxId;
	}	
	
	public void lastTXFrameId(int value) {
		
		mLastTXFrameId = value;
	}
	
	public void registerCtxId(int value) {
		
		mRegisterCtxId = value;
	}
	
	public void sosCtxId(long value) {
		
		mSOSCtxId = value;
	}
	
	@Override
	public void writeBuffer(ByteBuffer buffer) {
		
		// The order must stay long, int, int to match the 8 + 4 + 4 layout counted in length.
		buffer.putLong(mSOSCtxId);
		buffer.putInt(mRegisterCtxId);
		buffer.putInt(mLastTXFrameId);
	}	
}
