/*
 * Encodes a request for the survey answers in a range of answer ids for one survey context. It
 * writes the context id and then the range's first and last ids. Callers fill the three fields
 * through the setters before writeBuffer, and dump() logs them for tracing.
 */
package com.veldalia.gtwinterface.messages.survey;

import com.veldalia.gtwinterface.Id;
import com.veldalia.gtwinterface.messages.AbsMsgReq;
import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;

public class MsgSurveyMissingAnswerReq extends AbsMsgReq {

	/**
	 * These have no initializers, so Java's default of 0 applies to all three until a setter runs.
	 */
	private long mSurveyCtxId                 ;
	private int  mMissingRangeFirstAnswerId   ;
	private int  mMissingRangeLastAnswerId    ;
	
	public MsgSurveyMissingAnswerReq()
	{
		serviceId = Id.Service.SVC_SURVEY_MNGT;
		messageId = Id.Message.MSG_SURVEY_MISSING_ANSWER_REQ;
	}
	
	@Override
	public void dump() {
		VeldaLiaLog.v("Message MSG_SURVEY_MISSING_ANSWER_REQ :");
		VeldaLiaLog.v("- Survey Context Id             : "+ mSurveyCtxId); 
		VeldaLiaLog.v("- Missing Range First Answer Id : "+ mMissingRangeFirstAnswerId);
		VeldaLiaLog.v("- Missing Range Last  Answer Id : "+ mMissingRangeLastAnswerId);
	}

	@Override
	public int length() {
		// 8-byte context id plus two 4-byte answer ids; keep this in step with writeBuffer.
		return 16;
	}

	public int missingRangeFirstAnswerId() {
		return mMissingRangeFirstAnswerId;
	}

	public void missingRangeFirstAnswerId(int iMissingRangeFirstAnswerId) {
		this.mMissingRangeFirstAnswerId = iMissingRangeFirstAnswerId;
	}

	public int missingRangeLastAnswerId() {
		return mMissingRangeLastAnswerId;
	}

	public void missingRangeLastAnswerId(int iMissingRangeLastAnswerId) {
		this.mMissingRangeLastAnswerId = iMissingRangeLastAnswerId;
	}

	public long surveyCtxId() {
		return mSurveyCtxId;
	}

	public void surveyCtxId(long iSurveyCtxId) {
		this.mSurveyCtxId = iSurveyCtxId;
	}

	@Override
	public void writeBuffer(ByteBuffer iBuf) 
	{	
		// The parameter is the buffer being written. Fields go out as context id, then first
		// missing id, then last missing id.
		iBuf.putLong(mSurveyCtxId);       
		iBuf.putInt(mMissingRangeFirstAnswerId);	     
		iBuf.putInt(mMissingRangeLastAnswerId);
	}

}
