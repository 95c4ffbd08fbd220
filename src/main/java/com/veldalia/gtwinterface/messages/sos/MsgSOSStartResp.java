/*
 * Decodes the response to an SOS start request. readBuffer pulls an 8-byte SOS context id and then
 * a one-byte result code from the buffer, and length() reports those same 9 bytes. dump() logs
 * both values, with the result code turned into its constant's name. A freshly built object holds
 * context id 0 and the undefined code until readBuffer or the setters fill it. The constructor
 * tags the instance with the SOS management service id and the start-response message id.
 */
package com.veldalia.gtwinterface.messages.sos;

import com.veldalia.gtwinterface.Id;
import com.veldalia.gtwinterface.messages.AbsMsgResp;
import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;

public class MsgSOSStartResp extends AbsMsgResp 
{
	/**
	 * Result codes as carried in the single result byte; the field starts at 0 until a value is
	 * decoded or set.
	 */
	public static final byte START_SOS_RESULT_UNDEFINED          = 0;
	public static final byte START_SOS_RESULT_SUCCESS            = 1;
	public static final byte START_SOS_RESULT_UNAUTHORIZED       = 2;
	public static final byte START_SOS_RESULT_NOACTIVEANGEL      = 3;

	public static final byte START_SOS_RESULT_DBERROR            = 4;	
	public static final byte START_SOS_RESULT_DBUNAVAILABLE      = 5;
	public static final byte START_SOS_RESULT_FILEERROR          = 6;
	public static final byte START_SOS_RESULT_NOALERTRULE        = 7;
	

	private long mSOSCtxId = 0;
	private byte  mResult = START_SOS_RESULT_UNDEFINED;
	
	public MsgSOSStartResp()
	{
		serviceId = Id.Service.SVC_SOS_MNGT;
		messageId = Id.Message.MSG_SOS_START_RESP;
	}

	@Override
	public void dump() {
		VeldaLiaLog.v("    MsgSOSStartResp :");
		VeldaLiaLog.v("    - SOS Context Id    : "+mSOSCtxId);
		// START_SOS_RESULT_UNDEFINED has no case, so a result of 0 falls to default and is logged
		// as Unknown at error level rather than verbose. The same happens to any value outside 1
		// to 7, including negative bytes such as 0x80 read as -128.
		switch(mResult)
		{
		default:
			VeldaLiaLog.e("    - Result            : Unknown");
			break;
		case START_SOS_RESULT_SUCCESS:
			VeldaLiaLog.v("    - Result            : START_SOS_RESULT_SUCCESS");
			break;
		case START_SOS_RESULT_UNAUTHORIZED:
			VeldaLiaLog.v("    - Result            : START_SOS_RESULT_UNAUTHORIZED");
			break;
		case START_SOS_RESULT_NOACTIVEANGEL:
			VeldaLiaLog.v("    - Result            : START_SOS_RESULT_NOACTIVEANGEL");
			break;
		case START_SOS_RESULT_DBERROR:
			VeldaLiaLog.v("    - Result            : START_SOS_RESULT_DBERROR");
			break;
		case START_SOS_RESULT_DBUNAVAILABLE:
			VeldaLiaLog.v("    - Result            : START_SOS_RESULT_DBUNAVAILABLE");
			break;
		case START_SOS_RESULT_FILEERROR:
			VeldaLiaLog.v("    - Result            : START_SOS_RESULT_FILEERROR");
			break;
		case START_SOS_RESULT_NOALERTRULE:
			VeldaLiaLog.v("    - Result            : START_SOS_RESULT_NoAlertRule");
			break;
		}
		
	}

	@Override
	public int length() {
		// 8 bytes for the context id plus 1 for the result code, exactly what readBuffer consumes;
		// change both together.
		return 9;
	}

	@Override
	public void readBuffer(ByteBuffer iBuf) 
	{
		// Read order is the wire layout: context id first, then the result byte.
		mSOSCtxId = iBuf.getLong();
		mResult = iBuf.get();
	}

	public byte result() {
		return mResult;
	}

	public void result(byte iResult) {
		this.mResult = iResult;
	}

	public long sosCtxId() {
		return mSOSCtxId;
	}

	public void sosCtxId(long iSOSCtxId) {
		this.mSOSCtxId = iSOSCtxId;
	}

}
