/*
 * Models one event as a fixed sequence of fields and moves it between memory and a ByteBuffer.
 * readBuffer fills the object from the wire, writeBuffer emits the same layout, and length() gives
 * the byte count a caller needs to size the buffer before writing. The nested id, string and media
 * objects serialise themselves, so this class only places them among its own longs and ints. After
 * construction, state changes only through readBuffer, receiveDateTime(long), or the mutable
 * objects and list that the getters return.
 */
package com.veldalia.gtwinterface.attrs;

import com.veldalia.utils.VeldaLiaAppContext;
import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Wire record of an event. readBuffer, writeBuffer and length() must agree on field order and
 * sizes. Times are converted by VeldaLiaAppContext between the wire form and the in-memory form.
 */
public class AttrEventV2 extends Attr {

	private static final int MAX_EVENT_AGE_FOR_NOTIFICATION = 172800000;

	private long mEventId = 0L;
	private long mEventDateTime = 0L;
	private long mValidityDateTime = 0L;
	private int mType = 0;
	private AttrObjectId mUser = new AttrObjectId();
	private AttrObjectId mCommunity = new AttrObjectId();
	private AttrString mParameters = new AttrString();
	private List<Long> mDeletedEvents = new ArrayList<>();
	private AttrList mMedias = new AttrList<>(AttrMedia.class);
	private long mReceiveDateTime = 0L;
	private long mReadDateTime = 0L;
	private long mUnconcernedDateTime = 0L;
    private int mOwner = 0;

	public AttrEventV2() {
		super();
	}

	/**
	 * Makes a copy whose deleted-event ids live in a new list, so adding ids to one event does not
	 * change the other. The user and community ids are rebuilt through their copy constructors.
	 */
	public AttrEventV2(AttrEventV2 src) {
		super();
		mEventId = src.mEventId;
		mEventDateTime = src.mEventDateTime;
		mValidityDateTime = src.mValidityDateTime;
		mType = src.mType;
		mUser = new AttrObjectId(src.mUser);
		mCommunity = new AttrObjectId(src.mCommunity);
		mParameters.set(src.mParameters);
		mDeletedEvents = new ArrayList<Long>(src.mDeletedEvents);
		mMedias.set(src.mMedias.get());
		mReceiveDateTime = src.mReceiveDateTime;
		mReadDateTime = src.mReadDateTime;
		mUnconcernedDateTime = src.mUnconcernedDateTime;
        mOwner = src.mOwner;
	}

	public AttrObjectId communityId() {
		return mCommunity;
	}

	public List<Long> deletedEvents() {
		return mDeletedEvents;
	}

	public long eventDateTime() {
		return mEventDateTime;
	}

	public long eventId() {
		return mEventId;
	}

	/**
	 * Sums the fixed and variable parts. The 28 bytes are the id, event time and validity time (8
	 * each) plus the type (4). Then come the two object ids, the parameter string, a 4-byte count
	 * plus 8 per deleted id, the media list, and 8 each for the receive, read and unconcerned
	 * times. For example, with 3 deleted ids the deleted-event part is 4 + 3 * 8 = 28 bytes.
	 */
	public int length() {
		return 28 + AttrObjectId.staticLength() + AttrObjectId.staticLength() + mParameters.length() + 4 + mDeletedEvents.size() * 8
				+ mMedias.length() + 8 + 8 + 8;
	}

	public boolean mediaFileAttached() {
		return !mMedias.get().isEmpty();
	}

	public List<AttrMedia> medias() {
		return mMedias.get();
	}

	public void msgDump() {
		VeldaLiaLog.v("    - Event  : ");
		VeldaLiaLog.v("       - Event Id                  : " + mEventId);
		// Times are formatted with Date, which reads them as milliseconds since 1970.
		VeldaLiaLog.v("       - Event Date Time           : " + mEventDateTime + " (" + new Date(mEventDateTime).toString()
				+ ")");
		// A validity time of 0 is shown as unlimited and is not formatted as a date.
		VeldaLiaLog.v(mValidityDateTime == 0L ? "       - Event Validity Date Time  : 0 (infinite validity)"
				: "       - Event Validity Date Time  : " + mValidityDateTime + " ("
						+ new Date(mValidityDateTime).toString() + ")");
		VeldaLiaLog.v("       - Type                      : " + mType);
		VeldaLiaLog.v("       - User                      : " + mUser.dumpLine());
		VeldaLiaLog.v("       - Community                 : " + mCommunity.dumpLine());
		VeldaLiaLog.v("       - Parameters                : " + mParameters.string());
		VeldaLiaLog.v("       - Deleted events            : " + deletedEvents().size() + " event(s)");
		for (Long currentId : deletedEvents()) {
			VeldaLiaLog.v("            - Event id : " + currentId);
		}
		VeldaLiaLog.v("       - Medias                    : " + medias().size() + " media(s)");
		for (AttrMedia currentAttrMedia : medias()) {
			VeldaLiaLog.v("            - " + currentAttrMedia.dumpLine());
		}
		VeldaLiaLog.v("       - Receive Date Time         : " + mReceiveDateTime + " (" + new Date(mReceiveDateTime).toString()
				+ ")");
		VeldaLiaLog.v("       - Read Date Time            : " + mReadDateTime + " (" + new Date(mReadDateTime).toString() + ")");
		VeldaLiaLog.v("       - Unconcerned Date Time     : " + mUnconcernedDateTime + " ("
				+ new Date(mUnconcernedDateTime).toString() + ")");
	}

