/*
 * Identifies an entity by id, change increment, a type byte and a label, and serializes those four
 * in that order: two 4-byte ints, one byte, then the label string. This makes length() 9 bytes
 * plus the label length. dumpLine formats the same data on one line for the record types that
 * embed entities, and toAttrObjectId keeps only the id and change increment.
 */
package com.veldalia.gtwinterface.attrs;

import com.veldalia.gtwinterface.enums.EntityType;
import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;

public class AttrEntity extends Attr {
	private int mId;
	private int mChangeInc;
	private byte mType; // EntityType
	private AttrWString mLabel = new AttrWString();

	public int changeInc() {
		return mChangeInc;
	}
	public void changeInc(int pChangeInc) {
		mChangeInc = pChangeInc;
	}

	public String dumpLine() {
		return "[" + typeEnum() + " - id: " + mId + ", changeInc: " + mChangeInc + "] " + mLabel.string();
	}

	public int id() {
		return mId;
	}
	public void id(int pId) {
		mId = pId;
	}

	public AttrWString label() {
		return mLabel;

	}
	/**
	 * Replaces the wrapper object itself, so later length, readBuffer and writeBuffer calls use
	 * the new object.
	 */
	public void label(AttrWString pLabel) {
		mLabel = pLabel;
	}

	@Override
	public int length() {
		int size = 0;

		size += 4;
		size += 4;
		size += 1;
		size += mLabel.length();

		return size;
	}

	@Override
	public void msgDump() {
		VeldaLiaLog.v("      - AttrEntity  : ");
		VeldaLiaLog.v("        - Id         : " + mId);
		VeldaLiaLog.v("        - Change Inc : " + mChangeInc);
		VeldaLiaLog.v("        - Type       : " + typeEnum() + " [" + mType + "]");
		VeldaLiaLog.v("        - Label      : " + mLabel);
	}

	@Override
	public void readBuffer(ByteBuffer buffer) {
		mId = buffer.getInt();
		mChangeInc = buffer.getInt();
		mType = buffer.get();
		mLabel.readBuffer(buffer);
	}

	public AttrObjectId toAttrObjectId() {
		return new AttrObjectId(mId, mChangeInc);
	}

	public byte type() {
		return mType;
	}
	public void type(byte pType) {
		mType = pType;
	}
	public EntityType typeEnum() {
		return EntityType.fromValue(mType);
	}

	@Override
	public void writeBuffer(ByteBuffer buffer) {
		buffer.putInt(mId);
		buffer.putInt(mChangeInc);
		buffer.put(mType);
		mLabel.writeBuffer(buffer);
	}
}
