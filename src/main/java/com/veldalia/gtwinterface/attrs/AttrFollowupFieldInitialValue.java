/*
 * Pairs a field id with its initial wide-string value and serialises them back to back, id first,
 * with no version byte or count of its own; length() is the sum of the two lengths.
 */
package com.veldalia.gtwinterface.attrs;

import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;

public class AttrFollowupFieldInitialValue extends Attr {

	private AttrString mId = new AttrString();
	private AttrWString mValue = new AttrWString();

	public AttrFollowupFieldInitialValue() {
		super();
	}

    public AttrFollowupFieldInitialValue(String id, String value) {
        super();
        mId = new AttrString(id);
        mValue = new AttrWString(value);
    }

    public String dumpLine() {
        return "id: " + mId.string() + "; value: " + mValue.string();
    }

	@Override
	public int length() {
		return mId.length() + 0 + mValue.length();
	}

	public void msgDump() {
		VeldaLiaLog.v("      - AttrFollowupFieldInitialValue :");
		VeldaLiaLog.v("        - Id    : " + mId.string());
		VeldaLiaLog.v("        - Value : " + mValue.string());
	}

	/**
	 * Reads into the existing id and value objects in the same order writeBuffer writes them.
	 */
	@Override
	public void readBuffer(ByteBuffer buffer) {
		mId.readBuffer(buffer);
		mValue.readBuffer(buffer);
	}

	public void writeBuffer(ByteBuffer buffer) {
		mId.writeBuffer(buffer);
		mValue.writeBuffer(buffer);
	}
}
