/*
 * Decodes one chunk of event media pushed by the gateway. readBuffer reads the download context,
 * event and media ids, the chunk's message id and offset, and then a length-prefixed byte array.
 * data() returns the internal array itself, so changes a caller makes to it show in this instance.
 * Before readBuffer runs, mData is null, and dump and length treat it as zero bytes.
 */
package com.veldalia.gtwinterface.messages.event;

import com.veldalia.gtwinterface.Id;
import com.veldalia.gtwinterface.messages.AbsMsgInd;
import com.veldalia.utils.VeldaLiaLog;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;

public class MsgEventMediaInd2 extends AbsMsgInd
{
	///////////////////////
	// CONSTRUCT/DESTRUCT
	///////////////////////

	public MsgEventMediaInd2()
	{
		super();
		this.serviceId = Id.Service.SVC_EVENT_MNGT;
		this.messageId = Id.Message.MSG_EVENT_MEDIA_IND_2;
	}

	//////////////////////////////
	// GETTERS-SETTERS
	//////////////////////////////

	public byte[] data()
	{
		return mData;
	}

	public int downloadCtxId()
	{
		return mDownloadCtxId;
	}

	public int downloadMsgId()
	{
		return mDownloadMsgId;
	}

	public void dump()
	{
		VeldaLiaLog.v("    MsgEventMediaInd2 :");
		VeldaLiaLog.v("    - Download Context Id  : " + mDownloadCtxId);
		VeldaLiaLog.v("    - Event Id             : " + mEventId);
		VeldaLiaLog.v("    - Media Id             : " + mMediaId);
		VeldaLiaLog.v("    - Download Message Id  : " + mDownloadMsgId);
		VeldaLiaLog.v("    - Offset               : " + mOffset);
		if (mData != null)
		{
			VeldaLiaLog.v("    - Data length          : " + mData.length);
		}
		else
		{
			VeldaLiaLog.v("    - Data length          : " + 0);
		}
	}

	public long eventId()
	{
		return mEventId;
	}

	public int length()
	{
		// The fixed header is 4 ints + 2 longs = 32 bytes: the context id, message id, offset, the
		// length prefix and the two ids. For example, a 100-byte chunk gives 132.
		int total = Integer.SIZE + 2 * Long.SIZE + 3 * Integer.SIZE;
		if (mData != null)
		{
			total += mData.length * Byte.SIZE;
		}
		return (total / 8);
	}

	public long mediaId()
	{
		return mMediaId;
	}

	public int offset()
	{
		return mOffset;
	}

	public void readBuffer(ByteBuffer buf)
	{
		mDownloadCtxId = buf.getInt();
		mEventId = buf.getLong();
		mMediaId = buf.getLong();
		mDownloadMsgId = buf.getInt();
		mOffset = buf.getInt();
		final int len = buf.getInt();
		// A negative or oversized prefix throws BufferUnderflowException before any array is
		// allocated, so a bad length causes neither a huge allocation nor a partial read.
		if (len < 0 || len > buf.remaining())
		{
			throw new BufferUnderflowException();
		}
		mData = new byte[len];
		buf.get(mData);
	}

	private byte[] mData           = null;
	private int mDownloadCtxId     = 0;
	private long mMediaId            = 0;
	private long mEventId            = 0;
	private int mDownloadMsgId       = 0;
	private int mOffset              = 0;
}
