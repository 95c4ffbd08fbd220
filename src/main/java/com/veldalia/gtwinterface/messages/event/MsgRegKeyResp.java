/*
 * Holds the event-management reply to the registration-key request, which carries no payload:
 * length() is 0, readBuffer() consumes nothing from the buffer, and dump() only logs that there is
 * no argument.
 */
package com.veldalia.gtwinterface.messages.event;

import com.veldalia.gtwinterface.Id;
import com.veldalia.gtwinterface.messages.AbsMsgResp;
import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;

public class MsgRegKeyResp extends AbsMsgResp
{
	/******************************* Life cycle ***************************/
	public MsgRegKeyResp()
	{
		super();
		serviceId = Id.Service.SVC_EVENT_MNGT;
		messageId = Id.Message.MSG_REGKEY_RESP;
	}

	/******************************** Methods *****************************/	
	public void dump()
	{
		VeldaLiaLog.v("    MsgRegKeyResp :");
		VeldaLiaLog.v("    - No argument");
	}
	
	public int length()
	{
		return 0;
	}
	
	public void readBuffer(ByteBuffer buffer)
	{
	}
}
