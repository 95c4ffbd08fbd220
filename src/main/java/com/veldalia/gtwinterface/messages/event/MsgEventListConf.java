/*
 * Builds the acknowledgement sent back for a batch of events. Callers add event ids with
 * addAckEvent; length and writeBuffer then encode a one-byte count followed by that many 8-byte
 * ids. The count is capped at K_MAX_EVENTS: ids beyond the cap are left out of the encoding and an
 * error is logged. length and writeBuffer apply the same cap and must stay in step.
 */
package com.veldalia.gtwinterface.messages.event;

import com.veldalia.gtwinterface.Id;
import com.veldalia.gtwinterface.messages.AbsMsgConf;
import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class MsgEventListConf extends AbsMsgConf
{
	// CONSTANTS
	private static final int K_MAX_EVENTS = 255;

	///////////////////////
	// CONSTRUCT/DESTRUCT
	///////////////////////

	public MsgEventListConf(int msqSeqNum)
	{
		super(msqSeqNum);
		this.serviceId = Id.Service.SVC_EVENT_MNGT;
		this.messageId = Id.Message.MSG_EVENT_LIST_CONF;
	}

	//////////////////////////
	// GETTERS-SETTERS
	//////////////////////////
	
	public List<Long> ackEventList()
	{
		return mAckEventList;
	}
	
	public void addAckEvent(long event)
	{
		mAckEventList.add(event);
	}
	
	public void dump()
	{
		VeldaLiaLog.v("    MsgEventListConf  :");

		if (mAckEventList.isEmpty())
		{
			VeldaLiaLog.v("    - Empty, No event");
			return;
		}

		VeldaLiaLog.v("    - Events in list :" + mAckEventList.size());
		for (Long eventId : mAckEventList)
		{
			VeldaLiaLog.v("    - Event :" + eventId);
		}
	}

	public int length()
	{
		byte size = (byte) mAckEventList.size();
		if (mAckEventList.size() > K_MAX_EVENTS)
		{
			VeldaLiaLog.e("length Error - Too many events in the list to send (maximum = " + K_MAX_EVENTS + ") - List troncated");
			// (byte) -1 is 0xFF, which is 255 once masked. For example, 300 ids give 1 + 255 * 8 =
			// 2041 bytes, while 3 ids give 1 + 3 * 8 = 25 bytes.
			size = (byte) -1;
		}
		// The count byte is unsigned on the wire
		int total = Byte.SIZE + (size & 0xFF) * Long.SIZE;

		return (total / 8);
	}

	public void writeBuffer(ByteBuffer buf)
	{
		byte size = (byte) mAckEventList.size();
		if (mAckEventList.size() > K_MAX_EVENTS)
		{
			VeldaLiaLog.e("writeBuffer Error - Too many events in the list to send (maximum = " + K_MAX_EVENTS + ") - List troncated");
			size = (byte) -1;
		}

		buf.put(size);

		int numEvents = 0;
		for (Long event : mAckEventList)
		{
			// Stops at the capped count so the ids written match the count byte already put; the
			// mask turns 0xFF back into 255.
			if (numEvents >= (size & 0xFF))
			{
				break;
			}

			buf.putLong(event);
			numEvents++;
		}
	}

	//////////////////////////
	// ATTRIBUTES
	//////////////////////////

	// Events to ack
	private List<Long> mAckEventList = new ArrayList<Long>();
}
