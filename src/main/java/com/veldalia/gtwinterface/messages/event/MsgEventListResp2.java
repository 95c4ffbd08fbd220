/*
 * Decodes a page of events returned by the gateway. readBuffer reads the last event id, an
 * end-reached flag and then an AttrList of AttrEventV2 entries, which eventList and endReached
 * then expose.
 */
package com.veldalia.gtwinterface.messages.event;

import com.veldalia.gtwinterface.Id;
import com.veldalia.gtwinterface.attrs.AttrEventV2;
import com.veldalia.gtwinterface.attrs.AttrList;
import com.veldalia.gtwinterface.messages.AbsMsgResp;
import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;
import java.util.List;

public class MsgEventListResp2 extends AbsMsgResp
{
	///////////////////////
	// CONSTRUCT/DESTRUCT
	///////////////////////

	public MsgEventListResp2()
	{
		super();

		this.serviceId = Id.Service.SVC_EVENT_MNGT;
		this.messageId = Id.Message.MSG_EVENT_LIST_RESP_2;
	}

	//////////////////////////
	// GETTERS-SETTERS
	//////////////////////////

	public void dump()
	{
		VeldaLiaLog.v("    MsgEventListResp2  :");
		VeldaLiaLog.v("    - Last Event   : " + mLastEventId);
		VeldaLiaLog.v("    - End reached  : " + mEndReached);

		if (mEventList.get().isEmpty())
		{
			VeldaLiaLog.v("    - Empty, No event");
			return;
		}

		VeldaLiaLog.v("    - Events in list :" + mEventList.get().size());
		for (AttrEventV2 event : eventList())
		{
			event.msgDump();
		}
	}

	public boolean endReached()
	{
		// Only the exact value 1 counts as the end; 0 or any other byte reads as false.
		return mEndReached == 1;
	}
	
	public List<AttrEventV2> eventList()
	{
		return mEventList.get();
	}

	public int length()
	{
		int total = Long.SIZE + Byte.SIZE;
		// Long + byte = 9 bytes, plus the list's own encoded size.
		return (total / 8) + mEventList.length();
	}

	public void readBuffer(ByteBuffer buf)
	{
		mLastEventId = buf.getLong();
		mEndReached = buf.get();
		// The list is read last, and its extent is decided by AttrList.
		mEventList.readBuffer(buf);
	}

	// Events read
	private final AttrList   mEventList    = new AttrList<AttrEventV2>(AttrEventV2.class);
	private long             mLastEventId  = 0;
	private byte             mEndReached   = 0;
}
