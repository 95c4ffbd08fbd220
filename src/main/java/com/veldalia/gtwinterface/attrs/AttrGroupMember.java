package com.veldalia.gtwinterface.attrs;

import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;

/**
 * The AttrGroupMember data container represents VeldaLia Community group member<br>
 * <P> Description:
 * <p>The class implements all methods needed to read / write / check the
 * object data using a byte buffer as source.<br>
 * * <br>
 */
public class AttrGroupMember extends Attr
{
	//-------------------------- Attributes --------------------------------------
	public static final byte GROUPCOMP_STATUS_UNDEFINED     = 0;
	/**
	 * Status codes as stored in mUserStatus. New objects start at GROUPCOMP_STATUS_UNDEFINED (0),
	 * and readBufferv1/readBufferv2 store whatever byte arrives without checking it against this
	 * list.
	 */
	public static final byte GROUPCOMP_STATUS_ACTIVE        = 3;
	public static final byte GROUPCOMP_STATUS_SUSPENDED     = 4;
	public static final byte GROUPCOMP_STATUS_DELETED       = 5;
	public static final byte GROUPCOMP_STATUS_UNCHANGED     = 9;
	
	// Community unique id.
	private AttrObjectId    mCommunityId = new AttrObjectId();
	// Group unique id.
	private AttrObjectId    mGroupId = new AttrObjectId();
	// User unique id.
	private AttrObjectId    mUserId = new AttrObjectId();
	// User Status.
	private byte            mUserStatus = GROUPCOMP_STATUS_UNDEFINED;
	// Role read right.
	private byte            mReadRight = 0;
	// Role Write right.
	private byte            mWriteRight = 0;
	// Role administration right.
	private byte            mAdminRight = 0;
	// Spare right.
	private byte            mSpareRight1 = 0;
	// Spare right.
	private byte            mSpareRight2 = 0;
	// Spare right.
	private byte            mSpareRight3 = 0;
	//------- Version of this object is 2 ------------------------------------>>>
	// Active users number in the group.
	private int				mActiveUsersNbInGroup = -1;
	// Suspended users number in the group.
	private int				mSuspendedUsersNbInGroup = -1;
	//-------- end of version 2 ----------------------------------------------<<<
		
	public static final byte GROUP_MEMBER_OBJ_V1 = 1;
	/**
	 * New objects default to version 2. readBuffer overwrites the version with the byte it reads,
	 * so a decoded object keeps the version it arrived with.
	 */
	public static final byte GROUP_MEMBER_OBJ_V2 = 2;

	// Private field to manage the group member version.
	private byte           mGroupMemberObjVersion = GROUP_MEMBER_OBJ_V2;

	//********************* Constructor & Destructor ***************************
	public AttrGroupMember ()
	{
	}


	/**
	 * Copies every field, version included. The three ids are reference assignments of the objects
	 * returned by the accessors, so the copy and the source share the same AttrObjectId instances.
	 */
	public AttrGroupMember (AttrGroupMember aSource)
	{
		// communityId() returns mCommunityId itself, so a later change to this id through either
		// object is seen by both.
		mCommunityId = aSource.communityId();
		mGroupId = aSource.groupId();
		mUserId = aSource.userId();
		mUserStatus = aSource.userStatus();
		mReadRight = aSource.readRight();
		mWriteRight = aSource.writeRight();
		mAdminRight = aSource.adminRight();
		mSpareRight1 = aSource.spareRight1();
		mSpareRight2 = aSource.spareRight2();
		mSpareRight3 = aSource.spareRight3();
		mActiveUsersNbInGroup = aSource.activeUsersNbInGroup();
		mSuspendedUsersNbInGroup = aSource.suspendedUsersNbInGroup();
		// The version is copied so that the copy writes the same version byte in writeBuffer.
		mGroupMemberObjVersion = aSource.groupMemberObjVersion();
	}

	//********************* Redefined Methods **********************************
	/**********************************************
     * Accessor
     *
     * @param (void)
     *        
     * @return (int)
	 **********************************************/
	public int activeUsersNbInGroup()
	{
		// Stays at -1 on a new object and after a version-1 read, because readBufferv1 never
		// assigns it.
		return mActiveUsersNbInGroup;
	}

