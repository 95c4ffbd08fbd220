/*
 * Holds the gateway's reply to a crisis group invitation. readBuffer fills the fields from a
 * received buffer in a fixed order, and the getters then expose them. toString and dump render
 * them for logging. The result byte is kept raw and is converted through ActionResult.fromValue
 * only when it is read or printed. length reports the fixed 26-byte body that readBuffer consumes.
 */
package com.veldalia.gtwinterface.messages.crisis;

import com.veldalia.gtwinterface.Id;
import com.veldalia.gtwinterface.messages.AbsMsgResp;
import com.veldalia.gtwinterface.messages.ActionResult;
import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;

/**
 * The type 'resp' message received from the gateway
 * when inviting a group on a crisis.
 */

public class MsgInviteGroupResp extends AbsMsgResp
{
	// PROPERTIES

	private byte		mResult				= 0;
	private int			mInviteLocalId		= 0; /* don't used */
	private long		mCrisisCtxId		= 0;
	private long		mSosCtxId			= 0;
	private int			mGroupId			= 0;
	private byte		mInviteRole			= 0;

	///////////////////////
	// CONSTRUCT/DESTRUCT
	///////////////////////

	public MsgInviteGroupResp()
	{
		super();

		// Set after super(), so these are the service and message ids the instance carries.
		this.serviceId = Id.Service.SVC_CRISIS_MNGT;
		this.messageId = Id.Message.MSG_CRISIS_INVITE_GROUP_RESP;
	}

	//////////////////////////////
	// API
	//////////////////////////////

	public long crisisCtxId()
	{
		return mCrisisCtxId;
	}

	public void crisisCtxId(long crisisCtxId)
	{
		mCrisisCtxId = crisisCtxId;
	}

	public void dump()
	{
		VeldaLiaLog.v(toString());
	}

	public int groupId()
	{
		return mGroupId;
	}

	public void groupId(int groupId)
	{
		mGroupId = groupId;
	}

	public byte inviteRole()
	{
		return mInviteRole;
	}

	public void inviteRole(byte inviteRole)
	{
		mInviteRole = inviteRole;
	}

	public int length()
	{
		// 2 bytes + 2 ints + 2 longs = 16 + 64 + 128 = 208 bits, i.e. 26 bytes, matching the six
		// reads in readBuffer.
		int total = 2 * Byte.SIZE + 2 * Integer.SIZE + 2 * Long.SIZE;
		return (total / 8);
	}

	public void readBuffer(ByteBuffer buf)
	{
		mResult = buf.get();
		// Read even though no getter exposes it, because skipping these four bytes would shift
		// every later field.
		mInviteLocalId = buf.getInt();
		mCrisisCtxId = buf.getLong();
		mSosCtxId = buf.getLong();
		mGroupId = buf.getInt();
		// Fields must be read in exactly this order and width; the byte order is whatever the
		// caller set on the buffer.
		mInviteRole = buf.get();
	}

	public ActionResult result()
	{
		return ActionResult.fromValue(mResult);
	}

	public void result(byte res)
	{
		mResult = res;
	}

	public long sosCtxId()
	{
		return mSosCtxId;
	}

	public void sosCtxId(long sosCtxId)
	{
		mSosCtxId = sosCtxId;
	}

	public String toString()
	{
		return "MsgInviteGroupResp{" + "mResult=" + ActionResult.fromValue(mResult) + ", mCrisisCtxId=" + mCrisisCtxId + ", mSosCtxId=" + mSosCtxId + ", mGroupId=" + mGroupId + ", mInviteRole=" + mInviteRole + '}';
	}
}
