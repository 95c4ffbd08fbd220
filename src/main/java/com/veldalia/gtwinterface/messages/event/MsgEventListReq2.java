/*
 * Requests a page of events from the gateway. It carries the next event id to be acknowledged and
 * the last known event id; writeBuffer writes both as longs in that order, and length reports the
 * fixed 16 bytes.
 */
package com.veldalia.gtwinterface.messages.event;

import com.veldalia.gtwinterface.Id;
import com.veldalia.gtwinterface.messages.AbsMsgReq;
import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;

public class MsgEventListReq2 extends AbsMsgReq
{
	////////////////////////
	// CONSTRUCT/DESTRUCT
	////////////////////////

	public MsgEventListReq2()
	{
		super();

		this.serviceId = Id.Service.SVC_EVENT_MNGT;
		this.messageId = Id.Message.MSG_EVENT_LIST_REQ_2;
	}

	//////////////////////////
	// GETTERS-SETTERS
	//////////////////////////

	public void dump()
	{
		VeldaLiaLog.v("    MsgEventListReq2  :");
		VeldaLiaLog.v("    - Next Event To Be ack  : " + mNextEventToBeAck);
		VeldaLiaLog.v("    - Last Event (if known) : " + mLastEventId);
	}

	public int length()
	{
		int totalBits = 2 * Long.SIZE;
		return (totalBits / 8);
	}

	public long lastEventId()
	{
		return mLastEventId;
	}

	public void lastEventId(long lastEventId)
	{
		mLastEventId = lastEventId;
	}

	public long nextEventToBeAck()
	{
		return mNextEventToBeAck;
	}

	public void nextEventToBeAck(long nextEventToBeAck)
	{
		mNextEventToBeAck = nextEventToBeAck;
	}

	public void writeBuffer(ByteBuffer buf)
	{
		// The next id to acknowledge goes before the last event id; both are 0 if their setters
		// were never called.
		buf.putLong(mNextEventToBeAck);
		buf.putLong(mLastEventId);
	}

	private long mNextEventToBeAck = 0;
	private long mLastEventId      = 0;
}
