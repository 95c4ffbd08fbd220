/*
 * Decodes the reply to a missing-answer request. readBuffer reads the survey context id, a
 * one-byte result code, a one-byte answer count, and then that many AttrSurveyAnswer records,
 * appending them to the list. length(), dump() and the answer-list accessors all share that one
 * list, so they see anything readBuffer or answerList(List) put there. The result codes are
 * private constants, turned into log text only by getResultString.
 */
package com.veldalia.gtwinterface.messages.survey;

import com.veldalia.gtwinterface.Id;
import com.veldalia.gtwinterface.attrs.AttrSurveyAnswer;
import com.veldalia.gtwinterface.messages.AbsMsgResp;
import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class MsgSurveyMissingAnswerResp extends AbsMsgResp 
{
	/**
	 * Codes compared against the result byte. Being private, they are invisible to outside code,
	 * which sees only the raw value returned by result().
	 */
	private static final byte SURVEY_MISSING_ANSWER_RESULT_UNDEFINED          = 0;
	private static final byte SURVEY_MISSING_ANSWER_RESULT_SUCCESS            = 1;
	private static final byte SURVEY_MISSING_ANSWER_RESULT_UNAUTHORIZED       = 2;
	private static final byte SURVEY_MISSING_ANSWER_RESULT_UNKNOWNCTX         = 3;
	private static final byte SURVEY_MISSING_ANSWER_RESULT_BADSYNCHRO         = 4;
	private static final byte SURVEY_MISSING_ANSWER_RESULT_DBERROR            = 5;	
	private static final byte SURVEY_MISSING_ANSWER_RESULT_DBUNAVAILABLE      = 6;
	
	private long                 mSurveyCtxId = 0;
	private byte                 mResult = SURVEY_MISSING_ANSWER_RESULT_UNDEFINED;
	private List<AttrSurveyAnswer> mAnswerList = new ArrayList<AttrSurveyAnswer>();
	
	public MsgSurveyMissingAnswerResp()
	{
		serviceId = Id.Service.SVC_SURVEY_MNGT;
		messageId = Id.Message.MSG_SURVEY_MISSING_ANSWER_RESP;
	}

	/**
	 * Reads mResult directly. 0 (undefined) and any value outside 1 to 6 fall into default and
	 * read "Unknown - Error".
	 */
	private String getResultString() 
	{
		String ret = null;
		switch (mResult) 
		{
		case SURVEY_MISSING_ANSWER_RESULT_SUCCESS:
			ret = "Success";
			break;
		case SURVEY_MISSING_ANSWER_RESULT_UNAUTHORIZED:
			ret = "Rejected - unauthorized";
			break;
		case SURVEY_MISSING_ANSWER_RESULT_UNKNOWNCTX:
			ret = "Rejected - unknown survey ctx";
			break;
		case SURVEY_MISSING_ANSWER_RESULT_BADSYNCHRO:
			ret = "Rejected - bad synchro";
			break;
		case SURVEY_MISSING_ANSWER_RESULT_DBERROR:
			ret = "Rejected - Database Error";
			break;
		case SURVEY_MISSING_ANSWER_RESULT_DBUNAVAILABLE:
			ret = "Rejected - Database Unavailable";
			break;
		default:
			ret = "Unknown - Error";
		}
		return ret;
	}
	public List<AttrSurveyAnswer> answerList() {
		return mAnswerList;
	}

	public void answerList(List<AttrSurveyAnswer> iAnswerList) {
		this.mAnswerList = iAnswerList;
	}
	

	@Override
	public void dump() 
	{
		VeldaLiaLog.v("Message MSG_SURVEY_MISSING_ANSWER_RESP :");
		VeldaLiaLog.v("- Survey Ctx Id    : "+ mSurveyCtxId);
		VeldaLiaLog.v("- Result           : "+getResultString());
		// Unlike the answer indication, an empty list gets no special case: it logs a count of 0
		// and the loop does nothing.
		VeldaLiaLog.v("  - Answers in list    : "+mAnswerList.size());
		for (AttrSurveyAnswer answer : mAnswerList) 
		{
			answer.msgDump();
		}
	}

	@Override
	public int length() 
	{
		// 8-byte context id, 1 result byte and 1 count byte, then one answer per list entry, each
		// sized from a blank AttrSurveyAnswer. Two answers of N bytes each give 10 + 2N.
		return 8+1+1+mAnswerList.size()*new AttrSurveyAnswer().length();
	}

	@Override
	public void readBuffer(ByteBuffer iBuf) 
	{
		mSurveyCtxId   = iBuf.getLong();
		mResult        = iBuf.get();
		
		// The count is masked to read as unsigned, so it ranges from 0 to 255. Answers are
		// appended to the existing list, so a second decode on the same object adds to the first.
		int answerListSize = iBuf.get() & 0xFF;
		for (int i=0;i<answerListSize;i++) 
		{
			AttrSurveyAnswer answer = new AttrSurveyAnswer();
			answer.readBuffer(iBuf);
			mAnswerList.add(answer);
		}
	}

	/**
	 * The stored byte is widened to int with sign extension, so a code of 0x80 comes back as -128.
	 */
	public int result() {
		return mResult;
	}

	public void result(byte iResult) {
		this.mResult = iResult;
	}

	public long surveyCtxId() {
		return mSurveyCtxId;
	}

}
