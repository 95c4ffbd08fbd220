/*
 * Builds the confirmation sent after receiving an event media chunk. Callers set the download
 * context id, an ack code from the MEDIA_ACK_ constants and the last successful message id;
 * writeBuffer emits them as int, byte, int. length returns the fixed 9 bytes that writeBuffer
 * writes. The ack byte is not checked against the constants, and dump logs any value other than
 * success, terminated or error as unknown, at error level.
 */
package com.veldalia.gtwinterface.messages.event;

import com.veldalia.gtwinterface.Id;
import com.veldalia.gtwinterface.messages.AbsMsgConf;
import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;

public class MsgEventMediaConf2 extends AbsMsgConf
{
	/**
	 * Codes for the ack field; 0 is also mAck's value before ack() is called.
	 */
	public static final byte MEDIA_ACK_UNKNOWN    = 0;
	public static final byte MEDIA_ACK_SUCCESS    = 1;
	public static final byte MEDIA_ACK_TERMINATED = 2;
	public static final byte MEDIA_ACK_ERROR      = 3;

	///////////////////////
	// CONSTRUCT/DESTRUCT
	///////////////////////

	public MsgEventMediaConf2(int msqSeqNum)
	{
		super(msqSeqNum);
		this.serviceId = Id.Service.SVC_EVENT_MNGT;
		this.messageId = Id.Message.MSG_EVENT_MEDIA_CONF_2;
	}

	////////////////////////////
	// GETTERS-SETTERS
	////////////////////////////

	public byte ack()
	{
		return mAck;
	}

	public void ack(byte ack)
	{
		mAck = ack;
	}

	public int downloadCtxId()
	{
		return mDownloadCtxId;
	}

	public void downloadCtxId(int downloadCtxId)
	{
		mDownloadCtxId = downloadCtxId;
	}

	public void dump()
	{
		VeldaLiaLog.v("    MsgEventMediaConf2 :");
		VeldaLiaLog.v("    - Download Context Id         : " + mDownloadCtxId);

		switch (mAck)
		{
			case MsgEventMediaConf2.MEDIA_ACK_SUCCESS: VeldaLiaLog.v("    - Ack                         : Success"); break;
			case MsgEventMediaConf2.MEDIA_ACK_TERMINATED: VeldaLiaLog.v("    - Ack                         : Terminated"); break;
			case MsgEventMediaConf2.MEDIA_ACK_ERROR: VeldaLiaLog.v("    - Ack                         : Error"); break;
			default: VeldaLiaLog.e("    - Ack                         : Unknown"); break;
		}

		VeldaLiaLog.v("    - Last Successful Message Id  : " + mLastSuccessfulMessageId);
	}

	public int lastSuccessfulMessageId()
	{
		return mLastSuccessfulMessageId;
	}

	public void lastSuccessfulMessageId(int lastSuccessfulMessageId)
	{
		mLastSuccessfulMessageId = lastSuccessfulMessageId;
	}

	public int length()
	{
		int total = Integer.SIZE + Byte.SIZE + Integer.SIZE;
		// 4 + 1 + 4 = 9 bytes.
		return (total / 8);
	}

	public void writeBuffer(ByteBuffer buf)
	{
		buf.putInt(mDownloadCtxId);
		// The ack byte sits between the two ints, so writeBuffer and length must keep this layout.
		buf.put(mAck);
		buf.putInt(mLastSuccessfulMessageId);
	}

	private int mDownloadCtxId        = 0;
	private byte mAck                 = 0;
	private int mLastSuccessfulMessageId  = 0;
}
