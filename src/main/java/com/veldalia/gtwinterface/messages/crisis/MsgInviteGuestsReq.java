/*
 * Builds a request asking the gateway to add guest users to a crisis. Callers set the context ids,
 * role, message text and guest list through the setters; length then sizes the body and
 * writeBuffer serializes it. The message and the guest list are handled by AttrWString and
 * AttrList, which supply their own encoded length and bytes. The fields writeBuffer writes must
 * match, in order and width, the sizes summed in length.
 */
package com.veldalia.gtwinterface.messages.crisis;

import com.veldalia.gtwinterface.Id;
import com.veldalia.gtwinterface.attrs.AttrGuest;
import com.veldalia.gtwinterface.attrs.AttrList;
import com.veldalia.gtwinterface.attrs.AttrWString;
import com.veldalia.gtwinterface.messages.AbsMsgReq;
import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;
import java.util.List;

/**
 * The type 'req' message sent to the gateway
 * to add guest users on a crisis object.
 */

public class MsgInviteGuestsReq extends AbsMsgReq
{
	/**
	 * Zero marks an unset context; this byte constant is widened to a long 0 when assigned to the
	 * id fields.
	 */
	private static final byte	CTX_UNDEFINED		= 0x00;
	private static final byte	ROLE_UNDEFINED		= 0x00;

	// PROPERTIES

	private long				mSosCtxId			= CTX_UNDEFINED;
	private long				mCrisisCtxId		= CTX_UNDEFINED;
	private byte				mRole				= ROLE_UNDEFINED;
	private AttrWString			mMessage			= new AttrWString();
	private AttrList			mGuests				= new AttrList<AttrGuest>(AttrGuest.class);

	///////////////////////
	// CONSTRUCT/DESTRUCT
	///////////////////////

	public MsgInviteGuestsReq()
	{
		super();

		this.serviceId = Id.Service.SVC_CRISIS_MNGT;
		this.messageId = Id.Message.MSG_CRISIS_INVITE_GUESTS_REQ;
	}

	////////////////////////////////////
	// API
	////////////////////////////////////

	public long crisisCtxId()
	{
		return mCrisisCtxId;
	}

	public void crisisCtxId(long crisisCtxId)
	{
		mCrisisCtxId = crisisCtxId;
	}

	@SuppressWarnings("unchecked")
	public void dump()
	{
		VeldaLiaLog.v("    MsgInviteGuestsReq :");
		VeldaLiaLog.v("    - SOS context id      : " + mSosCtxId);
		VeldaLiaLog.v("    - Crisis context id   : " + mCrisisCtxId);
		VeldaLiaLog.v("    - Role                : " + mRole);
		VeldaLiaLog.v("    - Message             : " + mMessage.string());
		VeldaLiaLog.v("    - Guests              : ");
		mGuests.msgDump();
	}

	public List<AttrGuest> guests()
	{
		return mGuests.get();
	}

	public void guests(List<AttrGuest> guests)
	{
		mGuests.set(guests);
	}

	public int length()
	{
		int total = 2 * Long.SIZE + Byte.SIZE;
		// The fixed part is 2 longs + 1 byte = 136 bits = 17 bytes. The message and guest-list
		// sizes are added on top, so the result changes whenever message() or guests() is set.
		return (total / 8) + mMessage.length()  + mGuests.length();
	}

	public String message()
	{
		return mMessage.string();
	}

	public void message(String msg)
	{
		mMessage.string(msg);
	}

	public byte role()
	{
		return mRole;
	}

	public void role(byte role)
	{
		mRole = role;
	}

	public long sosCtxId()
	{
		return mSosCtxId;
	}

	public void sosCtxId(long sosCtxId)
	{
		mSosCtxId = sosCtxId;
	}

	public void writeBuffer(ByteBuffer buf)
	{
		buf.putLong(mSosCtxId);
		buf.putLong(mCrisisCtxId);
		// The role goes out as a single byte, between the two ids and the variable-length
		// attributes.
		buf.put(mRole);
		mMessage.writeBuffer(buf);
		mGuests.writeBuffer(buf);
	}
}