	///////////////////////////////////////////////
	// Accessor
	//
	// @param (int) aActiveUsersNbInGroup
	//        
	// @return (void)
	///////////////////////////////////////////////
	public void activeUsersNbInGroup(int aActiveUsersNbInGroup)
	{
		mActiveUsersNbInGroup = aActiveUsersNbInGroup;
	}

	///////////////////////////////////////////////
	// Accessor
	//
	// @param (void)
	//        
	// @return (byte)
	///////////////////////////////////////////////
	public byte adminRight()
	{
		return mAdminRight;
	}

	///////////////////////////////////////////////
	// Accessor
	//
	// @param (byte) aAdminRight
	//        
	// @return (void)
	///////////////////////////////////////////////
	public void adminRight(byte aAdminRight)
	{
		mAdminRight = aAdminRight;
	}

	///////////////////////////////////////////////
	// Accessor
	//
	// @param (void)
	//        
	// @return (AttrObjectId)
	///////////////////////////////////////////////
	public AttrObjectId communityId()
	{
		return mCommunityId;
	}

	///////////////////////////////////////////////
	// Accessor
	//
	// @param (AttrObjectId) aCommunityId
	//        
	// @return (void)
	///////////////////////////////////////////////
	public void communityId(AttrObjectId aCommunityId)
	{
		mCommunityId = aCommunityId;
	}

	///////////////////////////////////////////////
	// Accessor
	//
	// @param (void)
	//        
	// @return (AttrObjectId)
	///////////////////////////////////////////////
	public AttrObjectId groupId()
	{
		return mGroupId;
	}

	///////////////////////////////////////////////
	// Accessor
	//
	// @param (AttrObjectId) aGroupId
	//        
	// @return (void)
	///////////////////////////////////////////////
	public void groupId(AttrObjectId aGroupId)
	{
		mGroupId = aGroupId;
	}

	///////////////////////////////////////////////
	// Accessor
	//
	// @param (void)
	//        
	// @return (byte)
	///////////////////////////////////////////////
	public byte groupMemberObjVersion()
	{
		return mGroupMemberObjVersion;
	}

	///////////////////////////////////////////////
	// Accessor
	//
	// @param (byte) aGroupMemberObjVersion
	//        
	// @return (void)
	///////////////////////////////////////////////
	public void groupMemberObjVersion(byte aGroupMemberObjVersion)
	{
		mGroupMemberObjVersion = aGroupMemberObjVersion;
	}


	///////////////////////////////////////////////
	//
	// Method that returns the current object length.
	//
	// @param (void)
	//        
	// @return (int) The current object length.
	///////////////////////////////////////////////
	public int      length()
	{
		// Initialize the string length to one byte for the object version.
		int cLength = 1;
		
		// Add string communityId.
		cLength += mCommunityId.length();
		
		// Add string groupId.
		cLength += mGroupId.length();
		// Add string userId.
		cLength += mUserId.length();

		// Add the user status.
		cLength += 1;
		
		// Add the user read right.
		cLength += 1;

		// Add the user write right.
		cLength += 1;
		
		// Add the user admin. right.
		cLength += 1;
		// Add the user spare right.
		cLength += 1;
		// Add the user spare right.
		cLength += 1;
		// Add the user spare right.
		cLength += 1;
		
		//------------ Adds the lengths related to version 2 ________________
		if (mGroupMemberObjVersion != GROUP_MEMBER_OBJ_V1)
		{
			// ADD 4 bytes needed for the active Users Nb in the Group.
			cLength += 4;
			// ADD 4 bytes needed for the suspended Users Nb in the Group.
			cLength += 4;
		}
		//------------ Ends of lengths related to version 2 ________________<<<
		
		// Return the string length.
		return cLength;
	}


