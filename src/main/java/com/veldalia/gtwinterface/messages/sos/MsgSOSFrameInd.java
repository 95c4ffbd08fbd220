/*
 * Decodes an SOS frame indication from the SOS management service: a fixed 22-byte header of
 * context ids, flags and frame ids, followed by an AttrSOSFrame. readBuffer fills the header
 * fields in wire order and then builds a new frame from the remaining bytes. length and dump use
 * that frame and log an error instead when none has been read yet. The two byte flags are exposed
 * as booleans, and any non-zero byte counts as true.
 */
package com.veldalia.gtwinterface.messages.sos;

import com.veldalia.gtwinterface.Id;
import com.veldalia.gtwinterface.attrs.AttrSOSFrame;
import com.veldalia.gtwinterface.messages.AbsMsgInd;
import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;

public class MsgSOSFrameInd extends AbsMsgInd {

	private long mSOSCtxId 	 			= 0;
	private int mRegisterCtxId 			= 0;	
	/**
	 * Kept as a raw byte so readBuffer can copy it straight from the wire; the setter stores only
	 * 1 or 0.
	 */
	private byte mFinished				= 0;	
	private int mLastKnownSOSFrameId 	= 0;
	private int mTXFrameId 				= 0;
	private byte mConfirmExpected		= 0;	
	
	private AttrSOSFrame mSOSFrame = null;
	
	//------------------------------------------------------------------------------------------------------
	// Constructors
	//------------------------------------------------------------------------------------------------------
	
	public MsgSOSFrameInd() {
		
		serviceId = Id.Service.SVC_SOS_MNGT;	
		messageId = Id.Message.MSG_SOS_FRAME_IND;
	}
		
	//------------------------------------------------------------------------------------------------------
	// Getters and Setters
	//------------------------------------------------------------------------------------------------------

	public boolean confirmExpected() {
		
		return (mConfirmExpected != 0);
	}
	
	//------------------------------------------------------------------------------------------------------
	// AbsMsg quick access
	//------------------------------------------------------------------------------------------------------	
	
	@Override
	public void dump() {
		
		VeldaLiaLog.v("    MsgSOSFrameInd :"); 
		VeldaLiaLog.v("    - SOS Context Id          : " + mSOSCtxId);
		VeldaLiaLog.v("    - Register Context Id     : " + mRegisterCtxId);
		VeldaLiaLog.v("    - Finished                : " + mFinished);
		VeldaLiaLog.v("    - Last Knwon SOS Frame Id : " + mLastKnownSOSFrameId);
		VeldaLiaLog.v("    - TX Frame Id             : " + mTXFrameId);
		VeldaLiaLog.v("    - Confirm Expected        : " + mConfirmExpected);
			
		if (mSOSFrame != null) {
			
			mSOSFrame.msgDump();
		}
		else {

			VeldaLiaLog.e("MsgSOSFrameInd.dump - Error : The SOS Frame is null");
		}
	}	
	
	public void finished(boolean value) {
		
		mFinished = value ? (byte)1 : (byte)0;
	}	
	
	public boolean finished() {
		
		return (mFinished != 0);
	}
	
	@Override
	public int length() {
		
		// SOS context id (8) + register context id (4) + finished (1) + last known frame id (4)
		// + TX frame id (4) + confirm expected (1)
		int messageLength = 22;
		
		// Before readBuffer has run the frame is null, so length returns just the 22-byte header
		// and logs an error instead of throwing.
		if (mSOSFrame != null) {
			
			messageLength += mSOSFrame.length(); 
		}
		else {

			VeldaLiaLog.e("MsgSOSFrameInd.length - Error : The SOS Frame is null");
		}
		
		return messageLength;
	}
	
	@Override
	public void readBuffer(ByteBuffer buffer) {
		
		mSOSCtxId = buffer.getLong();
		mRegisterCtxId = buffer.getInt();		
		mFinished = buffer.get();
		mLastKnownSOSFrameId = buffer.getInt();
		mTXFrameId = buffer.getInt();
		mConfirmExpected = buffer.get();
		
		// A new frame object replaces the earlier one on every read, so a reference taken from
		// sosFrame before a second read still points at the old object.
		mSOSFrame = new AttrSOSFrame();
		mSOSFrame.readBuffer(buffer);
	}
	
	public long sosCtxId() {
		
		return mSOSCtxId;
	}
	
	public void sosCtxId(long value) {
		
		mSOSCtxId = value;
	}	
	
	public AttrSOSFrame sosFrame() {
		
		return mSOSFrame;
	}
	
	public int txFrameId() {
		
		return mTXFrameId;
	}
}
