/*
 * Encodes the confirmation sent back after survey answers arrive. It carries the survey context
 * id, the id of the latest answer received, and a first/last pair of answer ids bounding a missing
 * range. The constructor hands a response id to the parent and stamps the survey service and
 * answer-confirmation message ids. Callers then fill the four fields through the setters before
 * writeBuffer serializes them. length() must stay equal to the bytes writeBuffer emits.
 */
package com.veldalia.gtwinterface.messages.survey;

import com.veldalia.gtwinterface.Id;
import com.veldalia.gtwinterface.messages.AbsMsgConf;
import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;

public class MsgSurveyAnswerConf extends AbsMsgConf
{
	/**
	 * All four values default to 0 and are written as they stand; nothing here checks that the
	 * first missing id is not above the last.
	 */
	private long mSurveyCtxId             = 0;
	private int  mLatestReceivedAnswerId  = 0;
	private int  mMissingRangeFirstAnswerId = 0;
	private int  mMissingRangeLastAnswerId  = 0;
	
	public MsgSurveyAnswerConf(int iResponseId) {
		super(iResponseId);
		serviceId = Id.Service.SVC_SURVEY_MNGT;
		messageId = Id.Message.MSG_SURVEY_ANSWER_CONF;
	}

	@Override
	public void dump() {
		VeldaLiaLog.v("Message MSG_SURVEY_ANSWER_CONF :");
		VeldaLiaLog.v("  - Survey Context Id  : "+mSurveyCtxId);
		VeldaLiaLog.v("  - Latest Received Answer Id  : "+mLatestReceivedAnswerId);
		VeldaLiaLog.v("  - Missing Range First Answer Id : "+mMissingRangeFirstAnswerId);
		VeldaLiaLog.v("  - Missing Range Last  Answer Id : "+mMissingRangeLastAnswerId);
	}

	public int latestReceivedAnswerId() {
		return mLatestReceivedAnswerId;
	}

	public void latestReceivedAnswerId(int iLatestReceivedAnswerId) {
		this.mLatestReceivedAnswerId = iLatestReceivedAnswerId;
	}

	@Override
	public int length() {
		
		// 8 for the context id plus 4 for each of the three int answer ids gives 20.
		return 20; // length() is for sub-message, which does not consider header size !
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
	public void writeBuffer(ByteBuffer oBuf) 
	{
		// Write order is the wire layout: context id, latest received id, then the missing range's
		// first and last ids.
		oBuf.putLong(mSurveyCtxId);
		oBuf.putInt(mLatestReceivedAnswerId);
		oBuf.putInt(mMissingRangeFirstAnswerId);
		oBuf.putInt(mMissingRangeLastAnswerId);
	}

}
