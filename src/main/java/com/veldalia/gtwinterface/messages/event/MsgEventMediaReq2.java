/*
 * Builds a request for part of an event's media, starting at a given offset, along with an object
 * type and id; the class offers setters only. writeBuffer emits the event id, media id, offset,
 * type byte and object id in that order, and length returns the fixed 25 bytes.
 */
package com.veldalia.gtwinterface.messages.event;

import com.veldalia.gtwinterface.Id;
import com.veldalia.gtwinterface.messages.AbsMsgReq;
import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;

public class MsgEventMediaReq2 extends AbsMsgReq
{
	public MsgEventMediaReq2()
	{
		super();
		this.serviceId = Id.Service.SVC_EVENT_MNGT;
		this.messageId = Id.Message.MSG_EVENT_MEDIA_REQ_2;
	}

	////////////////////////////
	// GETTERS-SETTERS
	////////////////////////////

	public void dbObjectId(int dbObjectId)
	{
		mDBObjectId = dbObjectId;
	}

	public void dbObjectType(byte dbObjectType)
	{
		mDBObjectType = dbObjectType;
	}

	public void dump()
	{
		VeldaLiaLog.v("    MsgEventMediaReq2  :");
		VeldaLiaLog.v("    - Event   : " + mEventId);
		VeldaLiaLog.v("    - Media id  : " + mMediaId);
		VeldaLiaLog.v("    - Offset  : " + mOffset);
		VeldaLiaLog.v("    - Object type : " + mDBObjectType);
		VeldaLiaLog.v("    - Object id : " + mDBObjectId);
	}

	public void eventId(long event)
	{
		mEventId = event;
	}

	public int length()
	{
		// 8 + 8 + 4 + 1 + 4 = 25 bytes.
		int total = 2 * Long.SIZE + Integer.SIZE + Byte.SIZE + Integer.SIZE;
		return (total / 8);
	}

	public void mediaId(long media)
	{
		mMediaId = media;
	}

	public void offset(int offset)
	{
		mOffset = offset;
	}

	public void writeBuffer(ByteBuffer buf)
	{
		buf.putLong(mEventId);
		buf.putLong(mMediaId);
		buf.putInt(mOffset);
		// The cast unboxes the Byte field. It is never null, because it starts at 0 and its setter
		// takes a primitive.
		buf.put((byte) mDBObjectType);
		buf.putInt(mDBObjectId);
	}

	private long    mEventId       = 0;
	private long    mMediaId       = 0;
	private int     mOffset        = 0;
	private Byte    mDBObjectType  = (byte) 0;
	private int     mDBObjectId    = 0;

}
