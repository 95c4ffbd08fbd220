/*
 * Holds an alert rule responder status record, turns it into bytes in a ByteBuffer and back, gives
 * its encoded size through length() and logs it through msgDump(). The byte layout starts with a
 * version byte. readBuffer reads that byte and decodes the rest only when it is version 1, through
 * readBufferV1. length(), readBufferV1 and writeBuffer walk the same fields in the same order:
 * three entities, a tracking flag byte, two ints, an update flag byte, then an int count followed
 * by that many group member roles. A field added to one of them must be added to all three.
 */
package com.veldalia.gtwinterface.attrs;

import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class AttrAlertRuleResponderStatusV2 extends Attr
{
	// Versions List
	public final static byte ALERTRULE_RESPSTATUS_OBJ_V1 = 1;

	/**
	 * The constructor sets this to version 1. Each readBuffer call overwrites it with the first
	 * byte it reads, and writeBuffer emits it unchanged.
	 */
	private byte mAlertRuleResponderStatusObjVersion;

	private AttrEntity mCommunity;
	private AttrEntity mSecurityAlertRule;
	private AttrEntity mGeographicArea;
	private boolean mTrackingEnabled;
	private int mNumberActiveUsers;
	private int mNumberGhostUsers;
	private boolean mUpdateStatusEnabled;
	private List<AttrGroupMemberRole> mGroupMemberRoleList;
			
	/********************************
	 * Constructors And Initializes
	 ********************************/
	public AttrAlertRuleResponderStatusV2()
	{
		mAlertRuleResponderStatusObjVersion = ALERTRULE_RESPSTATUS_OBJ_V1;

		mCommunity = new AttrEntity();
		mSecurityAlertRule  = new AttrEntity();
		mGeographicArea = new AttrEntity();
		mTrackingEnabled = false;
		mNumberActiveUsers = 0;
		mNumberGhostUsers = 0;
		mUpdateStatusEnabled = false;
		mGroupMemberRoleList = new ArrayList <AttrGroupMemberRole>();
	}

	/********************************
	 * Accessors
	 ********************************/
	public List<AttrGroupMemberRole> groupMemberRoleList()
	{
		// Returns the stored list itself, not a copy. Entries a caller adds here are counted by
		// length() and written by writeBuffer.
		return( mGroupMemberRoleList );
	}
	
	public AttrEntity community()
	{
		return( mCommunity );
	}
	
	public AttrEntity geographicArea()
	{
		return( mGeographicArea );
	}
		
	public int numberActiveUsers()
	{
		return( mNumberActiveUsers );
	}

	public int numberGhostUsers()
	{
		return( mNumberGhostUsers );
	}

	public AttrEntity securityAlertRule()
	{
		return( mSecurityAlertRule );
	}

	public boolean trackingEnabled()
	{
		return( mTrackingEnabled );
	}

	public boolean updateStatusEnabled()
	{
		return( mUpdateStatusEnabled );
	}

	/********************************
	 * Methods
	 ********************************/
	@Override
	public int length()
	{
		// The fixed part is 15 bytes: the version byte, two flag bytes, two ints and the list
		// count. For example, with an empty list and entities of 10 bytes each, the result is 30 +
		// 15 = 45.
		int lLen = 0;

		lLen = mCommunity.length();
		++lLen;   // mAlertRuleResponderStatusObjVersion (byte)
		lLen += mSecurityAlertRule.length();
		lLen += mGeographicArea.length();
		++lLen;   // mTrackingEnabled (byte boolean)
		lLen += 4;   // mNumberActiveUsers (int)
		lLen += 4;   // mNumberGhostUsers (int)
		++lLen;   // mUpdateStatusEnabled (byte boolean)
		lLen += 4;    // mGroupMemberRoleList.size()
		for( AttrGroupMemberRole gmr : mGroupMemberRoleList )
		{
			lLen += gmr.length();
		}

		return( lLen );
	}
	
	@Override
	public void msgDump()
	{
		VeldaLiaLog.v("      - Alert Rule Responder Status V2 : ");
		VeldaLiaLog.v("        - Version                : " + mAlertRuleResponderStatusObjVersion);
		
		VeldaLiaLog.v("        - Community              : " + mCommunity.dumpLine());
		VeldaLiaLog.v("        - Security Alert Rule    : " + mSecurityAlertRule.dumpLine());
		VeldaLiaLog.v("        - Geographic Area        : " + mGeographicArea.dumpLine());
		VeldaLiaLog.v("        - Tracking Enabled       : " + mTrackingEnabled);
		VeldaLiaLog.v("        - Number Active Users    : " + mNumberActiveUsers);
		VeldaLiaLog.v("        - Number Ghost Users     : " + mNumberGhostUsers);
		VeldaLiaLog.v("        - Update Status Enabled  : " + mUpdateStatusEnabled);

		if( mGroupMemberRoleList.isEmpty() )
		{
			VeldaLiaLog.v("        - Empty, No Group Member Role ");
		}
		else
		{
			VeldaLiaLog.v("        - Group Member Role in list : " + mGroupMemberRoleList.size() );
			for (AttrGroupMemberRole gmr : mGroupMemberRoleList)
			{
				gmr.msgDump();
			}
		}
	}
	
	@Override
	public void readBuffer(ByteBuffer iBB)
	{	
		// An unrecognised version is only logged. No further fields are read, so the buffer
		// position stays just after the version byte and every other field keeps its earlier
		// value.
		mAlertRuleResponderStatusObjVersion = iBB.get();

		if( mAlertRuleResponderStatusObjVersion == ALERTRULE_RESPSTATUS_OBJ_V1 )
		{
			readBufferV1( iBB );
		}
		else
		{
			VeldaLiaLog.e("      - UKNOWN VERSION  : " );
		}
	}

	public void readBufferV1(ByteBuffer iBB)
	{
		// Read Community
		//
		mCommunity.readBuffer(iBB);
   
		// Security Alert Rule
		//
		mSecurityAlertRule.readBuffer(iBB);
      
		// Geo
		//
		mGeographicArea.readBuffer(iBB);
      
		// Tracking Enabled
		//
		byte lTrackingEnabled = iBB.get();
		// Only the byte value 1 gives true; 0, 2 or any other value gives false. writeBuffer
		// always writes 1 or 0.
		mTrackingEnabled = (lTrackingEnabled == 1);
		
		// Number Of Active Users
		//
		mNumberActiveUsers = iBB.getInt();
		
		// Number Of Ghost Users
		//
		mNumberGhostUsers = iBB.getInt();
		
		// UpdateStatusEnabled
		//
		byte lUpdateStatusEnabled = iBB.get();
		mUpdateStatusEnabled = (lUpdateStatusEnabled == 1) ;
		   
		// Group Member Roles
		//
		int lGroupMemberRolesSize = iBB.getInt();
		// Entries are appended to whatever the list already holds. A count of zero or a negative
		// count reads no entries.
		for( int lIdx = 0; lIdx < lGroupMemberRolesSize; ++lIdx)
		{
			AttrGroupMemberRole lAttrGroupMemberRole = new AttrGroupMemberRole();
			lAttrGroupMemberRole.readBuffer(iBB);
			mGroupMemberRoleList.add(lAttrGroupMemberRole);
		}
	}
	
	@Override
	public void writeBuffer(ByteBuffer iBB)
	{
		iBB.put(mAlertRuleResponderStatusObjVersion);
      
		mCommunity.writeBuffer(iBB);
		mSecurityAlertRule.writeBuffer(iBB);
		mGeographicArea.writeBuffer(iBB);
      
		byte lTrackingEnabled = (byte)(mTrackingEnabled ? 1 : 0);
		iBB.put(lTrackingEnabled);
      
		iBB.putInt(mNumberActiveUsers);
		iBB.putInt(mNumberGhostUsers);
       
		byte lUpdateStatusEnabled = (byte)(mUpdateStatusEnabled ? 1 : 0);
		iBB.put(lUpdateStatusEnabled);
      	      
		// The count goes before the entries so that readBufferV1 knows how many roles to decode.
		iBB.putInt(mGroupMemberRoleList.size());
		for (AttrGroupMemberRole lAttrGroupMemberRole : mGroupMemberRoleList)
		{
			lAttrGroupMemberRole.writeBuffer(iBB);
		}
	}

	public boolean validGeoArea()
	{
		// Returns false when the area id is 0 or 1, and true for any other id, for example 7.
		return( (geographicArea().id() != 0)
				&&	(geographicArea().id() != 1) ) ;
	}
}
