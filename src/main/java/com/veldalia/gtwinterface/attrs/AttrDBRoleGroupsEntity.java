/*
 * Pairs a one-byte role with a list of group entities, serializing the role byte first and then
 * the list. length is 1 plus the list's own length.
 */
package com.veldalia.gtwinterface.attrs;

import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;
import java.util.List;

public class AttrDBRoleGroupsEntity extends AttrDB {
	/**
	 * Raw role value, which AttrDBIncidentRuleV2 turns into an IncidentGroupRole with fromValue
	 * when dumping.
	 */
	private byte mRole;
	private AttrList<AttrEntity> mGroups = new AttrList<AttrEntity>(AttrEntity.class);

	public List<AttrEntity> getGroups() {
		return mGroups.get();
	}
	public byte getRole() {
		return mRole;
	}

	@Override
	public int length() {
		int size = 0;

		size += 1;
		size += mGroups.length();

		return size;
	}

	@Override
	public void msgDump() {
		VeldaLiaLog.v("      - AttrDBRoleGroupsEntity  : ");
		VeldaLiaLog.v("        - Role           : " + mRole);
		VeldaLiaLog.v("        - Groups         : " + mGroups.get().size() + " groups");
	}

	@Override
	public void readBuffer(ByteBuffer buffer) {
		mRole = buffer.get();
		mGroups.readBuffer(buffer);
	}

	@Override
	public void writeBuffer(ByteBuffer buffer) {
		buffer.put(mRole);
		mGroups.writeBuffer(buffer);
	}

}
