/*
 * Decodes the server's reply to a submitted survey answer. readBuffer reads the survey context id,
 * the local answer id, and a one-byte result code. dump() logs all three, turning the code into
 * text via getResultString. The public constants list the result codes the reply byte is compared
 * against.
 */
package com.veldalia.gtwinterface.messages.survey;

import com.veldalia.gtwinterface.Id;
import com.veldalia.gtwinterface.messages.AbsMsgResp;
import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;

public class MsgSurveyAnswerResp extends AbsMsgResp 
{
	public static final byte SURVEY_ANSWER_RESULT_UNDEFINED          = 0;
	public static final byte SURVEY_ANSWER_RESULT_SUCCESS            = 1;
	public static final byte SURVEY_ANSWER_RESULT_UNAUTHORIZED       = 2;
	public static final byte SURVEY_ANSWER_RESULT_UNKNOWNCTX         = 3;
	public static final byte SURVEY_ANSWER_RESULT_UNKNOWNITEM        = 4;
	public static final byte SURVEY_ANSWER_RESULT_BADSYNCHRO         = 5;
	public static final byte SURVEY_ANSWER_RESULT_DBERROR            = 6;	
	public static final byte SURVEY_ANSWER_RESULT_DBUNAVAILABLE      = 7;
	

	private long mSurveyCtxId = 0;
	private int  mAnswerLocalId = 0;
	private byte  mResult = SURVEY_ANSWER_RESULT_UNDEFINED;
	
	public MsgSurveyAnswerResp()
	{
		serviceId = Id.Service.SVC_SURVEY_MNGT;
		messageId = Id.Message.MSG_SURVEY_ANSWER_RESP;
	}

	/**
	 * Maps each known code to a log label. UNDEFINED (0) has no case, so 0 and any value outside 1
	 * to 7 fall to default and read "Unknown - Error".
	 */
	private String getResultString(byte iResult) {
		String ret = null;
		switch (iResult) 
		{
		case SURVEY_ANSWER_RESULT_SUCCESS:
			ret = "Success";
			break;
		case SURVEY_ANSWER_RESULT_UNAUTHORIZED:
			ret = "Rejected - unauthorized";
			break;
		case SURVEY_ANSWER_RESULT_UNKNOWNCTX:
			ret = "Rejected - unknown survey ctx";
			break;
		case SURVEY_ANSWER_RESULT_UNKNOWNITEM:
			ret = "Rejected - unknown answer item";
			break;
		case SURVEY_ANSWER_RESULT_BADSYNCHRO:
			ret = "Rejected - bad synchro";
			break;
		case SURVEY_ANSWER_RESULT_DBERROR:
			ret = "Rejected - Database Error";
			break;
		case SURVEY_ANSWER_RESULT_DBUNAVAILABLE:
			ret = "Rejected - Database Unavailable";
			break;
		default:
			ret = "Unknown - Error";
		}
		return ret;
	}

	@Override
	public void dump() 
	{
		VeldaLiaLog.v("Message MSG_SURVEY_ANSWER_RESP :");
		VeldaLiaLog.v("- Survey Ctx Id    : "+ mSurveyCtxId);
		VeldaLiaLog.v("- Answer Local Id  : "+ mAnswerLocalId);
		VeldaLiaLog.v("- Result : "+getResultString(mResult));
	}

	@Override
	public int length() {
		// 8-byte context id plus 4-byte local answer id plus 1 result byte, the exact amount
		// readBuffer consumes.
		return 13;
	}

	@Override
	public void readBuffer(ByteBuffer iBuf) 
	{
		// Read order must mirror the wire layout; reading the result byte before the int id would
		// shift every later field.
		mSurveyCtxId   = iBuf.getLong();
		mAnswerLocalId = iBuf.getInt();
		mResult        = iBuf.get();
	}

	public byte result() {
		return mResult;
	}

	public void result(byte iResult) {
		this.mResult = iResult;
	}

}