    /**
     * Returns the event owner.
     * @return the event owner
     */
	public int owner() {
		return mOwner;
	}

	public AttrString parameters() {
		return mParameters;
	}

	/**
	 * Reads in wire order, which puts the receive, read and unconcerned times before the
	 * deleted-id count and media list, unlike the field order. Deleted ids are appended to
	 * whatever the list already holds.
	 */
	public void readBuffer(ByteBuffer buffer) {
		mEventId = buffer.getLong();
		mEventDateTime = VeldaLiaAppContext.convertTimeFromWindowsToLinux(buffer.getLong());
		mValidityDateTime = VeldaLiaAppContext.convertTimeFromWindowsToLinux(buffer.getLong());
		mType = buffer.getInt();
		mUser.readBuffer(buffer);
		mCommunity.readBuffer(buffer);
		mParameters.readBuffer(buffer);
		mReceiveDateTime = VeldaLiaAppContext.convertTimeFromWindowsToLinux(buffer.getLong());
		mReadDateTime = VeldaLiaAppContext.convertTimeFromWindowsToLinux(buffer.getLong());
		mUnconcernedDateTime = VeldaLiaAppContext.convertTimeFromWindowsToLinux(buffer.getLong());
		// The count comes from the wire; a count larger than the bytes remaining makes getLong
		// throw BufferUnderflowException.
		int numberOfDeletedEvents = buffer.getInt();
		for (int i = 0; i < numberOfDeletedEvents; ++i) {
			long currentEventId = buffer.getLong();
			mDeletedEvents.add(currentEventId);
		}
		mMedias.readBuffer(buffer);
	}

	public long readDateTime() {
		return mReadDateTime;
	}

	public long receiveDateTime() {
		return mReceiveDateTime;
	}

	/**
	 * Sets the receive time only while it is still 0, so the first non-zero value is kept. For
	 * example, after receiveDateTime(500), a later receiveDateTime(900) leaves 500. Passing 0
	 * leaves it unset.
	 */
	public void receiveDateTime(long receiveDateTime) {
		if (mReceiveDateTime == 0L) {
			mReceiveDateTime = receiveDateTime;
		}
	}

	public int type() {
		return mType;
	}

	public long unconcernedDateTime() {
		return mUnconcernedDateTime;
	}

	public AttrObjectId userId() {
		return mUser;
	}

	public long validityDateTime() {
		return mValidityDateTime;
	}

	/**
	 * Writes the fields in exactly the order readBuffer reads them. The buffer needs at least
	 * length() bytes remaining, or a put throws BufferOverflowException.
	 */
	public void writeBuffer(ByteBuffer buffer) {
		buffer.putLong(mEventId);
		buffer.putLong(VeldaLiaAppContext.convertTimeFromLinuxToWindows(mEventDateTime));
		buffer.putLong(VeldaLiaAppContext.convertTimeFromLinuxToWindows(mValidityDateTime));
		buffer.putInt(mType);
		mUser.writeBuffer(buffer);
		mCommunity.writeBuffer(buffer);
		mParameters.writeBuffer(buffer);

		buffer.putLong(VeldaLiaAppContext.convertTimeFromLinuxToWindows(mReceiveDateTime));
		buffer.putLong(VeldaLiaAppContext.convertTimeFromLinuxToWindows(mReadDateTime));
		buffer.putLong(VeldaLiaAppContext.convertTimeFromLinuxToWindows(mUnconcernedDateTime));

		buffer.putInt(mDeletedEvents.size());
		for (Long currentContainedId : mDeletedEvents) {
			buffer.putLong(currentContainedId);
		}
		mMedias.writeBuffer(buffer);
	}
}
