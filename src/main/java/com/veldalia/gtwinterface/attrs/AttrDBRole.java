/*
 * Holds a role record of two strings, name then description, read and written in that order;
 * length is the two string lengths added together.
 */
package com.veldalia.gtwinterface.attrs;

import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;

public class AttrDBRole extends AttrDB {
	private AttrWString mName = new AttrWString();
	private AttrWString mDescription = new AttrWString();

	public AttrWString description() {
		return mDescription;
	}

	@Override
	public int length() {
		int size = 0;

		size += mName.length();
		size += mDescription.length();

		return size;
	}
	@Override
	public void msgDump() {
		VeldaLiaLog.v("      - DB Role Data  : ");
		VeldaLiaLog.v("        - Name          : " + mName.string());
		VeldaLiaLog.v("        - mDisplayName  : " + mDescription.string());
	}

	public AttrWString name() {
		return mName;
	}

	/**
	 * Name must be read before description to match writeBuffer, since both consume the same
	 * buffer in sequence.
	 */
	@Override
	public void readBuffer(ByteBuffer buffer) {
		mName.readBuffer(buffer);
		mDescription.readBuffer(buffer);
	}

	@Override
	public void writeBuffer(ByteBuffer buffer) {
		mName.writeBuffer(buffer);
		mDescription.writeBuffer(buffer);
	}

}
