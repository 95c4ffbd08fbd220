package com.veldalia.gtwinterface.attrs;

import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class AttrFollowUpReport extends Attr {

    private static final byte FOLLOWUP_REPORT_OBJ_V1 = 1;

    // current version of the object
    private byte FOLLOWUP_REPORT_OBJ_CURRENT_VER = 1;

	private int mReportVersion = 0;
	private List<AttrFollowUpFieldStatus> mFollowUpFieldStatusList = new ArrayList<>();

	/**
	 * Returns the list containing information about each FollowUp Field.
	 * 
	 * @return list
	 */
	public List<AttrFollowUpFieldStatus> followUpFieldStatusList() {
		return mFollowUpFieldStatusList;
	}

	/**
	 * Stores the FollowUp Field status list.
	 * 
	 * @param followUpFieldStatusList
	 */
	public void followUpFieldStatusList(List<AttrFollowUpFieldStatus> followUpFieldStatusList) {
		// Keeps the caller's list itself, so later changes to it show in length() and writeBuffer.
		mFollowUpFieldStatusList = followUpFieldStatusList;
	}

    public byte followUpReportVersion() {
        return FOLLOWUP_REPORT_OBJ_CURRENT_VER;
    }

    public void followUpReportVersion(byte followUpReportVersion) {
        FOLLOWUP_REPORT_OBJ_CURRENT_VER = followUpReportVersion;
    }

	/**
	 * Returns the first entry whose id matches. With no match it returns a new default entry that
	 * is not added to the list, so changes made to it are not kept in the report.
	 */
	public AttrFollowUpFieldStatus getFieldStatus(String fieldId) {

		AttrFollowUpFieldStatus searchedField = null;

		for (AttrFollowUpFieldStatus currentField : mFollowUpFieldStatusList) {

			if (currentField.id().string().equals(fieldId)) {
				searchedField = currentField;
				break;
			}
		}

		// if the field is not found...
		if (searchedField == null)
			// ...create a new one: this allows to avoid NullPointer
			searchedField = new AttrFollowUpFieldStatus();

		return searchedField;
	}

	@Override
	public int length() {
		long len = 0;
			
		for (AttrFollowUpFieldStatus attrFollowUpFieldStatus : mFollowUpFieldStatusList) {
			len += attrFollowUpFieldStatus.length();
		}
		
		// 1 version byte, 4-byte report version and a 1-byte count, then each field status. For
		// example, two entries of 20 bytes give 6 + 40 = 46.
		return (int) ( 1 // object version
            + 4 // version
            + 1 // number of follow-up fields
            + len
        );
	}

	@Override
	public void msgDump() {
		VeldaLiaLog.v("    - FollowUp Report                : ");
        VeldaLiaLog.v("    - FollowUp Report object version : " + FOLLOWUP_REPORT_OBJ_CURRENT_VER);
        VeldaLiaLog.v("    - FollowUp Report version        : " + mReportVersion);
        VeldaLiaLog.v("    - FollowUp Report status number  : " + mFollowUpFieldStatusList.size());
        VeldaLiaLog.v("    - FollowUp Report status         : ");
        for (AttrFollowUpFieldStatus attrFollowUpFieldStatus : mFollowUpFieldStatusList) {
            attrFollowUpFieldStatus.msgDump();
        }
	}

	@Override
	public void readBuffer(ByteBuffer buffer) {

        // The received version byte is kept, so a later writeBuffer sends back the version that
        // was read, even an unknown one.
        FOLLOWUP_REPORT_OBJ_CURRENT_VER = buffer.get();
        switch (FOLLOWUP_REPORT_OBJ_CURRENT_VER) {
            case FOLLOWUP_REPORT_OBJ_V1:
                readBufferv1(buffer);
                break;
            default:
                VeldaLiaLog.e("      - UKNOWN VERSION  : " + FOLLOWUP_REPORT_OBJ_CURRENT_VER);
                break;
        }
	}

    /**
     * The count is one byte read as unsigned, so values 0 to 255 are
     * read as they were written.
     */
    public void readBufferv1(ByteBuffer buffer) {
		mReportVersion = buffer.getInt();

        // Get number of follow-up fields object
        int numberOfElements = buffer.get() & 0xFF;

        // Get each follow-up fields object
        for (int j = 0; j < numberOfElements; j++) {
            AttrFollowUpFieldStatus currentAttrFollowUpFieldStatus = new AttrFollowUpFieldStatus();
            currentAttrFollowUpFieldStatus.readBuffer(buffer);
            mFollowUpFieldStatusList.add(currentAttrFollowUpFieldStatus);
        }
    }

	public int reportVersion() {
		return mReportVersion;
	}

	public void reportVersion(int reportVersion) {
		mReportVersion = reportVersion;
	}

	/**
	 * The count is written as the low 8 bits of the size, so only lists of up to 255 entries read
	 * back intact. A list of 256 is sent as 0.
	 */
	@Override
	public void writeBuffer(ByteBuffer buffer) {
        buffer.put(FOLLOWUP_REPORT_OBJ_CURRENT_VER);
		buffer.putInt(mReportVersion);
		// Put the number of follow-up fields first
        buffer.put((byte) mFollowUpFieldStatusList.size());
		// Then send every followup fields
		for (AttrFollowUpFieldStatus attrFollowUpFieldStatus : mFollowUpFieldStatusList) {
			attrFollowUpFieldStatus.writeBuffer(buffer);
		}
	}
}
