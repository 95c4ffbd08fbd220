/*
 * Builds and encodes a crisis-start request that carries a title and a list of follow-up field
 * initial values alongside the fixed ids, rule, type and timestamp. length() adds the fixed parts
 * to the encoded lengths of the title and the list, and writeBuffer emits them in the same order.
 * The title sits between the type and the qualification id, so the message has no fixed size and
 * every later field moves with the title's length.
 */
package com.veldalia.gtwinterface.messages.crisis;

import com.veldalia.gtwinterface.Id;
import com.veldalia.gtwinterface.attrs.AttrFollowupFieldInitialValue;
import com.veldalia.gtwinterface.attrs.AttrList;
import com.veldalia.gtwinterface.attrs.AttrWString;
import com.veldalia.gtwinterface.messages.AbsMsgReq;
import com.veldalia.utils.VeldaLiaAppContext;
import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class MsgCrisisStartReq2 extends AbsMsgReq
{
	/**
	 * The type field is an int written in 4 bytes, and dump prints it as a number instead of
	 * matching it against these values.
	 */
	static public final byte START_CRISIS_TYPE_EXERCISE = 0x00;
	static public final byte START_CRISIS_TYPE_REAL_EVT = 0x01;
	
	private int mCrisisLocalId = 0;
	/**
	 * Stored as given; dump treats it as Date milliseconds and writeBuffer converts it via
	 * convertTimeFromLinuxToWindows.
	 */
	private long mCrisisDateTime = 0;  // 64 bits - DateTime
	private int mCrisisRuleId = 0;
	private int mCrisisType = 0; 
	private int mCrisisQualificationId = 0;
	private AttrWString mCrisisTitle = new AttrWString();
	/**
	 * Raw AttrList; followupInitialValues() hands out its contents through an unchecked
	 * conversion.
	 */
	private AttrList mFollowupInitialValues = new AttrList<AttrFollowupFieldInitialValue>(AttrFollowupFieldInitialValue.class);
	
	
	public MsgCrisisStartReq2()
	{
		super();
		
		this.serviceId = Id.Service.SVC_CRISIS_MNGT;
		this.messageId = Id.Message.MSG_CRISIS_START_REQ_2;
	}


	public void crisisDateTime(long mCrisisDateTime)
	{
		this.mCrisisDateTime = mCrisisDateTime;
	}


	public void crisisRuleId(int mCrisisRuleId) 
	{
		this.mCrisisRuleId = mCrisisRuleId;
	}


	public void crisisType(int mCrisisType) 
	{
		this.mCrisisType = mCrisisType;
	}


	@Override
	public void dump() 
	{
		Date aTmpDate = new Date(mCrisisDateTime);
		
		VeldaLiaLog.v("    MsgCrisisStartReq2 :");
		VeldaLiaLog.v("    - Crisis Local Id         : " + mCrisisLocalId);
		VeldaLiaLog.v("    - Crisis DateTime         : " + mCrisisDateTime + "(" + aTmpDate.toString() + ")");
		VeldaLiaLog.v("    - Crisis Rule Id          : " + mCrisisRuleId);
		VeldaLiaLog.v("    - Crisis type             : " + this.mCrisisType);
		VeldaLiaLog.v("    - Crisis Title            : " + this.mCrisisTitle.string());
		VeldaLiaLog.v("    - Crisis Qualification Id : " + this.mCrisisQualificationId);
		// Reads the list directly from the attribute, the same list that followupInitialValues()
		// returns.
		VeldaLiaLog.v("    - FollowupInitialValues   : " + this.mFollowupInitialValues.get().size() + " field(s)");
		if(!this.mFollowupInitialValues.get().isEmpty())
		{
			Iterator<AttrFollowupFieldInitialValue> tmpIt = this.followupInitialValues().iterator();
			while(tmpIt.hasNext())
			{
				AttrFollowupFieldInitialValue value = tmpIt.next();
				VeldaLiaLog.v("        - " + value.dumpLine());				
			}
		}
	}


	/**
	 * Covers the unchecked conversion from the raw list's get() to the typed return value.
	 */
	@SuppressWarnings("unchecked") // mFollowupInitialValues is a raw list
	public List<AttrFollowupFieldInitialValue> followupInitialValues() 
	{
		return this.mFollowupInitialValues.get();
	}

	public void followupInitialValues(List<AttrFollowupFieldInitialValue> newList) 
	{
		this.mFollowupInitialValues.set(newList);
	}

	@Override
	public int length() 
	{
		// 4 local id + 8 time + 4 rule id + 4 type = 24 bytes, then the title, then a 4-byte
		// qualification id, then the list. A title of T bytes and a list of L bytes give 28 + T +
		// L.
		return 4 + 8 + 4 + 4 + this.mCrisisTitle.length() + 4 + this.mFollowupInitialValues.length(); // fixed + mCrisisTitle.length() + mCrisisQualificationId + follow-up values
	}


	@Override
	public void writeBuffer(ByteBuffer b) 
	{
		// This order must match the terms summed in length(), and the receiver parses by position.
		b.putInt(this.mCrisisLocalId);
		b.putLong(VeldaLiaAppContext.convertTimeFromLinuxToWindows(this.mCrisisDateTime));
		b.putInt(this.mCrisisRuleId);
		b.putInt(this.mCrisisType);
		this.mCrisisTitle.writeBuffer(b);
		b.putInt(this.mCrisisQualificationId);		
		this.mFollowupInitialValues.writeBuffer(b);
	}	

}