	///////////////////////////////////////////////
	// Method used to dump on the standard output 
	// the content of Attr in a user readable form.
	//
	// @param (void)
	//        
	// @return (void)
	///////////////////////////////////////////////
	public void     msgDump()
	{
		// The two counts are logged whatever the version, so a version-1 object shows -1 for both
		// unless they were set through the accessors.
		VeldaLiaLog.v("      - AttrGroupMember  : ");
		VeldaLiaLog.v("version : "+ mGroupMemberObjVersion);
		VeldaLiaLog.v("CommunityId : ");
		mCommunityId.msgDump();
		VeldaLiaLog.v("GroupId : ");
		mGroupId.msgDump();
		VeldaLiaLog.v("UserId : ");
		mUserId.msgDump();
		VeldaLiaLog.v("UserStatus : "+ mUserStatus);
		VeldaLiaLog.v("ReadRight : "+ mReadRight);
		VeldaLiaLog.v("WriteRight : "+ mWriteRight);
		VeldaLiaLog.v("AdminRight : "+ mAdminRight);
		VeldaLiaLog.v("SpareRight1 : "+ mSpareRight1);
		VeldaLiaLog.v("SpareRight2 : "+ mSpareRight2);
		VeldaLiaLog.v("SpareRight3 : "+ mSpareRight3);
		//------------ Fields related to version 2 ________________
		VeldaLiaLog.v("ActiveUsersNbInGroup : "+ mActiveUsersNbInGroup);
		VeldaLiaLog.v("SuspendedUsersNbInGroup : "+ mSuspendedUsersNbInGroup);
		//------------ Ends of fields related to version 2 ________________<<<
		
	}

	///////////////////////////////////////////////
	// Method that allows to initialize the
	// object using an aBuffer.
	//
	// @param (ByteBuffer) aBuffer the buffer from 
	//        where the object data can be 
	//        retrieved.
	// @return (void)
	///////////////////////////////////////////////
	public void     readBuffer(ByteBuffer aBuffer)
	{
		// Retrieve the object version.
		mGroupMemberObjVersion = aBuffer.get();
		
		// Check the object version read.
		switch (mGroupMemberObjVersion)
		{
		// The version byte alone picks the layout. Version 1 stops after the seven single-byte
		// fields and leaves both counts at their current values.
		case GROUP_MEMBER_OBJ_V1:
			{
				// Read the attribute for the version 1.
				readBufferv1 (aBuffer);
			}
			break;
		// Version 2 reads the same fields as version 1 in the same order, then two 4-byte counts.
		case GROUP_MEMBER_OBJ_V2:
			{
				// Read the attribute for the version 2.
				readBufferv2 (aBuffer);
			}
			break;
		// An unknown version is only logged. The body is not consumed, so the buffer stays just
		// after the version byte, and every field except the version keeps its previous value.
		default:
			{
				// Display a message.
				VeldaLiaLog.e("      - UKNOWN VERSION  : ");
			}
		} 	
	}


	///////////////////////////////////////////////
	// Method that allows to initialize an object
	// version 1 using an aBuffer.
	//
	// @param (ByteBuffer) aBuffer the buffer from 
	//        where the object data can be 
	//        retrieved.
	// @return (void)
	///////////////////////////////////////////////
	public void readBufferv1(ByteBuffer aBuffer)
	{
		// Retrieve the community Id.
		mCommunityId.readBuffer(aBuffer);
		// Retrieve the group Id.
		mGroupId.readBuffer(aBuffer);
		// Retrieve the user Id.
		mUserId.readBuffer(aBuffer);
		// Retrieve the user status.
		mUserStatus = aBuffer.get();
		// Retrieve the user read right.
		mReadRight = aBuffer.get();
		// Retrieve the user write right.
		mWriteRight = aBuffer.get();
		// Retrieve the user admin. right.
		mAdminRight = aBuffer.get();
		// Retrieve the user spare right.
		mSpareRight1 = aBuffer.get();
		// Retrieve the user spare right.
		mSpareRight2 = aBuffer.get();
		// Retrieve the user spare right.
		mSpareRight3 = aBuffer.get();
	}

