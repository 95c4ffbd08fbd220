/*
 * Holds a right record: a numeric code followed by category, name and description strings,
 * serialized in that order. length is 4 bytes for the code plus the three string lengths.
 */
package com.veldalia.gtwinterface.attrs;

import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;

public class AttrDBRight extends AttrDB {
	private int mCode = 0;
	private AttrWString mCategory = new AttrWString();
	private AttrWString mName = new AttrWString();
	private AttrWString mDescription = new AttrWString();

	public AttrWString category() {
		return mCategory;
	}
	public int code() {
		return mCode;
	}
	public AttrWString description() {
		return mDescription;
	}
	
	@Override
	public int length() {
		int size = 0;

		size += 4;
		size += mCategory.length();
		size += mName.length();
		size += mDescription.length();

		return size;
	}
	
	@Override
	public void msgDump() {
		VeldaLiaLog.v("      - DB Right Data  : ");
		VeldaLiaLog.v("        - Code          : " + mCode);
		VeldaLiaLog.v("        - Category      : " + mCategory.string());
		VeldaLiaLog.v("        - Name          : " + mName.string());
		VeldaLiaLog.v("        - mDisplayName  : " + mDescription.string());
	}
	
	public AttrWString name() {
		return mName;
	}

	/**
	 * The int code comes first in the buffer, ahead of the strings, unlike the record types here
	 * that lead with a name; readBuffer, writeBuffer and length must all keep it there.
	 */
	@Override
	public void readBuffer(ByteBuffer buffer) {
		mCode = buffer.getInt();
		mCategory.readBuffer(buffer);
		mName.readBuffer(buffer);
		mDescription.readBuffer(buffer);
	}
	
	@Override
	public void writeBuffer(ByteBuffer buffer) {
		buffer.putInt(mCode);
		mCategory.writeBuffer(buffer);
		mName.writeBuffer(buffer);
		mDescription.writeBuffer(buffer);
	}

}
