/*
 * Decodes the gateway's reply to a guest invitation. readBuffer reads the result, both context
 * ids, the role and then a guest list handled by AttrList; after that the class offers only
 * getters. The result stays a raw byte and is mapped through ActionResult.fromValue on access and
 * in dump.
 */
package com.veldalia.gtwinterface.messages.crisis;

import com.veldalia.gtwinterface.Id;
import com.veldalia.gtwinterface.attrs.AttrGuest;
import com.veldalia.gtwinterface.attrs.AttrList;
import com.veldalia.gtwinterface.messages.AbsMsgResp;
import com.veldalia.gtwinterface.messages.ActionResult;
import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;
import java.util.List;

/**
 * The type 'resp' message received from the gateway
 * when adding "guest" users on a crisis object.
 */

public class MsgInviteGuestsResp extends AbsMsgResp
{
	// PROPERTIES

	private byte		mResult      = 0;
	private long		mSosCtxId    = 0;
	private long		mCrisisCtxId = 0;
	private byte		mRole        = 0;
	private AttrList	mGuests      = new AttrList<AttrGuest>(AttrGuest.class);

	///////////////////////
	// CONSTRUCT/DESTRUCT
	///////////////////////

	public MsgInviteGuestsResp()
	{
		super();

		this.serviceId = Id.Service.SVC_CRISIS_MNGT;
		this.messageId = Id.Message.MSG_CRISIS_INVITE_GUESTS_RESP;
	}

	//////////////////////////////
	// API
	//////////////////////////////

	public long crisisCtxId()
	{
		return mCrisisCtxId;
	}

	@SuppressWarnings("unchecked")
	public void dump()
	{
		VeldaLiaLog.v("    MsgInviteGuestsResp :");
		VeldaLiaLog.v("    - Result              : " + ActionResult.fromValue(mResult));
		VeldaLiaLog.v("    - SOS context id      : " + mSosCtxId);
		VeldaLiaLog.v("    - Crisis context id   : " + mCrisisCtxId);
		VeldaLiaLog.v("    - Role                : " + mRole);
		VeldaLiaLog.v("    - Guests              : ");
		mGuests.msgDump();
	}

	public List<AttrGuest> guests()
	{
		return mGuests.get();
	}

	public int length()
	{
		// Result byte + 2 longs + role byte = 144 bits = 18 bytes, plus whatever the guest list
		// reports. Call it after readBuffer so the list size is known.
		int total = Byte.SIZE + 2 * Long.SIZE + Byte.SIZE;
		return (total / 8) + mGuests.length();
	}

	public void readBuffer(ByteBuffer buf)
	{
		mResult = buf.get();
		mSosCtxId = buf.getLong();
		mCrisisCtxId = buf.getLong();
		mRole = buf.get();
		// The guest list is read last, and its extent is decided by AttrList, not by this class.
		mGuests.readBuffer(buf);
	}

	public ActionResult result()
	{
		return ActionResult.fromValue(mResult);
	}

	public byte role()
	{
		return mRole;
	}

	public long sosCtxId()
	{
		return mSosCtxId;
	}
}
