/*
 * Encodes a request carrying one SOS frame for an SOS context on the SOS management service. The
 * caller sets the context id and attaches an AttrSOSFrame; writeBuffer puts the 8-byte id and then
 * lets the frame write itself. If no frame is attached, length, writeBuffer and dump each log an
 * error and handle only the id.
 */
package com.veldalia.gtwinterface.messages.sos;

import com.veldalia.gtwinterface.Id;
import com.veldalia.gtwinterface.attrs.AttrSOSFrame;
import com.veldalia.gtwinterface.messages.AbsMsgReq;
import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;

public class MsgSOSFrameReq extends AbsMsgReq {

	private long mSOSCtxId = 0;
	/**
	 * Stored by reference, not copied, so changes made to the attached frame after sosFrame(...)
	 * show up when the message is written.
	 */
	private AttrSOSFrame mSOSFrame = null;	
	
	//------------------------------------------------------------------------------------------------------
	// Constructors
	//------------------------------------------------------------------------------------------------------

	public MsgSOSFrameReq() {
		
		serviceId = Id.Service.SVC_SOS_MNGT;
		messageId = Id.Message.MSG_SOS_FRAME_REQ;
	}
	
	//------------------------------------------------------------------------------------------------------
	// AbsMsg quick access
	//------------------------------------------------------------------------------------------------------	
	
	@Override
	public void dump() {
		
		VeldaLiaLog.v("    MsgSOSFrameReq :"); 
		VeldaLiaLog.v("    - SOS Context Id    : " + mSOSCtxId);
		
		if (mSOSFrame != null) {
			
			mSOSFrame.msgDump();
		}
		else {
			
			VeldaLiaLog.e("MsgSOSFrameReq.dump - Error : The SOS Frame is null");
		}
	}	
	
	@Override
	public int length() {
		
		// SOS context id (8)
		int messageLength = 8;
		
		if (mSOSFrame != null) {
			
			messageLength += mSOSFrame.length(); 
		}
		else {
			
			VeldaLiaLog.e("MsgSOSFrameReq.length - Error : The SOS Frame is null");	
		}
		
		return messageLength;
	}
	
	//------------------------------------------------------------------------------------------------------
	// Getters and Setters
	//------------------------------------------------------------------------------------------------------
	
	public long sosCtxId() {
		
		return mSOSCtxId;
	}
	
    public AttrSOSFrame sosFrame() {
		
		return mSOSFrame;
	}		
	
	public void sosCtxId(long value) {
		
		mSOSCtxId = value;
	}
	
	public void sosFrame(AttrSOSFrame attrSOSFrame) {
		
		mSOSFrame = attrSOSFrame;
	}
		
	@Override
	public void writeBuffer(ByteBuffer buffer) {

		buffer.putLong(mSOSCtxId);
		
		// With no frame only the 8-byte id is written, which still agrees with length returning 8
		// in the same case.
		if (mSOSFrame != null) {
			
			mSOSFrame.writeBuffer(buffer);
		}
		else {
			
			VeldaLiaLog.e("MsgSOSFrameReq.writeBuffer - Error : The SOS Frame to send is null");
		}
	}
}
