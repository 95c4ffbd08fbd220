/*
 * Decodes an SOS report indication: the SOS context id, the date and time of the report, and an
 * AttrSOSReport that reads the rest of the buffer itself. The report object exists from
 * construction, so length, dump and readBuffer use it without null checks. readBuffer fills that
 * same object rather than creating a new one.
 */
package com.veldalia.gtwinterface.messages.sos;

import com.veldalia.gtwinterface.Id;
import com.veldalia.gtwinterface.attrs.AttrSOSReport;
import com.veldalia.gtwinterface.messages.AbsMsgInd;
import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;
import java.util.Date;

public class MsgSOSReportInd extends AbsMsgInd {

	private long mSOSCtxId = 0;
	private long mSOSReportDateTime = 0;
	
	/**
	 * Callers replacing it through sosReport(...) must pass a non-null report, since length, dump
	 * and readBuffer call into it directly.
	 */
	private AttrSOSReport mSOSReport = new AttrSOSReport();	
	
	//------------------------------------------------------------------------------------------------------
	// Constructors
	//------------------------------------------------------------------------------------------------------
	
	public MsgSOSReportInd() {
		
		serviceId = Id.Service.SVC_SOS_MNGT;
		messageId = Id.Message.MSG_SOS_REPORT_IND;
	}
	
	//------------------------------------------------------------------------------------------------------
	// AbsMsg quick access
	//------------------------------------------------------------------------------------------------------	
	
	@Override
	public void dump() {
		
		// Date treats the stored long as milliseconds since the epoch when formatting it for the
		// log.
		Date date = new Date(mSOSReportDateTime);
		
		VeldaLiaLog.v("    MsgSOSReportInd :");
		VeldaLiaLog.v("    - SOS Context Id    : " + mSOSCtxId);
		VeldaLiaLog.v("    - SOS Report Date Time    : " + mSOSReportDateTime + "(" + date.toString() + ")");
		VeldaLiaLog.v("    - SOS Report    : ");		
		mSOSReport.msgDump();
	}	
	
	@Override
	public int length() {
		
		// SOS context id (8) + report date time (8)
		return 16 +
				mSOSReport.length();
	}
	
	@Override
	public void readBuffer(ByteBuffer buffer) {
		
		mSOSCtxId = buffer.getLong();
		// Stored as read, with no time conversion, before the report reads the remaining bytes.
		mSOSReportDateTime = buffer.getLong();
		mSOSReport.readBuffer(buffer);
	}
	
	//------------------------------------------------------------------------------------------------------
	// Getters and Setters
	//------------------------------------------------------------------------------------------------------
	
	public long sosCtxId() {
		
		return mSOSCtxId;
	}	
	
	public AttrSOSReport sosReport() {
		
		return mSOSReport;
	}
	
	public long sosReportDateTime() {
		
		return mSOSReportDateTime;
	}
	
	public void sosCtxId(long value) {
		
		mSOSCtxId = value;
	}
	
	public void sosReport(AttrSOSReport attrSOSReport) {
		
		mSOSReport = attrSOSReport;
	}
	
	public void sosReportDateTime(long value) {
		
		mSOSReportDateTime = value;
	}
}
