/*
 * Holds the team-management reply listing the caller's communities: readBuffer decodes a one-byte
 * count followed by that many fixed-size member records into the list that communityList returns,
 * dump logs and length sizes.
 */
package com.veldalia.gtwinterface.messages.team;

import com.veldalia.gtwinterface.Id;
import com.veldalia.gtwinterface.attrs.AttrCommunityMember;
import com.veldalia.gtwinterface.messages.AbsMsgResp;
import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class MsgGetMyCommunityListResp extends AbsMsgResp {
	private List<AttrCommunityMember> mCommunityList = new ArrayList<AttrCommunityMember>();

	public MsgGetMyCommunityListResp() {
		serviceId = Id.Service.SVC_TEAM_MNGT;
		messageId = Id.Message.MSG_GET_COMMLIST_RESP;
	}

	public void addCommunity(final AttrCommunityMember attrCommunityMember) {
		// Adds a new instance built from the argument rather than the argument itself.
		mCommunityList.add(new AttrCommunityMember(attrCommunityMember));
	}

	public List<AttrCommunityMember> communityList() {
		return mCommunityList;
	}

	@Override
  	public void dump() {
		VeldaLiaLog.v("    MsgGetMyCommunityListResp  :");
		if (mCommunityList.isEmpty()) {
			VeldaLiaLog.v("    - Empty, No community");
		} else {
			VeldaLiaLog.v("    - Communities in list :" + mCommunityList.size());
			for (AttrCommunityMember attrCommunityMember : mCommunityList) {
				attrCommunityMember.msgDump();
			}
		}
	}

	@Override
	public int length() {
		// One count byte plus one fixed record per entry; three entries take 1 + 3 × staticLength
		// bytes.
		return 1 + (mCommunityList.size() * AttrCommunityMember.staticLength());
	}

	@Override
	public void readBuffer(ByteBuffer buffer) {
		// The count is a signed byte, so only values 1 to 127 run the loop; entries are appended,
		// so decoding twice into one instance keeps both sets.
		byte communityListSize = buffer.get();
		for (byte i = 0; i < communityListSize; i++) {
			AttrCommunityMember communityMember = new AttrCommunityMember();
			communityMember.readBuffer(buffer);
			mCommunityList.add(communityMember);
		}
	}
}
