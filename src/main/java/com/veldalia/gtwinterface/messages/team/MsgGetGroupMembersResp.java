/*
 * Decodes the reply to a group members request: the group id, a one-byte result code and a list of
 * member object ids. readBuffer reads them in that order, with the list parsed by AttrList as
 * AttrObjectId entries, and length sums the same three parts. result maps the raw byte to
 * GetGroupMembersResult, and members exposes the list that readBuffer filled, for callers and for
 * dump.
 */
package com.veldalia.gtwinterface.messages.team;

import com.veldalia.gtwinterface.Id;
import com.veldalia.gtwinterface.attrs.AttrList;
import com.veldalia.gtwinterface.attrs.AttrObjectId;
import com.veldalia.gtwinterface.messages.AbsMsgResp;
import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;
import java.util.Iterator;
import java.util.List;

public class MsgGetGroupMembersResp extends AbsMsgResp {

	public enum GetGroupMembersResult{
		GET_GROUPMEMBERS_RESULT_UNDEFINED((byte) 0),
		GET_GROUPMEMBERS_RESULT_SUCCESS((byte) 1),
		GET_GROUPMEMBERS_RESULT_UNAUTHORIZED((byte) 2),
		GET_GROUPMEMBERS_RESULT_INVALIDGROUP((byte) 3),
		GET_GROUPMEMBERS_RESULT_DBERROR((byte) 4),
		GET_GROUPMEMBERS_RESULT_DBUNAVAILABLE((byte) 5),
		GET_GROUPMEMBERS_RESULT_UNKNOWN((byte) 100);

		private byte resultId;

		private GetGroupMembersResult(byte resultId) {
			this.resultId = resultId;
		}

		static byte getResultId(GetGroupMembersResult result) {
			return result.resultId;
		}

		/**
		 * Returns the constant whose byte equals id; any unmatched byte, such as 9, gives
		 * GET_GROUPMEMBERS_RESULT_UNKNOWN.
		 */
		public static GetGroupMembersResult fromId(byte id) {

			for (GetGroupMembersResult result : GetGroupMembersResult.values()) {
				if (result.resultId == id) {
					return result;
				}
			}

			return GET_GROUPMEMBERS_RESULT_UNKNOWN;
		}
	};

	private int mGroupId;
	private byte mResultId;
	private AttrList<AttrObjectId> mMembers;

	public MsgGetGroupMembersResp(){
		super();


		// Init
		mGroupId = 0;
		// Until readBuffer runs, result reports UNKNOWN, not UNDEFINED.
		mResultId = GetGroupMembersResult.getResultId(GetGroupMembersResult.GET_GROUPMEMBERS_RESULT_UNKNOWN);
		mMembers = new AttrList<AttrObjectId>(AttrObjectId.class);

		// Header
		serviceId = Id.Service.SVC_TEAM_MNGT;
		messageId = Id.Message.MSG_GET_GROUP_MEMBERS_RESP;
	}

	public void dump(){
		VeldaLiaLog.v("    MsgGetGroupMembersResp :");
		VeldaLiaLog.v("    - Group Id     : " + mGroupId);

		VeldaLiaLog.v("    - Result       : " + result().name() + "[" + mResultId + "]");
		VeldaLiaLog.v("    - Members      : " + members().size() + " users");	

		// Each member id is printed on its own indented line through dumpLine.
		if(!members().isEmpty()){
			Iterator<AttrObjectId> attrUserIdIterator = members().iterator();
			AttrObjectId attrUserId;
			while(attrUserIdIterator.hasNext()){
				attrUserId = attrUserIdIterator.next();
				VeldaLiaLog.v("            - " + attrUserId.dumpLine());
			}
		}
	}

	public int groupId() {
		return mGroupId;
	}

	@Override
	public int length() {

		int length = 0;

		length += 4;	// Group Id
		length += 1;	// Result
		length += mMembers.length();

		return length;
	}

	/**
	 * Returns what the AttrList holds, through get; dump and callers both read members through
	 * this method.
	 */
	public List<AttrObjectId> members() {
		return mMembers.get();
	}

	@Override
	public void readBuffer(ByteBuffer buffer) {
		// Group Id
		mGroupId = buffer.getInt();

		// Result
		mResultId = buffer.get();

		// User list
		mMembers.readBuffer(buffer);
	}

	public GetGroupMembersResult result() {
		return GetGroupMembersResult.fromId(mResultId);
	}

}
