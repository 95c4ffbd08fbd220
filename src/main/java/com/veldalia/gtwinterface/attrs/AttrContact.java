/*
 * Holds a contact's display name, email and phone number, and encodes them to and from a
 * ByteBuffer in that order. length() sums the three encoded sizes. The object id inherited from
 * AttrDB is not part of length(), readBuffer or writeBuffer.
 */
package com.veldalia.gtwinterface.attrs;

import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;

public class AttrContact extends AttrDB
{
	/********************************
	 * Members Data
	 ********************************/
	private AttrWString mDisplayName;
	private AttrWString mEmail;
	private AttrString mPhoneNumber;
	   
	/********************************
	 * Constructors And Initializes
	 ********************************/
	public AttrContact()
	{
		mDisplayName = new AttrWString();
		mEmail = new AttrWString();
		mPhoneNumber = new AttrString();
	}
   
	public AttrContact(AttrContact iAttrContact)
	{
		// Creates fresh string holders first, then fills each with set() from the source, so this
		// contact does not hold the source's holder objects.
		this();
		mDisplayName.set(iAttrContact.mDisplayName);
		mEmail.set(iAttrContact.mEmail);
		mPhoneNumber.set(iAttrContact.mPhoneNumber);
	}

	public AttrWString displayName()
	{
		return mDisplayName;
	}
	
	public void displayName(AttrWString mAttrWStringDisplayName)
	{
		// Unlike the copy constructor, the setters store the caller's object itself, so later
		// changes to that object show up here.
		this.mDisplayName = mAttrWStringDisplayName;
	}
	
	public String dumpLine()
	{
		// Joins the three stored strings with " - " between them.
		return ( mDisplayName.string() + " - " + mEmail.string() + " - " + mPhoneNumber.string() );
	}
	
	public AttrWString email()
	{
		return mEmail;
	}
	
	public void email(AttrWString mAttrWStringEmail)
	{
		this.mEmail = mAttrWStringEmail;
	}
	
	/********************************
	 * Other Public Methods
	 ********************************/
	@Override
	public int length()
	{
		int lLen = 0;
		
		lLen = mDisplayName.length();
		lLen += 0;
		lLen += mEmail.length();
		lLen += mPhoneNumber.length();
		
		return( lLen );
	}

	@Override
	public void msgDump()
	{
		VeldaLiaLog.v("      - Attr Contact  : ");
		VeldaLiaLog.v("        - DisplayName        : " + mDisplayName.string());
		VeldaLiaLog.v("        - Email              : " + mEmail.string());
		VeldaLiaLog.v("        - PhoneNumber        : " + mPhoneNumber.string());
	}

	public AttrString phoneNumber()
	{
		return mPhoneNumber;
	}
	
	public void phoneNumber(AttrString mAttrStringPhoneNumber)
	{
		this.mPhoneNumber = mAttrStringPhoneNumber;
	}
	
	@Override
	public void readBuffer(ByteBuffer iBB)
	{
		mDisplayName.readBuffer(iBB);
		mEmail.readBuffer(iBB);
		mPhoneNumber.readBuffer(iBB);
	}
	
	@Override
	public void writeBuffer(ByteBuffer iBB)
	{
	  	mDisplayName.writeBuffer(iBB);
		mEmail.writeBuffer(iBB);
		mPhoneNumber.writeBuffer(iBB);
	}
}
