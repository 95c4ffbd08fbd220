/*
 * Builds a call-management confirmation for a frame transmission, carrying a context id, a frame
 * id and a received-frame count. The object is built with the request id and then filled through
 * its setters. writeBuffer writes the three fields in a fixed order, 8 + 4 + 4 bytes, which is the
 * 16 that length reports.
 */
package com.veldalia.gtwinterface.messages.call;

import com.veldalia.gtwinterface.Id;
import com.veldalia.gtwinterface.messages.AbsMsgConf;
import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;

public class MsgTxFrameConf extends AbsMsgConf {
	
	private long mContextId = 0;
	
	private int mFrameId = 0;
	

	private int mReceivedFrameNumber = 0;
	
	
	
	/**
	 * Hands the request id to the superclass first, then sets the service and message ids used to
	 * identify this message.
	 */
	public MsgTxFrameConf(int requestId) {
		
		super(requestId);
		
		serviceId   = Id.Service.SVC_CALL_MNGT;
		messageId = Id.Message.MSG_TX_FRAME_CONF; 
	}
	
	public void contextId(long contextId) {
		mContextId = contextId;
	}
	
	@Override
	public void dump() {
		VeldaLiaLog.v( "    MsgTxFrameConf :");
		VeldaLiaLog.v( "     - Context id : " + mContextId);
		VeldaLiaLog.v( "     - Frame Id : " + mFrameId);
		VeldaLiaLog.v( "     - Received Frame Number : " + mReceivedFrameNumber);
	}
	
	
	public void frameId(int frameId) {
		mFrameId = frameId;
	}
	
	@Override
	public int  length() {
		return 16;
	}
	
	
	public void receivedFrameNumber(int receivedFrameNumber) {
		this.mReceivedFrameNumber = receivedFrameNumber;
	}
	
	
	
	/**
	 * The order of these puts is the byte layout on the wire, so resizing or adding a field means
	 * changing length too.
	 */
	@Override
	public void writeBuffer(ByteBuffer buffer) {
		
		buffer.putLong(mContextId);
		buffer.putInt(mFrameId);
		buffer.putInt(mReceivedFrameNumber);
	}
}
