/*
 * Decodes an SOS frame response: the SOS context id, the global id of the last SOS frame and the
 * global id of a missing frame. readBuffer reads them in that order as a long and two ints, 16
 * bytes matching length; the setters let the fields be filled directly instead.
 */
package com.veldalia.gtwinterface.messages.sos;

import com.veldalia.gtwinterface.Id;
import com.veldalia.gtwinterface.messages.AbsMsgResp;
import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;

public class MsgSOSFrameResp extends AbsMsgResp {

	private long mSOSCtxId = 0;
	/**
	 * Stays 0 until readBuffer or the setter fills it.
	 */
	private int mLastSosFrameGlobalId = 0;
	/**
	 * dump labels this value as a frame requested to be sent again; it stays 0 unless read or set.
	 */
	private int mMissingFrameGlobalId = 0;	
	
	//------------------------------------------------------------------------------------------------------
	// Constructors
	//------------------------------------------------------------------------------------------------------
	
	public MsgSOSFrameResp() {
		
		serviceId = Id.Service.SVC_SOS_MNGT;
		messageId = Id.Message.MSG_SOS_FRAME_RESP;
	}
			
	//------------------------------------------------------------------------------------------------------
	// AbsMsg quick access
	//------------------------------------------------------------------------------------------------------
	
	@Override
	public void dump() {
		
		VeldaLiaLog.v("    MsgSOSFrameResp :"); 
		VeldaLiaLog.v("    - SOS Context Id            : " + mSOSCtxId);
		VeldaLiaLog.v("    - Last SOS Frame Global Id  : " + mLastSosFrameGlobalId);
		VeldaLiaLog.v("    - Missing SOS Frame Global Id  : " + mMissingFrameGlobalId + "(Frame Requested to be sent again)");
	}
	
	@Override
	public int length() {
		
		// SOS context id (8) + last frame global id (4) + missing frame global id (4)
		return 16;
	}
	
	//------------------------------------------------------------------------------------------------------
	// Getters and Setters
	//------------------------------------------------------------------------------------------------------
	
	public long sosCtxId() {
		
		return mSOSCtxId;
	}	

	public int lastSosFrameGlobalId() {
		
		return mLastSosFrameGlobalId;
	}
	
	public int missingFrameGlobalId() {
		
		return mMissingFrameGlobalId;
	}
	
	public void lastSosFrameGlobalId(int value) {
		
		mLastSosFrameGlobalId = value;
	}
	
	public void sosCtxId(long value) {
		
		mSOSCtxId = value;
	}
	
	public void missingFrameGlobalId(int value) {
		
		mMissingFrameGlobalId = value;
	}
	
	@Override
	public void readBuffer(ByteBuffer buffer) {

		// The order is fixed by the wire layout; reading the fields in another order would shift
		// every later value.
		mSOSCtxId = buffer.getLong();
		mLastSosFrameGlobalId = buffer.getInt();
		mMissingFrameGlobalId = buffer.getInt();
	}
}
