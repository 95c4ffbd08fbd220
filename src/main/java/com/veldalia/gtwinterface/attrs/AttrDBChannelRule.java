/*
 * Holds a channel rule record and encodes it to and from a ByteBuffer: ids, several wide-string
 * texts, a mode byte, a retention period int and a list of role groups. length(), readBuffer and
 * writeBuffer walk the fields in one order, ending with an int count followed by that many
 * AttrRoleGroups entries. All three must stay in step so the computed size matches the bytes
 * written. The object id inherited from AttrDB is separate from mId and is not encoded. The
 * getters return the stored objects themselves, so changes made through them reach the next
 * writeBuffer.
 */
package com.veldalia.gtwinterface.attrs;

import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class AttrDBChannelRule extends AttrDB
{
	/********************************
	 * Members Data
	 ********************************/
	private AttrObjectId mId;
	private AttrObjectId mCommunityId;
	private AttrWString mCategory;
	private AttrWString mDisplayName;
	private AttrWString mDescription;
	private AttrObjectId mGeographicAreaId;
	private byte mMode;
	private int mRetentionPeriod;
	private AttrWString mSurveys;
	private AttrWString mForms;
	private AttrWString mMessages;
	private AttrWString mParameters;
	private List<AttrRoleGroups> mGroupsRoles;
			
	/********************************
	 * Constructors And Initializes
	 ********************************/
	public AttrDBChannelRule()
	{
		mId = new AttrObjectId();
		mCommunityId = new AttrObjectId();
		mCategory = new AttrWString();
		mDisplayName = new AttrWString();
		mDescription = new AttrWString();
		mGeographicAreaId = new AttrObjectId();
		mMode = 0; 
		mRetentionPeriod = 0;
		mSurveys = new AttrWString();
		mForms = new AttrWString(); 
		mMessages = new AttrWString();
		mParameters = new AttrWString();
		mGroupsRoles = new ArrayList<AttrRoleGroups>();
	}

	public AttrWString getCategory()
	{
		return mCategory;
	}

	public AttrObjectId getCommunityId()
	{
		return mCommunityId;
	}

	public AttrWString getDescription()
	{
		return mDescription;
	}

	public AttrWString getDisplayName()
	{
		return mDisplayName;
	}

	public AttrWString getForms()
	{
		return mForms;
	}

	public AttrObjectId getGeographicAreaId()
	{
		return mGeographicAreaId;
	}

	/**
	 * Returns the stored list itself, so adding entries changes both length() and what writeBuffer
	 * emits.
	 */
	public List<AttrRoleGroups> getGroupsRoles()
	{
		return mGroupsRoles;
	}

	public AttrObjectId getId() 
	{
		return mId;
	}

	public AttrWString getMessages()
	{
		return mMessages;
	}

	public byte getMode()
	{
		return mMode;
	}

	public AttrWString getParameters()
	{
		return mParameters;
	}

	public int getRetentionPeriod() 
	{
		return mRetentionPeriod;
	}

	public AttrWString getSurveys()
	{
		return mSurveys;
	}

	@Override
	public int length()
	{
		// The fixed part is 9 bytes: 1 for the mode, 4 for the retention period and 4 for the role
		// group count. Everything else is each member's own length(). For example, with no role
		// groups and members totalling 50 bytes, the result is 59.
		int lLen;

		// Id .
		lLen = mId.length();

		lLen += 0;

		// CommunityId.
		lLen += mCommunityId.length();

		// Category.
		lLen += mCategory.length();

		// DisplayName.
		lLen += mDisplayName.length();

		// Description.
		lLen += mDescription.length();

		// GeographicAreaId.
		lLen += mGeographicAreaId.length();

		// Mode.
		++lLen;

		// Retention period.
		lLen += 4;

		// Surveys.
		lLen += mSurveys.length();

		// Forms.
		lLen += mForms.length();

		// Messages.
		lLen += mMessages.length();

		// ParametesList.
		lLen += mParameters.length();

		// GroupsRoles List size.
		lLen += 4;

		// GroupsRoles List.
		for( AttrRoleGroups lGroupRoles : mGroupsRoles )
		{
			lLen += lGroupRoles.length();
		}

		return( lLen );
	}

	@Override
	public void msgDump()
	{
		VeldaLiaLog.v("      - Channel rule  : ");
		VeldaLiaLog.v("        - Id               : ");
		mId.msgDump();

		VeldaLiaLog.v("        - Community Id     : ");
		mCommunityId.msgDump();

		VeldaLiaLog.v("        - Category         : ");
		mCategory.msgDump();

		VeldaLiaLog.v("        - Display Name     : ");
		mDisplayName.msgDump();

		VeldaLiaLog.v("        - Description      : ");
		mDescription.msgDump();

		VeldaLiaLog.v("        - Geographic Area Id  : ");
		mGeographicAreaId.msgDump();

		VeldaLiaLog.v("        - Mode             : " + mMode);
		VeldaLiaLog.v("        - Retention Period : " + mRetentionPeriod);

		VeldaLiaLog.v("        - Surveys          : ");
		mSurveys.msgDump();

		VeldaLiaLog.v("        - Forms            : ");
		mForms.msgDump();


		VeldaLiaLog.v("        - Messages         : ");
		mMessages.msgDump();


		VeldaLiaLog.v("        - Parameters       : ");
		mParameters.msgDump();

		// Only the number of role groups is logged, not their contents.
		VeldaLiaLog.v("        - Group Roles      : " + mGroupsRoles.size() );
	}

	@Override
	public void readBuffer(ByteBuffer iBB)
	{
		mId.readBuffer(iBB);

		mCommunityId.readBuffer(iBB);

		mCategory.readBuffer(iBB);

		mDisplayName.readBuffer(iBB);

		mDescription.readBuffer(iBB);

		mGeographicAreaId.readBuffer(iBB);

		// The mode and retention period sit between the geographic area id and the surveys text.
		// Moving either one shifts every later field.
		mMode = iBB.get();

		mRetentionPeriod = iBB.getInt();

		mSurveys.readBuffer(iBB);
		mForms.readBuffer(iBB);
		mMessages.readBuffer(iBB);
		mParameters.readBuffer(iBB);

		// Groups List
		// 
		int lSize = iBB.getInt();
		// A count of zero or below reads no entries. New entries are appended to the list's
		// existing contents.
		for( int lIdx = 0; lIdx < lSize; ++lIdx)
		{
			AttrRoleGroups lAttrRoleGroups = new AttrRoleGroups();
			lAttrRoleGroups.readBuffer(iBB);
			mGroupsRoles.add(lAttrRoleGroups);
		}
	}

	@Override
	public void writeBuffer(ByteBuffer iBB)
	{
		mId.writeBuffer(iBB);

		mCommunityId.writeBuffer(iBB);

		mCategory.writeBuffer(iBB);

		mDisplayName.writeBuffer(iBB);

		mDescription.writeBuffer(iBB);

		mGeographicAreaId.writeBuffer(iBB);

		iBB.put(mMode);
		iBB.putInt(mRetentionPeriod);

		mSurveys.writeBuffer(iBB); 
		mForms.writeBuffer(iBB);
		mMessages.writeBuffer(iBB);
		mParameters.writeBuffer(iBB);

		// Groups List
		// 
		iBB.putInt(mGroupsRoles.size());

		// The count written just before this loop is what readBuffer uses to know how many entries
		// follow.
		for( AttrRoleGroups lGroupRoles : mGroupsRoles )
		{
			lGroupRoles.writeBuffer(iBB);
		}
	}
}
