/*
 * Decodes a transmission report indication: a context id followed by five int counters. The
 * counters give the latest frame id and received-frame count at the server and at the first
 * receiver, plus a receiver number. It uses the same counter layout as MsgTxOffResp but has no
 * result byte, so readBuffer consumes 8 + 5 × 4 = 28 bytes, the value length returns. Every getter
 * returns 0 until readBuffer has run.
 */
package com.veldalia.gtwinterface.messages.call;

import com.veldalia.gtwinterface.Id;
import com.veldalia.gtwinterface.messages.AbsMsgInd;
import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;

public class MsgTxReportInd extends AbsMsgInd {
	
	private long mContextId = 0;
	
	
	private int mServerLatestFrameId = 0;
	
	private int mServerReceivedFrameNb = 0;
	
	private int mFirstReceiverLatestFrameId = 0;

	private int mFirstReceiverReceivedFrameNb = 0;

	private int mReceiverNumber = 0;
	
	
	public MsgTxReportInd() {
		
		super();
		serviceId   = Id.Service.SVC_CALL_MNGT;
		messageId = Id.Message.MSG_TX_REPORT_IND; 
	}
	
	
	public long contextId() {
		return mContextId;
	}
	
	
	
	@Override
	public void dump() {
		VeldaLiaLog.v( "    MsgTxReportInd :");
		VeldaLiaLog.v( "     - Context id : " + mContextId);
		VeldaLiaLog.v( "     - server latest frame id : " + mServerLatestFrameId);
		VeldaLiaLog.v( "     - server received frame number : " + mServerReceivedFrameNb);
		VeldaLiaLog.v( "     - first receiver latest frame id : " + mFirstReceiverLatestFrameId);
		VeldaLiaLog.v( "     - first receiver received frame number : " + mFirstReceiverReceivedFrameNb);
		VeldaLiaLog.v( "     - receiver number : " + mReceiverNumber);
	}
	
	
	public int firstReceiverLatestFrameId() {
		return mFirstReceiverLatestFrameId;
	}
	
	
	public int firstReceiverReceivedFrameNb() {
		return mFirstReceiverReceivedFrameNb;
	}
	
	
	@Override
	public int  length() {
		// Adding a field to readBuffer means raising this count by that field's size; otherwise
		// length and the bytes actually read disagree.
		return 28; 
	}
	
	@Override
	public void readBuffer(ByteBuffer buffer) {
		
		// The counters follow the long directly, with no result byte to skip. Reading this message
		// with MsgTxOffResp's layout would shift every int by one byte.
		mContextId                = buffer.getLong();
		
		mServerLatestFrameId = buffer.getInt();
		mServerReceivedFrameNb = buffer.getInt();
		mFirstReceiverLatestFrameId = buffer.getInt();
		mFirstReceiverReceivedFrameNb = buffer.getInt();
		mReceiverNumber = buffer.getInt();
	}
	
	public int receiverNumber() {
		return mReceiverNumber;
	}
	
	
	
	public int serverLatestFrameId() {
		return mServerLatestFrameId;
	}
	
	public int serverReceivedFrameNb()
	{
		return mServerReceivedFrameNb;
	}
}
