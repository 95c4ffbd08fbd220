/*
 * Builds and encodes a crisis-management request for an SMS action. Callers set the fixed ids, the
 * timestamp, the contact recipients, the sender and content strings and the guest list through the
 * setters. length() then sizes the payload and writeBuffer serialises it, with the fixed fields
 * first and then the four variable-length attributes, each encoding itself. The timestamp stays in
 * the millisecond form that dump passes to Date and is converted only at write time.
 */
package com.veldalia.gtwinterface.messages.crisis;

import com.veldalia.gtwinterface.Id;
import com.veldalia.gtwinterface.attrs.AttrContact;
import com.veldalia.gtwinterface.attrs.AttrGuest;
import com.veldalia.gtwinterface.attrs.AttrList;
import com.veldalia.gtwinterface.attrs.AttrWString;
import com.veldalia.gtwinterface.messages.AbsMsgReq;
import com.veldalia.utils.VeldaLiaAppContext;
import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class MsgCrisisSendSmsActionReq extends AbsMsgReq
{
	/**
	 * Stored as given; writeBuffer converts it with convertTimeFromLinuxToWindows before putting
	 * its 8 bytes.
	 */
	private long mDateTime = 0; // 64 bits - DateTime
	private long mCrisisCtxId = 0; // 64 bits - CrisisCtxId
	private long mSosCtxId  = 0; // 64 bits - SosCtxId	
	private int  mActionId = 0; // 32 bits - ActionId
	private AttrList<AttrContact> mRecipients = new AttrList<AttrContact>(AttrContact.class);
	private AttrWString mSender = new AttrWString(); // Attr string
	private AttrWString mContent = new AttrWString(); // Attr string
	/**
	 * This is a raw AttrList, which is why guests() needs an unchecked cast to return a typed
	 * list.
	 */
	private AttrList mGuests = new AttrList<AttrGuest>(AttrGuest.class);
	
	
	public MsgCrisisSendSmsActionReq()
	{
		super();
		
		this.serviceId = Id.Service.SVC_CRISIS_MNGT;
		this.messageId = Id.Message.MSG_CRISIS_SEND_SMS_ACTION_REQ;
	}


	public void actionId(int mActionId) 
	{
		this.mActionId = mActionId;
	}


	/**
	 * Replaces the attribute object itself, so the instance passed in is the one that length() and
	 * writeBuffer later use.
	 */
	public void content(AttrWString mContent) 
	{
		this.mContent = mContent;
	}


	public void crisisCtxId(long mCrisisCtxId) 
	{
		this.mCrisisCtxId = mCrisisCtxId;
	}


	public void dateTime(long mDateTime) 
	{
		this.mDateTime = mDateTime;
	}


	@Override
	public void dump() 
	{
		Date aTmpDate = new Date(mDateTime);
		
		VeldaLiaLog.v("    MsgCrisisSendSmsActionReq :");
		VeldaLiaLog.v("    - DateTime      : " + mDateTime + "(" + aTmpDate.toString() + ")");
		VeldaLiaLog.v("    - Crisis Context Id : " + mCrisisCtxId);
		VeldaLiaLog.v("    - SOS Context Id    : " + mSosCtxId);
		VeldaLiaLog.v("    - Action Id         : " + mActionId);
		VeldaLiaLog.v("    - Recipients        : " + this.recipients().size() + " recipients");
		if(!this.recipients().isEmpty())
        {
            Iterator<AttrContact> aTmpIt = this.recipients().iterator();
            while(aTmpIt.hasNext())
            {
                AttrContact aTmpContact = (AttrContact)aTmpIt.next();
                VeldaLiaLog.v("            - " + aTmpContact.dumpLine());                  
            }
        }
		VeldaLiaLog.v("    - Sender            : " + mSender.string());
		VeldaLiaLog.v("    - Content           : " + mContent.string());
		VeldaLiaLog.v("    - Guests            : " + this.guests().size() + " guests");
		if(!this.guests().isEmpty())
        {
            Iterator<AttrGuest> aTmpIt = this.guests().iterator();
            while(aTmpIt.hasNext())
            {
                AttrGuest aTmpGuest = (AttrGuest)aTmpIt.next();
                VeldaLiaLog.v("            - " + aTmpGuest.dumpLine());                  
            }
        }
	}


	public List<AttrGuest> guests() 
	{
		@SuppressWarnings("unchecked") // mGuests is a raw list
		List<AttrGuest> aTmp = (List<AttrGuest>)mGuests.get();
		return aTmp;
	}


	public void guests(List<AttrGuest> aValue) 
	{
		mGuests.set(aValue);
	}


	@Override
	public int length() 
	{
		// 28 fixed bytes (4 for actionId, 8 each for dateTime, crisisCtxId and sosCtxId), plus
		// each attribute's own encoded length. If the four attributes encode to N bytes in total,
		// the result is 28 + N. The sum must cover the same fields that writeBuffer emits.
		return 4 + 8 + 8 + 8 + // actionId + dateTime + crisisCtxId + sosCtxId
				mRecipients.length() +
				mSender.length() + 
				mContent.length() +
				mGuests.length();
	}


	public List<AttrContact> recipients()
	{
		@SuppressWarnings("unchecked")
		List<AttrContact> aTmp = (List<AttrContact>)mRecipients.get();
		return aTmp;
	}


	public void recipients(List<AttrContact> aValue) 
	{
		mRecipients.set(aValue);
	}


	public void sender(AttrWString mSender) 
	{
		this.mSender = mSender;
	}


	public void sosCtxId(long mSosCtxId) 
	{
		this.mSosCtxId = mSosCtxId;
	}


	@Override
	public void writeBuffer(ByteBuffer b) 
	{
		// Wire order is dateTime, crisisCtxId, sosCtxId, actionId, then recipients, sender,
		// content and guests. The receiver reads by position, so this order is the contract, and
		// only the timestamp is converted.
		b.putLong(VeldaLiaAppContext.convertTimeFromLinuxToWindows(mDateTime));
		b.putLong(mCrisisCtxId);
		b.putLong(mSosCtxId);
		b.putInt(mActionId);
		mRecipients.writeBuffer(b);
		mSender.writeBuffer(b);
		mContent.writeBuffer(b);
		mGuests.writeBuffer(b);		
	}	
}
