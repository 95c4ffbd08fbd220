/*
 * Encodes an outgoing call-management frame request. The caller sets a context id, a frame id and
 * an AttrFrame, then writeBuffer writes 8 + 4 bytes of ids followed by whatever the frame writes.
 * length mirrors this as 12 plus the frame's length, so both results depend on the same frame
 * object.
 */
package com.veldalia.gtwinterface.messages.call;

import com.veldalia.gtwinterface.Id;
import com.veldalia.gtwinterface.attrs.AttrFrame;
import com.veldalia.gtwinterface.messages.AbsMsgReq;
import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;

public class MsgTxFrameReq extends AbsMsgReq {
	
	private long mContextId = 0;
	
	private int mFrameId = 0;
	
	private AttrFrame mFrame = new AttrFrame();
	

	public MsgTxFrameReq() {
		
		serviceId   = Id.Service.SVC_CALL_MNGT;
		messageId = Id.Message.MSG_TX_FRAME_REQ; 
	}
	
	public void contextId(long contextId) {
		mContextId = contextId;
	}
	
	@Override
	public void dump() {
		VeldaLiaLog.v( "    MsgTxFrameReq :");
		VeldaLiaLog.v( "     - Context id : " + mContextId);
		VeldaLiaLog.v( "     - Frame Id : " + mFrameId);
		VeldaLiaLog.v( "     - Frame : ");
		mFrame.msgDump();
	}
	
	/**
	 * Replaces the default frame outright; passing null would make length, dump and writeBuffer
	 * fail, since all three call into the frame.
	 */
	public void frame(AttrFrame frame) {
		mFrame = frame;
	}
	
	public void frameId(int frameId) {
		mFrameId = frameId;
	}
	
	@Override
	public int  length() {
		return 12 + mFrame.length(); 
	}
	
	
	
	@Override
	public void writeBuffer(ByteBuffer buffer) {
		
		buffer.putLong(mContextId);
		buffer.putInt(mFrameId);
		mFrame.writeBuffer(buffer);
	}
}
