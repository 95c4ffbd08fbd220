/*
 * Holds a community's name, parent community id, display name and description, and encodes them to
 * and from a ByteBuffer in that order. length() is the lengths of the three strings plus 4 bytes
 * for the parent id, which is a plain int rather than an AttrObjectId. The object id inherited
 * from AttrDB is not encoded.
 */
package com.veldalia.gtwinterface.attrs;

import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;

public class AttrDBCommunity extends AttrDB
{
	private AttrWString mName;
	private int mParentCommunityId;
	private AttrWString mDisplayName;
	private AttrWString mDescription;
	   
	public AttrDBCommunity()
	{
		mName = new AttrWString();
		mParentCommunityId = 0;
		mDisplayName = new AttrWString();
		mDescription = new AttrWString();
	}
	
	public AttrWString description()
	{
		return mDescription;
	}

	public AttrWString displayName()
	{
		return mDisplayName;
	}

	@Override
	public int length()
	{
		int lLen;
		
		lLen = mName.length();

		lLen += 4;   // mParentCommunityId
		
		lLen += mDisplayName.length();

		lLen += mDescription.length();

		return( lLen );
	}

	@Override
	public void msgDump()
	{
		VeldaLiaLog.v("      - DB Community Data  : ");
		VeldaLiaLog.v("        - Name               : " + mName.string());

		VeldaLiaLog.v("        - ParentCommunityId  : " + mParentCommunityId);
		
		VeldaLiaLog.v("        - DisplayName        : " + mDisplayName.string());

		VeldaLiaLog.v("        - Description        : " + mDescription.string());
	}

	public AttrWString name()
	{
		return mName;
	}

	public int parentCommunityId()
	{
		return mParentCommunityId;
	}

	@Override
	public void readBuffer(ByteBuffer iBB)
	{
		mName.readBuffer(iBB);
		
		// Read as a 4-byte int between the name and the display name, matching writeBuffer and the
		// 4 bytes added in length().
		mParentCommunityId = iBB.getInt();
		
		mDisplayName.readBuffer(iBB);
		
		mDescription.readBuffer(iBB);
	}

	@Override
	public void writeBuffer(ByteBuffer iBB)
	{
		mName.writeBuffer(iBB);
		
		iBB.putInt(mParentCommunityId);
		
		mDisplayName.writeBuffer(iBB);
		
		mDescription.writeBuffer(iBB);
	}
}
