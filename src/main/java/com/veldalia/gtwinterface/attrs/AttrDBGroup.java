/*
 * Holds a group record, made of a name, a community id and a display name, and serializes it in
 * that order. length is the two string lengths plus 4 bytes for the id, and readBuffer,
 * writeBuffer and length must keep the same field order.
 */
package com.veldalia.gtwinterface.attrs;

import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;

public class AttrDBGroup extends AttrDB {
	private AttrWString mName = new AttrWString();
	private int mCommunityId = 0;
	private AttrWString mDisplayName = new AttrWString();

	public int CommunityId() {
		return mCommunityId;
	}
	public AttrWString displayName() {
		return mDisplayName;
	}
	@Override
	public int length() {
		int size = 0;

		size += mName.length();
		size += 4;
		size += mDisplayName.length();

		return size;
	}
	@Override
	public void msgDump() {
		VeldaLiaLog.v("      - DB Community Data  : ");
		// Unlike the dump in AttrDBGeographicArea, this one prints each string inline through
		// string().
		VeldaLiaLog.v("        - Name          : " + mName.string());
		VeldaLiaLog.v("        - CommunityId   : " + mCommunityId);
		VeldaLiaLog.v("        - mDisplayName  : " + mDisplayName.string());
	}
	
	public AttrWString name() {
		return mName;
	}

	@Override
	public void readBuffer(ByteBuffer buffer) {
		mName.readBuffer(buffer);
		mCommunityId = buffer.getInt();
		mDisplayName.readBuffer(buffer);
	}

	@Override
	public void writeBuffer(ByteBuffer buffer) {
		mName.writeBuffer(buffer);
		buffer.putInt(mCommunityId);
		mDisplayName.writeBuffer(buffer);
	}

}
