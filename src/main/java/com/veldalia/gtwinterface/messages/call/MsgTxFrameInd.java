/*
 * Decodes an incoming call-management frame indication. readBuffer takes a context id and a frame
 * id, then lets an AttrFrame read the rest of the buffer itself. Callers read the decoded values
 * through the getters, and length adds the frame's own length to the 12 fixed bytes.
 */
package com.veldalia.gtwinterface.messages.call;

import com.veldalia.gtwinterface.Id;
import com.veldalia.gtwinterface.attrs.AttrFrame;
import com.veldalia.gtwinterface.messages.AbsMsgInd;
import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;

public class MsgTxFrameInd extends AbsMsgInd {
	
	private long mContextId = 0;
	
    private int mFrameId = 0;
	
	/**
	 * Created at construction so that readBuffer, length and dump can always call into it.
	 */
	private AttrFrame mFrame = new AttrFrame();
	

	public MsgTxFrameInd() {
		
		serviceId   = Id.Service.SVC_CALL_MNGT;
		messageId = Id.Message.MSG_TX_FRAME_IND; 
	}
	
	public long contextId() {
		return mContextId;
	}
	
	@Override
	public void dump() {
		VeldaLiaLog.v( "    MsgTxFrameInd :");
		VeldaLiaLog.v( "     - Context id : " + mContextId);
		VeldaLiaLog.v( "     - Frame Id : " + mFrameId);
		VeldaLiaLog.v( "     - Frame : ");
		mFrame.msgDump();
	}
	
	public AttrFrame frame() {
		return mFrame;
	}
	
	public int frameId() {
		return mFrameId;
	}
	
	@Override
	public int  length() {
		return 12 + mFrame.length(); 
	}
	
	
	
	@Override
	public void readBuffer(ByteBuffer buffer) {
		
		mContextId = buffer.getLong();
		mFrameId = buffer.getInt();
		// Starts reading right after the 12 fixed bytes, so it depends on the two reads above
		// having moved the buffer position.
		mFrame.readBuffer(buffer);
	}
}
