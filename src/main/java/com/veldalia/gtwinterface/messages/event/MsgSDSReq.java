/*
 * Builds an outgoing event-management request carrying a short message: a local id, a timestamp, a
 * type, several context ids, text content, an area selector with area ids, attached media ids, an
 * answer list and a reply-to attribute. Setters fill the fields before sending. length() predicts
 * the byte count and writeBuffer() emits the fields in the same order, so the two must change
 * together. The media list and the reply-to attribute are stored by reference. dump() logs every
 * field, naming the known type and selector codes.
 */
package com.veldalia.gtwinterface.messages.event;

import com.veldalia.gtwinterface.Id;
import com.veldalia.gtwinterface.attrs.AttrAnswer;
import com.veldalia.gtwinterface.attrs.AttrList;
import com.veldalia.gtwinterface.attrs.AttrSDSReplyTo;
import com.veldalia.gtwinterface.attrs.AttrWString;
import com.veldalia.gtwinterface.messages.AbsMsgReq;
import com.veldalia.utils.VeldaLiaAppContext;
import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class MsgSDSReq extends AbsMsgReq
{
	/****************************** Constant ******************************/
	/** SDS Type */
	public final static byte SDS_TYPE_UNKNOWN					= 0;
	public final static byte SDS_TYPE_NORMAL_MSG				= 1;
	public final static byte SDS_TYPE_CRISIS_BROADCAST_MSG		= 2;
	public final static byte SDS_TYPE_CRISIS_BOTTOMUP_MSG		= 3;
    public final static byte SDS_TYPE_CRISIS_BOTTOMUP_ANSWER_MSG= 4;
    public final static byte SDS_TYPE_SOS_RESPONDERS_MSG		= 5;
    public final static byte SDS_TYPE_SOS_TOORIGINATOR_MSG		= 6;
    public final static byte SDS_TYPE_SOS_FROMORIGINATOR_MSG	= 7;
    public final static byte SDS_TYPE_CRISIS_SECURITYTEAM_MSG	= 8;
    public final static byte SDS_TYPE_CHANNEL_SECURITYTEAM_MSG	= 9;
    public final static byte SDS_TYPE_CHANNEL_BROADCAST_MSG		= 10;
    public final static byte SDS_TYPE_CHANNEL_BOTTOMUP_MSG		= 11;
    public final static byte SDS_TYPE_CHANNEL_BOTTOMUP_ANSWER_MSG	= 12;
    
	
	/** Area Selector */
	public final static byte SDS_AREA_SELECTOR_NOAREA			= 0;
	public final static byte SDS_AREA_SELECTOR_ALLINCLUDED		= 1;
	public final static byte SDS_AREA_SELECTOR_ALLEXCLUDED		= 2;
	public final static byte SDS_AREA_SELECTOR_UNDEFINED		= 3;

	/******************************* Data *********************************/
	private int						mSDSLocalId			= 0;
	/**
	 * dump() reads this value as milliseconds since the epoch, while writeBuffer() converts it
	 * before sending.
	 */
	private	long					mSDSDateTime		= 0;
	/**
	 * Kept as an int and written as a 4-byte int, although the SDS_TYPE constants are declared as
	 * bytes.
	 */
	private int						mSDSType			= 0;
	private long 					mCrisisCtxId		= 0;
	private AttrWString 			mSDSContent			= new AttrWString();
	private byte 					mSDSAreaSelector	= 0;
	private List<Integer>			mSDSAreaList		= new ArrayList<Integer>();
	private long					mSOSCtxId			= 0;
	private byte					mNature				= 0;
	private int						mChannelRuleId		= 0;
	private long					mIncidentCtxId		= 0;
	/**
	 * On the wire, a 4-byte count is followed by each entry as an 8-byte long.
	 */
	private List<Long>				mAttachedMedias		= new ArrayList<Long>();
	private AttrList<AttrAnswer>	mAnswers			= new AttrList<AttrAnswer>(AttrAnswer.class);
	private AttrSDSReplyTo			mSDSReplyTo			= new AttrSDSReplyTo();
	
	/******************************* Life cycle ***************************/
	public MsgSDSReq()
	{
		super();
		serviceId = Id.Service.SVC_EVENT_MNGT;
		messageId = Id.Message.MSG_SDS_REQ;
	}

	/******************************** Methods *****************************/	
	public List<AttrAnswer> answers()
	{
		return mAnswers.get();
	}

	public void answers(List<AttrAnswer> _answers)
	{
		mAnswers.set(_answers);
	}

	public List<Long> attachedMedias()
	{
		// Returns the stored list itself, so a caller that adds to it changes what length() and
		// writeBuffer() see.
		return mAttachedMedias;
	}

	public void attachedMedias(List<Long> _attachedMedias)
	{
		// Keeps the caller's list rather than a copy.
		mAttachedMedias = _attachedMedias;
	}

	public void channelRuleId(int _channelRuleId)
	{
		mChannelRuleId = _channelRuleId;
	}
	
	public long crisisCtxId()
	{
		return mCrisisCtxId;
	}
	
	public void crisisCtxId(long _mCrisisCtxId)
	{
		mCrisisCtxId = _mCrisisCtxId;
	}
	
	public void dump()
	{
		Date date;

		// java.util.Date takes milliseconds since the epoch, so the printed date only makes sense
		// if the stored value uses that unit.
		date = new Date(mSDSDateTime);
		
		VeldaLiaLog.v("    MsgSDSReq :");
		VeldaLiaLog.v("    - SDS Local ID    : " + mSDSLocalId);
		VeldaLiaLog.v("    - SDS DateTime    : " + mSDSDateTime + " (" + date.toString() + ")");
		
		// SDS_TYPE_UNKNOWN has no case of its own; it and any value outside 1 to 12 reach default.
		switch (mSDSType)
		{
		case SDS_TYPE_NORMAL_MSG:
			VeldaLiaLog.v("    - SDS Type        : SDS_TYPE_NORMAL_MSG");
			break;
		case SDS_TYPE_CRISIS_BROADCAST_MSG:
			VeldaLiaLog.v("    - SDS Type        : SDS_TYPE_CRISIS_BROADCAST_MSG");
			break;
		case SDS_TYPE_CRISIS_BOTTOMUP_MSG:
			VeldaLiaLog.v("    - SDS Type        : SDS_TYPE_CRISIS_BOTTOMUP_MSG");
			break;
		case SDS_TYPE_CRISIS_BOTTOMUP_ANSWER_MSG:
			VeldaLiaLog.v("    - SDS Type        : SDS_TYPE_CRISIS_BOTTOMUP_ANSWER_MSG");
			break;
		case SDS_TYPE_SOS_RESPONDERS_MSG:
			VeldaLiaLog.v("    - SDS Type        : SDS_TYPE_SOS_RESPONDERS_MSG");
			break;
		case SDS_TYPE_SOS_TOORIGINATOR_MSG:
			VeldaLiaLog.v("    - SDS Type        : SDS_TYPE_SOS_TOORIGINATOR_MSG");
			break;
		case SDS_TYPE_SOS_FROMORIGINATOR_MSG:
			VeldaLiaLog.v("    - SDS Type        : SDS_TYPE_SOS_FROMORIGINATOR_MSG");
			break;
		case SDS_TYPE_CRISIS_SECURITYTEAM_MSG:
			VeldaLiaLog.v("    - SDS Type        : SDS_TYPE_CRISIS_SECURITYTEAM_MSG");
			break;
		case SDS_TYPE_CHANNEL_SECURITYTEAM_MSG:
			VeldaLiaLog.v("    - SDS Type        : SDS_TYPE_CHANNEL_SECURITYTEAM_MSG");
			break;
		case SDS_TYPE_CHANNEL_BROADCAST_MSG:
			VeldaLiaLog.v("    - SDS Type        : SDS_TYPE_CHANNEL_BROADCAST_MSG");
			break;
		case SDS_TYPE_CHANNEL_BOTTOMUP_MSG:
			VeldaLiaLog.v("    - SDS Type        : SDS_TYPE_CHANNEL_BOTTOMUP_MSG");
			break;
		case SDS_TYPE_CHANNEL_BOTTOMUP_ANSWER_MSG:
			VeldaLiaLog.v("    - SDS Type        : SDS_TYPE_CHANNEL_BOTTOMUP_ANSWER_MSG");
			break;
		default:
			VeldaLiaLog.v("    - SDS Type        : SDS_TYPE_UNKNOWN");
			break;
		}
		
		VeldaLiaLog.v("    - Crisis Ctx Id   : " + mCrisisCtxId);
		VeldaLiaLog.v("    - SOSCtxID        : " + mSOSCtxId);
		VeldaLiaLog.v("    - IncidentCtxId   : " + mIncidentCtxId);
		VeldaLiaLog.v("    - ChannelRuleId   : " + mChannelRuleId);
		VeldaLiaLog.v("    - nature          : " + mNature);
		
		VeldaLiaLog.v("    - SDS Content     : " + mSDSContent.string());
		
		// SDS_AREA_SELECTOR_UNDEFINED and any other unlisted value reach default and are logged at
		// error level.
		switch (mSDSAreaSelector)
		{
		case SDS_AREA_SELECTOR_ALLINCLUDED:
			VeldaLiaLog.v("    - Area Selector   : All areas included");
			break;
		case SDS_AREA_SELECTOR_ALLEXCLUDED:
			VeldaLiaLog.v("    - Area Selector   : All areas excluded");
			break;
		case SDS_AREA_SELECTOR_NOAREA:
			VeldaLiaLog.v("    - Area Selector   : No Area");
			break;
		default:
			VeldaLiaLog.e("    - Area Selector   : Unknown");
			break;				
		}
		
		VeldaLiaLog.v("    - Area List       : " + mSDSAreaList.size() + " areas");
		for (Iterator<Integer> area = mSDSAreaList.iterator(); area.hasNext();)
		{
			VeldaLiaLog.v("        - Area      : " + area.next());
		}
		
		VeldaLiaLog.v("    - Attached medias : " + mAttachedMedias.size() + " medias");
		for (Iterator<Long> m = attachedMedias().iterator(); m.hasNext();)
		{
			VeldaLiaLog.v("            - " + m.next());
		}

		VeldaLiaLog.v("    - Answers : " + answers().size() + " answers");
		for (AttrAnswer a: answers())
		{
			a.msgDump();
		}
		
		VeldaLiaLog.v("    - SDS reply to : ");
		mSDSReplyTo.msgDump();
	}
	
	public int length()
	{
		int length = 0;
		byte areaCount = 0;
		
		areaCount = (byte) mSDSAreaList.size();
		if (mSDSAreaList.size() > 255)
		{
			VeldaLiaLog.e("length Error - Too many areas in the list to send (maximum = 255) - List troncated");
			areaCount = (byte) -1;
		}
		
		// The fixed head is the local id (4), date (8), type (4) and crisis id (8) plus the
		// content attribute. With no areas and no medias, the total is 24 + 2 + 21 + 4 = 51 bytes
		// plus the content, answers and reply-to lengths.
		length =+ 4 + 8 + 4 + 8 + mSDSContent.length();
		// Counts the selector byte and the count byte, then 4 bytes for each area id as counted in
		// areaCount.
		length += 1 + 1 + areaCount * 4;
		length += 8 + 1 + 4 + 8;// mSOSCtxId, mNature, mChannelRuleId, mIncidentCtxId
		// Counts a 4-byte media count plus 8 bytes per media id, matching the loop in
		// writeBuffer().
		length += 4 + mAttachedMedias.size() * 8;
		length += mAnswers.length();
		length += mSDSReplyTo.length();
		
		return length;
	}
	
	public byte nature()
	{
		return mNature;
	}
	
	public void nature(byte _nature)
	{
		mNature = _nature;
	}
	
	public String sdsContent()
	{
		return mSDSContent.string();
	}
	
	public void sdsContent(String sdsContent)
	{
		mSDSContent.string(sdsContent);
	}
	
	public long sdsDateTime()
	{
		return mSDSDateTime;
	}
	
	public void sdsDateTime(long sdsDateTime)
	{
		mSDSDateTime = sdsDateTime;
	}

	public int sdsLocalId()
	{
		return mSDSLocalId;
	}

	public void sdsLocalId(int mSDSLocalId)
	{
		this.mSDSLocalId = mSDSLocalId;
	}

	public void sdsReplyTo(AttrSDSReplyTo sdsReplyTo)
	{
		// Replaces the attribute with the caller's object, so later changes to that object show up
		// in length() and writeBuffer().
		mSDSReplyTo = sdsReplyTo;
	}

	public int sdsType()
	{
		return mSDSType;
	}

	public void sdsType(int sdsType)
	{
		mSDSType = sdsType;
	}

	
	public long sosCtxId()
	{
		return mSOSCtxId;
	}

	public void sosCtxId(long _sosCtxId)
	{
		mSOSCtxId = _sosCtxId;
	}

	public void writeBuffer(ByteBuffer buffer)
	{
		byte areaCount = 0;
		
		areaCount = (byte) mSDSAreaList.size();
		if (mSDSAreaList.size() > 255)
		{
			VeldaLiaLog.e("writeBuffer Error - Too many areas in the list to send (maximum = 255) - List troncated");
			areaCount = (byte) -1;
		}
		
		// The field order here must match the terms summed in length().
		buffer.putInt(mSDSLocalId);
		// The date goes through VeldaLiaAppContext.convertTimeFromLinuxToWindows, so the value
		// written differs from what sdsDateTime() returns and dump() prints.
		buffer.putLong(VeldaLiaAppContext.convertTimeFromLinuxToWindows(mSDSDateTime));
		buffer.putInt(mSDSType);
		buffer.putLong(mCrisisCtxId);
		mSDSContent.writeBuffer(buffer);
		buffer.put(mSDSAreaSelector);
		buffer.put(areaCount);

		byte areaPos = 0;
		// Stops when either the list runs out or areaPos reaches the count byte written just
		// above, so the number of ids written follows that byte.
		for (Iterator<Integer> area = mSDSAreaList.iterator(); ((area.hasNext()) && (areaPos < areaCount));)
		{
			buffer.putInt(area.next());
			areaPos++;
		}
		
		buffer.putLong(mSOSCtxId);
		buffer.put(mNature);
		buffer.putInt(mChannelRuleId);
		buffer.putLong(mIncidentCtxId);
		
		// Writes the full list size as a 4-byte int and then every entry; unlike the areas, no cap
		// is applied here.
		buffer.putInt(mAttachedMedias.size());
		for (Iterator<Long> m = attachedMedias().iterator(); m.hasNext();)
		{
			buffer.putLong(m.next());
		}
		
		// The answer list and the reply-to attribute serialize themselves last, in this order.
		mAnswers.writeBuffer(buffer);
		
		mSDSReplyTo.writeBuffer(buffer);
	}
}
