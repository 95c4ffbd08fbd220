/*
 * Holds an alert qualification made of an id byte, an icon id byte and a label, which only
 * readBuffer fills. It is encoded in that field order.
 */
package com.veldalia.gtwinterface.attrs;

import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;

public class AttrDBAlertQualification extends AttrDB
{
	/********************************
	 * Attr Members
	 ********************************/
	private byte mId;
	private byte mIconId;
	private AttrWString mLabel;
	   
	/********************************
	 * Constructors
	 ********************************/
	public AttrDBAlertQualification()
	{
		mId = 0;
		mIconId = 0;
		mLabel = new AttrWString();
	}

	public byte iconId()
	{
		return mIconId;
	}

	public byte id()
	{
		return mId;
	}
	
	public AttrWString label()
	{
		return mLabel;
	}
	
	/********************************
	 * other public method
	 ********************************/
	@Override
	public int length()
	{
		int lLen;

		// Two fixed bytes plus the label's own length. For example, a label that encodes to 12
		// bytes gives 14.
		lLen = 1;   // mId
		lLen += 1;   // mIconId
		lLen += mLabel.length();

		return( lLen );
	}
	
	@Override
	public void msgDump()
	{
		VeldaLiaLog.v("      - DB Alert Qualification  : ");
		VeldaLiaLog.v("        - Id     : " + mId);
		VeldaLiaLog.v("        - IconId : " + mIconId);
		VeldaLiaLog.v("        - Label  : " + mLabel.string());
	}

	@Override
	public void readBuffer(ByteBuffer iBB)
	{
		// The object id inherited from AttrDB is neither read nor written here.
		mId = iBB.get();
		mIconId = iBB.get();
		mLabel.readBuffer(iBB);
	}
	
	@Override
	public void writeBuffer(ByteBuffer iBB)
	{
		iBB.put(mId);
		iBB.put(mIconId);
		mLabel.writeBuffer(iBB);
	}
}
