/*
 * Holds one follow-up field's id, last updating user and time, revision number and wide-string
 * value, and serialises them behind a leading object-version byte. readBuffer reads that byte and,
 * for version 1, hands the rest to readObjV1. writeBuffer emits the version byte followed by the
 * layout readObjV1 reads, and length() counts the same bytes.
 */
package com.veldalia.gtwinterface.attrs;

import com.veldalia.utils.VeldaLiaAppContext;
import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;

public class AttrFollowUpFieldStatus extends Attr {

    private static final byte STATUS_OBJ_V1 = 1;

    // current version of the object
    private byte FOLLOWUP_FIELD_STATUS_OBJ_CURRENT_VER = 1;

	private AttrString mId = new AttrString();
	private AttrObjectId mLastUpdateUser = new AttrObjectId();
	private long mLastUpdateDateTime = 0L;
	private int mRevision = 0;
	private AttrWString mValue = new AttrWString();

	public byte actionCurrentVersion() {
		return FOLLOWUP_FIELD_STATUS_OBJ_CURRENT_VER;
	}

	/**
	 * Changes only the version byte that writeBuffer emits, not the layout of the fields after it.
	 */
	public void actionCurrentVersion(byte actionCurrentVersion) {
		FOLLOWUP_FIELD_STATUS_OBJ_CURRENT_VER = actionCurrentVersion;
	}

	public AttrString id() {
		return mId;
	}

	public void id(AttrString id) {
		mId = id;
	}

	public long lastUpdateDateTime() {
		return mLastUpdateDateTime;
	}

	public void lastUpdateDateTime(long lastUpdateDateTime) {
		mLastUpdateDateTime = lastUpdateDateTime;
	}

	public AttrObjectId lastUpdateUser() {
		return mLastUpdateUser;
	}

	public void lastUpdateUser(AttrObjectId lastUpdateUser) {
		mLastUpdateUser = lastUpdateUser;
	}

	/**
	 * Matches writeBuffer byte for byte. For example, with id, user and value taking 10, 12 and 20
	 * bytes, the total is 1 + 10 + 12 + 8 + 4 + 20 = 55.
	 */
	public int length() {
		return 1 // object version
			+ mId.length()
			+ mLastUpdateUser.length()
			+ 8 // LastUpdateDateTime
			+ 4 // Revision
			+ mValue.length();
	}

	public void msgDump() {
		VeldaLiaLog.v("    - FollowUp Field Status : ");
		VeldaLiaLog.v("    - Id                    : " + mId.string());
		VeldaLiaLog.v("    - Last Update User      : ");
			mLastUpdateUser.msgDump();
		VeldaLiaLog.v("    - Last Update Date Time : " + mLastUpdateDateTime);
		VeldaLiaLog.v("    - Revision              : " + mRevision);
		VeldaLiaLog.v("    - Value                 : " + mValue.string());
	}

	public void readBuffer(ByteBuffer buffer) {

		byte objVersion = buffer.get();

		switch (objVersion) {

			case STATUS_OBJ_V1:
				readObjV1(buffer);
				break;

			// For any other version nothing beyond the version byte is read, so the fields keep
			// their previous values and the buffer stays just past that byte.
			default:
				VeldaLiaLog.e("readBuffer - object version unknown : " + objVersion);
				break;
		}
	}

	public void readObjV1(ByteBuffer buffer) {
		mId.readBuffer(buffer);
		mLastUpdateUser.readBuffer(buffer);
		mLastUpdateDateTime = VeldaLiaAppContext.convertTimeFromWindowsToLinux(buffer.getLong());
		mRevision = buffer.getInt();
		mValue.readBuffer(buffer);
	}

	public int revision() {
		return mRevision;
	}

	public void revision(int revision) {
		mRevision = revision;
	}

	public AttrWString value() {
		return mValue;
	}

	public void value(AttrWString value) {
		mValue = value;
	}

	public void writeBuffer(ByteBuffer buffer) {
		buffer.put(FOLLOWUP_FIELD_STATUS_OBJ_CURRENT_VER);
		mId.writeBuffer(buffer);
		mLastUpdateUser.writeBuffer(buffer);
		buffer.putLong(VeldaLiaAppContext.convertTimeFromLinuxToWindows(mLastUpdateDateTime));
		buffer.putInt(mRevision);
		mValue.writeBuffer(buffer);
	}
}