	///////////////////////////////////////////////
	// Method that allows to initialize an object
	// version 2 using an aBuffer.
	//
	// @param (ByteBuffer) aBuffer the buffer from 
	//        where the object data can be 
	//        retrieved.
	// @return (void)
	///////////////////////////////////////////////
	public void readBufferv2(ByteBuffer aBuffer)
	{
		// Retrieve the community Id.
		mCommunityId.readBuffer(aBuffer);
		// Retrieve the group Id.
		mGroupId.readBuffer(aBuffer);
		// Retrieve the user Id.
		mUserId.readBuffer(aBuffer);
		// Retrieve the user status.
		mUserStatus = aBuffer.get();
		// Retrieve the user read right.
		mReadRight = aBuffer.get();
		// Retrieve the user write right.
		mWriteRight = aBuffer.get();
		// Retrieve the user admin. right.
		mAdminRight = aBuffer.get();
		// Retrieve the user spare right.
		mSpareRight1 = aBuffer.get();
		// Retrieve the user spare right.
		mSpareRight2 = aBuffer.get();
		// Retrieve the user spare right.
		mSpareRight3 = aBuffer.get();
		//----------- Added for object version 2 ---------------------------------
		mActiveUsersNbInGroup = aBuffer.getInt();
		// Both counts use the buffer's current byte order, the same one writeBuffer uses with
		// putInt.
		mSuspendedUsersNbInGroup = aBuffer.getInt();
	}

	///////////////////////////////////////////////
	// Accessor
	//
	// @param (void)
	//        
	// @return (byte)
	///////////////////////////////////////////////
	public byte readRight()
	{
		return mReadRight;
	}

	///////////////////////////////////////////////
	// Accessor
	//
	// @param (byte) aReadRight
	//        
	// @return (void)
	///////////////////////////////////////////////
	public void readRight(byte aReadRight)
	{
		mReadRight = aReadRight;
	}

	///////////////////////////////////////////////
	// Accessor
	//
	// @param (void)
	//        
	// @return (byte)
	///////////////////////////////////////////////
	public byte spareRight1()
	{
		return mSpareRight1;
	}

	///////////////////////////////////////////////
	// Accessor
	//
	// @param (byte) aSpareRight1
	//        
	// @return (void)
	///////////////////////////////////////////////
	public void spareRight1(byte aSpareRight1)
	{
		mSpareRight1 = aSpareRight1;
	}

	///////////////////////////////////////////////
	// Accessor
	//
	// @param (void)
	//        
	// @return (byte)
	///////////////////////////////////////////////
	public byte spareRight2()
	{
		return mSpareRight2;
	}

	///////////////////////////////////////////////
	// Accessor
	//
	// @param (byte) aSpareRight2
	//        
	// @return (void)
	///////////////////////////////////////////////
	public void spareRight2(byte aSpareRight2)
	{
		mSpareRight2 = aSpareRight2;
	}

	///////////////////////////////////////////////
	// Accessor
	//
	// @param (void)
	//        
	// @return (byte)
	///////////////////////////////////////////////
	public byte spareRight3()
	{
		return mSpareRight3;
	}

	///////////////////////////////////////////////
	// Accessor
	//
	// @param (byte) aSpareRight3
	//        
	// @return (void)
	///////////////////////////////////////////////
	public void spareRight3(byte aSpareRight3)
	{
		mSpareRight3 = aSpareRight3;
	}

	///////////////////////////////////////////////
	// Accessor
	//
	// @param (void)
	//        
	// @return (int)
	///////////////////////////////////////////////
	public int suspendedUsersNbInGroup()
	{
		return mSuspendedUsersNbInGroup;
	}

	///////////////////////////////////////////////
	// Accessor
	//
	// @param (int) aSuspendedUsersNbInGroup
	//        
	// @return (void)
	///////////////////////////////////////////////
	public void suspendedUsersNbInGroup(int aSuspendedUsersNbInGroup)
	{
		mSuspendedUsersNbInGroup = aSuspendedUsersNbInGroup;
	}

