/*
 * Decodes the event-management reply to an SDS request: the echoed local id, a result code mapped
 * to SdsResult, an event id and four context or rule ids. readBuffer() reads them in a fixed
 * order, and length() gives the matching 41-byte size. dump() logs the decoded values.
 */
package com.veldalia.gtwinterface.messages.event;

import com.veldalia.gtwinterface.Id;
import com.veldalia.gtwinterface.messages.AbsMsgResp;
import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;

public class MsgSDSResp extends AbsMsgResp
{
	/****************************** Enum **********************************/
	public enum SdsResult {
		SDS_RESULT_UNDEFINED((byte)0),
		SDS_RESULT_SUCCESS((byte)1),
		SDS_RESULT_UNAUTHORIZED((byte)2),
		SDS_RESULT_UNKNOWNDEST((byte)3),
		SDS_RESULT_DBERROR((byte)4),
		SDS_RESULT_DBUNAVAILABLE((byte)5),
		SDS_RESULT_MEDIAERROR((byte)6),
		SDS_RESULT_UNKNOWN((byte)100);
		
		private final byte resultId;
		
		SdsResult(byte id) {
			this.resultId = id;
		}
		
		/**
		 * Does a linear search over values(). Any byte without a match, for example 7, maps to
		 * SDS_RESULT_UNKNOWN, the same as an incoming 100.
		 */
		public static SdsResult fromId(byte id) {
			for (SdsResult category : values()) {
				if (category.resultId == id) return category;
			}
			return SDS_RESULT_UNKNOWN;
		}
	}

	/******************************* Data *********************************/
	private int 		mSDSLocalId		= 0;
	/**
	 * Stays SDS_RESULT_UNKNOWN until readBuffer() runs.
	 */
	private SdsResult 	mResult			= SdsResult.SDS_RESULT_UNKNOWN;
	private long 		mEventId		= 0;
	private long 		mCrisisCtxId	= 0;
	private long 		mSosCtxId		= 0;
	private int 		mChannelRuleId	= 0;
	private long 		mIncidentCtxId	= 0;
	
	/******************************* Life cycle ***************************/
	public MsgSDSResp()
	{
		super();
		serviceId = Id.Service.SVC_EVENT_MNGT;
		messageId = Id.Message.MSG_SDS_RESP;
	}

	/******************************** Methods *****************************/	
	public long eventId()
	{
		return mEventId;
	}
	
	public int getChannelRuleId() {
		return mChannelRuleId;
	}

	public long getCrisisCtxId() {
		return mCrisisCtxId;
	}

	public long getIncidentCtxId() {
		return mIncidentCtxId;
	}

	public long getSosCtxId() {
		return mSosCtxId;
	}

	public void dump()
	{
		VeldaLiaLog.v("    MsgSDSResp :");
		VeldaLiaLog.v("    - SDS Local ID  : " + mSDSLocalId);
		VeldaLiaLog.v("    - Result        : " + mResult);
		VeldaLiaLog.v("    - Event Id      : " + mEventId);
		VeldaLiaLog.v("    - Crisis context Id   : " + mCrisisCtxId);
		VeldaLiaLog.v("    - SOS context Id      : " + mSosCtxId);
		VeldaLiaLog.v("    - Incident context Id : " + mIncidentCtxId);
		VeldaLiaLog.v("    - Channel Rule Id     : " + mChannelRuleId);
	}

	public int length()
	{
		// Local id 4 + result 1 + event, crisis and SOS ids at 8 each + channel rule 4 + incident
		// 8 = 41, summed in readBuffer() order.
		return 4 + 1 + 8 + 8 + 8 + 4 + 8;
	}

	public void readBuffer(ByteBuffer buffer)
	{
		mSDSLocalId = buffer.getInt();
		mResult = SdsResult.fromId(buffer.get());
		mEventId = buffer.getLong();
		mCrisisCtxId = buffer.getLong();
		mSosCtxId = buffer.getLong();
		// The channel rule id comes before the incident id in the buffer, although dump() lists
		// them the other way round.
		mChannelRuleId = buffer.getInt();
		mIncidentCtxId = buffer.getLong();
	}

	public SdsResult result()
	{
		return mResult;
	}

	public int sdsLocalId()
	{
		return mSDSLocalId;
	}
	
}
