/*
 * Builds the request that submits one survey answer. Callers set the survey context id, a local
 * answer id, a date-time, the chosen item byte, a location and a comment, and writeBuffer
 * serializes them in that order. length() adds the fixed-size fields to whatever the location and
 * comment attributes report, so its total follows the comment's current text. The date-time is
 * kept as given and is only converted, by the app-context helper, at write time.
 */
package com.veldalia.gtwinterface.messages.survey;

import com.veldalia.gtwinterface.Id;
import com.veldalia.gtwinterface.attrs.AttrLocation;
import com.veldalia.gtwinterface.attrs.AttrWString;
import com.veldalia.gtwinterface.messages.AbsMsgReq;
import com.veldalia.utils.VeldaLiaAppContext;
import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;

public class MsgSurveyAnswerReq extends AbsMsgReq 
{
	private long          mSurveyCtxId     = 0;
	private int           mAnswerLocalId   = 0;
	private long          mAnswerDateTime  = 0;
	private byte          mAnswerItem      = 0;
	/**
	 * Both attributes start as fresh objects so that length(), dump() and writeBuffer() can call
	 * into them before any setter runs. Passing null to answerLocation(AttrLocation) would make
	 * those calls throw NullPointerException.
	 */
	private AttrLocation  mAnswerLocation  = new AttrLocation();
	private AttrWString   mAnswerComment   = new AttrWString();

	public MsgSurveyAnswerReq()
	{
		serviceId = Id.Service.SVC_SURVEY_MNGT;
		messageId = Id.Message.MSG_SURVEY_ANSWER_REQ;
	}
	
	/**
	 * Comment text lives inside the AttrWString; these accessors read and replace its string,
	 * never the attribute object itself.
	 */
	public String answerComment() {
		return mAnswerComment.string();
	}
	public void answerComment(String iAnswerComment) {
		this.mAnswerComment.string(iAnswerComment);
	}
	public long answerDateTime() {
		return mAnswerDateTime;
	}
	public void answerDateTime(long iAnswerDateTime) {
		this.mAnswerDateTime = iAnswerDateTime;
	}
	public byte answerItem() {
		return mAnswerItem;
	}
	public void answerItem(byte iAnswerItem) {
		this.mAnswerItem = iAnswerItem;
	}
	public int answerLocalId() {
		return mAnswerLocalId;
	}
	public void answerLocalId(int iAnswerLocalId) {
		this.mAnswerLocalId = iAnswerLocalId;
	}
	public AttrLocation answerLocation() {
		return mAnswerLocation;
	}
	public void answerLocation(AttrLocation iAnswerLocation) {
		this.mAnswerLocation = iAnswerLocation;
	}
	
	@Override
	public void dump() 
	{
		VeldaLiaLog.v("Message MSG_SURVEY_ANSWER_REQ :");
		VeldaLiaLog.v("      - Survey Context Id  : " + mSurveyCtxId);
		VeldaLiaLog.v("      - Answer Local Id    : " + mAnswerLocalId);
		VeldaLiaLog.v("      - Answer DateTime    : " + mAnswerDateTime);  
		VeldaLiaLog.v("      - Answer Item        : " + mAnswerItem);      
		VeldaLiaLog.v("      - Answer Location    :");
		mAnswerLocation.msgDump();
		VeldaLiaLog.v("      - Answer Comment     : " + mAnswerComment.string());
	}

	@Override
	public int length() 
	{
		// 8 for the context id, 4 for the local answer id, 8 for the date-time and 1 for the item
		// byte make 21 fixed bytes. The two variable-length attributes follow in the same order
		// writeBuffer uses.
		return 8+4+8+1 + mAnswerLocation.length() + mAnswerComment.length();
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
		oBuf.putLong(mSurveyCtxId);
		oBuf.putInt(mAnswerLocalId);
		// The stored value goes through convertTimeFromLinuxToWindows before writing, so the long
		// on the wire can differ from what answerDateTime() returns and from what dump() logs.
		oBuf.putLong(VeldaLiaAppContext.convertTimeFromLinuxToWindows(mAnswerDateTime));
		oBuf.put(mAnswerItem);
		mAnswerLocation.writeBuffer(oBuf);
		mAnswerComment.writeBuffer(oBuf);
	}

}