	///////////////////////////////////////////////
	//
	// Update this object from another.
	//
	// @param (AttrGroupMember) aCompiledGroupMember.
	//        
	// @return (void) 
	///////////////////////////////////////////////
	public void updateFrom(AttrGroupMember aCompiledGroupMember)
	{
		// The three ids are left untouched. Only status, rights, counts and version are taken from
		// the source.
		mUserStatus = aCompiledGroupMember.userStatus();
		mReadRight = aCompiledGroupMember.readRight();
		mWriteRight = aCompiledGroupMember.writeRight();
		mAdminRight = aCompiledGroupMember.adminRight();
		mSpareRight1 = aCompiledGroupMember.spareRight1();
		mSpareRight2 = aCompiledGroupMember.spareRight2();
		mSpareRight3 = aCompiledGroupMember.spareRight3();
		mActiveUsersNbInGroup = aCompiledGroupMember.activeUsersNbInGroup();
		mSuspendedUsersNbInGroup = aCompiledGroupMember.suspendedUsersNbInGroup();
		// The version is taken from the source too, so a version-1 source changes the version byte
		// this object writes next.
		mGroupMemberObjVersion = aCompiledGroupMember.groupMemberObjVersion();
	}

	///////////////////////////////////////////////
	// Accessor
	//
	// @param (void)
	//        
	// @return (AttrObjectId)
	///////////////////////////////////////////////
	public AttrObjectId userId()
	{
		return mUserId;
	}

	///////////////////////////////////////////////
	// Accessor
	//
	// @param (AttrObjectId) aUserId
	//        
	// @return (void)
	///////////////////////////////////////////////
	public void userId(AttrObjectId aUserId)
	{
		mUserId = aUserId;
	}

	///////////////////////////////////////////////
	// Accessor
	//
	// @param (void)
	//        
	// @return (byte)
	///////////////////////////////////////////////
	public byte userStatus()
	{
		return mUserStatus;
	}

	///////////////////////////////////////////////
	// Accessor
	//
	// @param (byte) aUserStatus
	//        
	// @return (void)
	///////////////////////////////////////////////
	public void userStatus(byte aUserStatus)
	{
		mUserStatus = aUserStatus;
	}

	///////////////////////////////////////////////
	// Method that allows to write the object 
	// informations into a TLV format thanks to a 
	// Byte Buffer.
	//
	// @param (ByteBuffer) aBuffer Output buffer.
	//        
	// @return (void)
	///////////////////////////////////////////////
	public void     writeBuffer(ByteBuffer aBuffer)
	{
		// Add the object version.
		aBuffer.put(mGroupMemberObjVersion);
		// Add the community Id.
		mCommunityId.writeBuffer(aBuffer);
		// Add the group Id.
		mGroupId.writeBuffer(aBuffer);
		// Add the user Id.
		mUserId.writeBuffer(aBuffer);
		// Add the user status.
		aBuffer.put(mUserStatus);
		// Add the user read right.
		aBuffer.put(mReadRight);
		// Add the user write right.
		aBuffer.put(mWriteRight);
		// Add the user admin. right.
		aBuffer.put(mAdminRight);
		// Add the user spare right.
		aBuffer.put(mSpareRight1);
		// Add the user spare right.
		aBuffer.put(mSpareRight2);
		// Add the user spare right.
		aBuffer.put(mSpareRight3);
		//------------ Fields related to version 2 ________________
		if (mGroupMemberObjVersion != GROUP_MEMBER_OBJ_V1)
		{
			// Add the active and suspended users numbers in the group.
			aBuffer.putInt(mActiveUsersNbInGroup);
			// Both counts are written for every version except version 1. length() counts them
			// the same way, giving 1 + three id lengths + 7 (+ 8 unless version 1) bytes in all.
			aBuffer.putInt(mSuspendedUsersNbInGroup);
		}
		//------------ Ends of fields related to version 2 ________________<<<
	}

	///////////////////////////////////////////////
	// Accessor
	//
	// @param (void)
	//        
	// @return (byte)
	///////////////////////////////////////////////
	public byte writeRight()
	{
		return mWriteRight;
	}

	///////////////////////////////////////////////
	// Accessor
	//
	// @param (byte) aWriteRight
	//        
	// @return (void)
	///////////////////////////////////////////////
	public void writeRight(byte aWriteRight)
	{
		mWriteRight = aWriteRight;
	}


}
