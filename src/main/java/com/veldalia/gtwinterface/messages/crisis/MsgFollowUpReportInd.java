/*
 * Decodes an unsolicited follow-up report for a crisis. readBuffer reads the crisis and SOS
 * context ids, then a report timestamp converted from Windows to Linux time, then passes the
 * buffer on to an AttrFollowUpReport. length is 24 fixed bytes plus the report's own length. dump
 * logs the fields and lets the report print itself.
 */
package com.veldalia.gtwinterface.messages.crisis;

import com.veldalia.gtwinterface.Id;
import com.veldalia.gtwinterface.attrs.AttrFollowUpReport;
import com.veldalia.gtwinterface.messages.AbsMsgInd;
import com.veldalia.utils.VeldaLiaAppContext;
import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;

public class MsgFollowUpReportInd extends AbsMsgInd {
	
	// Members
	private long                  mCrisisCtxId;
	private long                  mSOSCtxId;
	private long                  mReportDateTime;
	private AttrFollowUpReport     mReport;

	// Constructor
	public MsgFollowUpReportInd() {
		
		super();
		mCrisisCtxId = 0;
		mSOSCtxId = 0;
		mReportDateTime = 0L;
		// readBuffer fills whichever report object is set when it runs, so a report set through
		// report(...) beforehand receives the decoded data.
		mReport =  new AttrFollowUpReport();
		serviceId  = Id.Service.SVC_CRISIS_MNGT;
		messageId  = Id.Message.MSG_FOLLOWUP_REPORT_IND;
	}
	
	// Accessors
	public long crisisCtxid() {
		return mCrisisCtxId;
	}

	public long  sosCtxId() {
		return mSOSCtxId;
	}
	
	public void  sosCtxId(long aValue) {
		mSOSCtxId = aValue;
	}

	public AttrFollowUpReport report() {
		return mReport;
	}

	public void  report(AttrFollowUpReport aValue) {
		mReport = aValue;
	}

	// Dump
	@Override
	public void dump() {
		
		VeldaLiaLog.v("    MsgFollowUpReportInd     :");
		VeldaLiaLog.v("    Crisis Ctx Id                : " + mCrisisCtxId);
		VeldaLiaLog.v("    SOS Ctx Id                   : " + mSOSCtxId);
		VeldaLiaLog.v("    Report Date Time             : " + mReportDateTime);
		VeldaLiaLog.v("    Report                       : ");
		mReport.msgDump();
	}
	
	// Must be overriden
	@Override
	public int length() {
		
		// Three eight-byte longs make up the 24 fixed bytes: the two context ids and the
		// timestamp.
		return 24 + mReport.length();
	}

	// Must be overriden
	@Override
	public void readBuffer(ByteBuffer lBuffer) {
		
		mCrisisCtxId = lBuffer.getLong();
		mSOSCtxId = lBuffer.getLong();
		// The wire carries Windows time, but the stored value is the converted one, so dump shows
		// the Linux value.
		mReportDateTime = VeldaLiaAppContext.convertTimeFromWindowsToLinux(lBuffer.getLong());
		mReport.readBuffer(lBuffer);
	}
}
