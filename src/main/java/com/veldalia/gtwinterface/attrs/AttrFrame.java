/*
 * Wraps one typed frame payload with a header of id, time, type byte and type id. readBuffer reads
 * the header and uses the type byte to pick the payload class to build, then lets that payload
 * read itself. writeBuffer emits the header followed by whatever payload is set, and
 * readDataFromBinFile first checks a leading tag. The typed getters return the payload cast to
 * their class only when the type byte matches, so type and payload have to be set together.
 */
package com.veldalia.gtwinterface.attrs;

import com.veldalia.utils.VeldaLiaAppContext;
import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;
import java.util.Date;

public class AttrFrame extends Attr {

	private static final int FRAME_TAG = 287454020;

	private int mFrameId = 0;
	private long mFrameDateTime = 0L;
	private byte mFrameType = 0;
	private int mFrameTypeId = 0;
	private Attr mFrameData = null;

	public AttrFrame() {
		super();
	}

	/**
	 * The copy shares the same payload object with the source, so changes made through either
	 * frame's payload show in both.
	 */
	public AttrFrame(AttrFrame src) {
		super();
		mFrameId = src.mFrameId;
		mFrameDateTime = src.mFrameDateTime;
		mFrameType = src.mFrameType;
		mFrameTypeId = src.mFrameTypeId;
		mFrameData = src.mFrameData;
	}

    /**
     * The cast succeeds when type and payload were set together, as readBuffer does. A payload of
     * another class set with type -76 through the setters makes this cast throw
     * ClassCastException.
     */
    public AttrFollowUpReport followUpReport() {
        if (mFrameType == -76)
            return (AttrFollowUpReport) mFrameData;
        else
            return null;
    }

	public long frameDateTime() {
		return mFrameDateTime;
	}

	public void frameDateTime(long frameDateTime) {
		mFrameDateTime = frameDateTime;
	}

	/**
	 * Returns the int id widened to long; the setter takes an int.
	 */
	public long frameId() {
		return mFrameId;
	}

	public void frameId(int frameId) {
		mFrameId = frameId;
	}

	public byte frameType() {
		return mFrameType;
	}

	public int frameTypeId() {
		return mFrameTypeId;
	}

	/**
	 * Header bytes mirror writeBuffer. With no payload only the 17 header bytes are counted,
	 * matching what writeBuffer then writes.
	 */
	public int length() {
		// id (4) + date time (8) + type (1) + type id (4)
		int len = 17;

		if (mFrameData != null) {
			len += mFrameData.length();
		} else {
			VeldaLiaLog.e("AttrFrame.length - Error : The Frame data is null");
		}
		return len;
	}

	public void msgDump() {

		Date date = new Date(mFrameDateTime);

		VeldaLiaLog.v("      AttrFrame :");
		VeldaLiaLog.v("        - Frame Id         : " + mFrameId);
		VeldaLiaLog.v("        - Frame DateTime   : " + mFrameDateTime + " (" + date.toString() + ")");
		VeldaLiaLog.v("        - Frame Type       : " + mFrameType);
		VeldaLiaLog.v("        - Frame Type Id    : " + mFrameTypeId);

		switch (mFrameType) {
			case 20:
				VeldaLiaLog.v("        - Frame Type       : SOS_FRAME_AUDIOFRAME");
			break;

			case 25:
				VeldaLiaLog.v("        - Frame Type       : SOS_FRAME_MUXED_AUDIOFRAME");
			break;

			case -116:
				VeldaLiaLog.v("        - Frame Type       : CRISIS_FRAME_ACTION_REPORT");
			break;

			case -106:
				VeldaLiaLog.v("        - Frame Type       : SURVEY_FRAME_ANSWER");
			break;

			case -76:
				VeldaLiaLog.v("        - Frame Type       : FOLLOWUP_FRAME_REPORT");
			break;

			case -86:
				VeldaLiaLog.v("        - Frame Type       : PLAN_FRAME_BEGIN");
			break;

			case -26:
				VeldaLiaLog.v("        - Frame Type       : TX_END_FRAME");
			break;

			default:
				VeldaLiaLog.e("        - Frame Type       : Unknown");
			break;
		}

		if (mFrameData != null) {
			mFrameData.msgDump();
		} else {
			VeldaLiaLog.e("        - AttrSOSFrame.dump - Error : The SOS Frame data is null");
		}
	}

    public AttrPlanBegin planBegin() {
        if (mFrameType == -86)
            return (AttrPlanBegin) mFrameData;
        else
            return null;
    }

	public void readBuffer(ByteBuffer buffer) {

		mFrameId = buffer.getInt();
		mFrameDateTime = VeldaLiaAppContext.convertTimeFromWindowsToLinux(buffer.getLong());
		mFrameType = buffer.get();
		mFrameTypeId = buffer.getInt();

		// Type -116 has a name in msgDump but no case here, so such a frame is logged as unknown
		// like any other unmatched type.
		switch (mFrameType) {
			case 20:
				mFrameData = new AttrAudioFrame();
			break;

			case 25:
				mFrameData = new AttrMuxedAudioFrame();
			break;

			case -106:
				mFrameData = new AttrSurveyAnswer();
			break;

			case -76:
				mFrameData = new AttrFollowUpReport();
			break;

			case -86:
				mFrameData = new AttrPlanBegin();
			break;

			case -26:
				mFrameData = new AttrTxEndFrame();
			break;

			// Returning here leaves mFrameData as it was (null on a new frame) and leaves the
			// payload bytes unread in the buffer.
			default:
				VeldaLiaLog.e("AttrFrame reception - Error : The Frame type is not known : " + mFrameType);
				return;
		}

		mFrameData.readBuffer(buffer);
	}

	public void readDataFromBinFile(ByteBuffer buffer) {

		int tag = buffer.getInt();

		// A wrong tag still consumes its 4 bytes and leaves the frame unread.
		if (tag != FRAME_TAG) {
			VeldaLiaLog.e("AttrFrame.readDataFromBinFile - Error : The Frame does not contain the 0XFF tag");
			return;
		}
		readBuffer(buffer);
	}

	public Attr sosFrameData() {
		return mFrameData;
	}

	public void sosFrameData(Attr sosFrameData) {
		mFrameData = sosFrameData;
	}

	public void sosFrameType(byte frameType) {
		mFrameType = frameType;
	}

	public void sosFrameTypeId(int frameTypeId) {
		mFrameTypeId = frameTypeId;
	}

    public AttrSurveyAnswer surveyAnswer() {
        if (mFrameType == -106)
            return (AttrSurveyAnswer) mFrameData;
        else
            return null;
    }

	public void writeBuffer(ByteBuffer buffer) {
		buffer.putInt(mFrameId);
		buffer.putLong(VeldaLiaAppContext.convertTimeFromLinuxToWindows(mFrameDateTime));
		buffer.put(mFrameType);
		buffer.putInt(mFrameTypeId);
		if (mFrameData != null) {
			mFrameData.writeBuffer(buffer);
		} else {
			VeldaLiaLog.e("AttrFrame.writeBuffer - Error : The Frame data to send is null");
		}
	}
}
