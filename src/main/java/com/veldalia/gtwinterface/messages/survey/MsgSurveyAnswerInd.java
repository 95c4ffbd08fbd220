/*
 * Decodes an indication carrying a batch of survey answers for one survey context. readBuffer
 * reads the context id, then a one-byte count, then that many AttrSurveyAnswer records, appending
 * each to the answer list. length() and dump() both walk the same list, so they reflect whatever
 * readBuffer or answerList(List) left in it.
 */
package com.veldalia.gtwinterface.messages.survey;

import com.veldalia.gtwinterface.Id;
import com.veldalia.gtwinterface.attrs.AttrSurveyAnswer;
import com.veldalia.gtwinterface.messages.AbsMsgInd;
import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class MsgSurveyAnswerInd extends AbsMsgInd {
	private long mSurveyCtxId = 0;
	/**
	 * The getter returns this live list and the setter stores the given reference, so outside
	 * changes show up in length() and dump().
	 */
	private List<AttrSurveyAnswer> mAnswerList = new ArrayList<AttrSurveyAnswer>();

	public MsgSurveyAnswerInd() {
		serviceId = Id.Service.SVC_SURVEY_MNGT;
		messageId = Id.Message.MSG_SURVEY_ANSWER_IND;
	}

	public List<AttrSurveyAnswer> answerList() {
		return mAnswerList;
	}

	public void answerList(List<AttrSurveyAnswer> iAnswerList) {
		this.mAnswerList = iAnswerList;
	}

	@Override
	public void dump() {
		
		VeldaLiaLog.v("Message MSG_SURVEY_ANSWER_IND :");
		VeldaLiaLog.v("  - Survey Context Id  : "+mSurveyCtxId);
		if (mAnswerList.size() == 0)
		{
			VeldaLiaLog.v("  - Empty, No answer");
			return;
		}
		VeldaLiaLog.v("  - Answers in list    : "+mAnswerList.size());
		for (AttrSurveyAnswer answer : mAnswerList) 
		{
			answer.msgDump();
		}
	}

	@Override
	public int length() 
	{
		// 9 is the 8-byte context id plus the count byte. Each answer's size is taken from a blank
		// AttrSurveyAnswer, so the total holds only while every answer encodes to the same length;
		// three answers of N bytes give 9 + 3N.
		return 9 + mAnswerList.size()*new AttrSurveyAnswer().length();  //Header length is not considered in length() method
	}

	@Override
	public void readBuffer(ByteBuffer iBuf)
	{
		mSurveyCtxId = iBuf.getLong();

		// Masking with 0xFF reads the count as unsigned, so a byte of 0xC8 means 200 answers
		// rather than -56; counts run from 0 to 255.
		int answerListSize = iBuf.get() & 0xFF;
		for (int i=0;i<answerListSize;i++) 
		{
			AttrSurveyAnswer answer = new AttrSurveyAnswer();
			answer.readBuffer(iBuf);
			// Answers are appended without clearing the list first, so decoding into the same
			// instance twice accumulates both batches.
			mAnswerList.add(answer);
		}
	}

	public long surveyCtxId() {
		return mSurveyCtxId;
	}

	public void surveyCtxId(long iSurveyCtxId) {
		this.mSurveyCtxId = iSurveyCtxId;
	}

}
