package com.veldalia.gtwinterface.attrs;

import com.veldalia.gtwinterface.enums.AlertGroupRole;
import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * The AttrGroupMemberRole data container represents a role with its VeldaLia Community group members<br>
 * <P> Description:
 * <p>The class implements all methods needed to read / write / check the
 * object data using a byte buffer as source.<br>
 * * <br>
 */
public class AttrGroupMemberRole extends Attr
{
	
	//-------------------------- Attributes --------------------------------------
	// Role of the user for which the user request his/her Community list.
	private byte            mRole;
	// Number of active users of the community
	private int          mNumberOfActiveUsers;
	/**
	 * Only version 1 is known to readBuffer. Any other version byte is logged and the rest of the
	 * object is left unread.
	 */
	public static final byte GROUP_MEMBER_ROLE_OBJ_V1 = 1;

	// Private field to manage the group member version.
	private byte           mGroupMemberRoleObjVersion = GROUP_MEMBER_ROLE_OBJ_V1;

	// Group members of this role.
	private List<AttrGroupMember> mGroupMembers = new ArrayList<AttrGroupMember>();
	//********************* Constructor & Destructor ***************************
	public AttrGroupMemberRole ()
	{
	}


	//********************* Public Methods *************************************

	///////////////////////////////////////////////
	// Accessor
	//
	// @param (void)
	//        
	// @return (List<AttrGroupMember>)
	///////////////////////////////////////////////
	public List<AttrGroupMember> groupMembers()
	{
		// Returns the internal list itself. Members added or removed through it are counted by
		// length() and serialized by writeBuffer.
		return mGroupMembers;
	}

	///////////////////////////////////////////////
	// Method that returns the current object length.
	//
	// @return (int) object length.
	///////////////////////////////////////////////
	public int      length()
	{
		// Initialize the object length :
		// 	. 1 byte for the object version.
		// 	. 1 byte for the role.
		// 	. 4 bytes for the number of active users of the community.
		// 	. 4 bytes for the serialized group members list size.
		int cLen = 1 + 1 + 4 + 4;

		// For each group member in the list.
		 for (AttrGroupMember iGroupMemberRole : mGroupMembers)
		{
			// add its length to the object length.
			cLen += iGroupMemberRole.length();
		}
		// Example: a role holding two members of 30 bytes each gives 10 + 60 = 70 bytes.
		return cLen;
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
		VeldaLiaLog.v("      - AttrGroupMemberRole : ");
		VeldaLiaLog.v("        - Version                : "+ mGroupMemberRoleObjVersion);
		VeldaLiaLog.v("        - Role                   : "+ mRole);
		VeldaLiaLog.v("        - Active users           : "+ mNumberOfActiveUsers);
		if (mGroupMembers.isEmpty())
		{
			VeldaLiaLog.v("        - Empty, No Group Member ");
		}
		else
		{
			VeldaLiaLog.v("        - Group Member in list   : "+ mGroupMembers.size());
			for (AttrGroupMember iAttrGroupMember : mGroupMembers)
			{
				iAttrGroupMember.msgDump();
			}
		}
		
	}

	///////////////////////////////////////////////
	// Accessor
	//
	// @param (void)
	//
	// @return (int) number Of Active Users 
	///////////////////////////////////////////////
	public int numberOfActiveUsers() {
		return mNumberOfActiveUsers;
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
		mGroupMemberRoleObjVersion = aBuffer.get();
		
		// Check the object version read.
		switch (mGroupMemberRoleObjVersion)
		{
			case GROUP_MEMBER_ROLE_OBJ_V1:
			{
				readBufferV1 (aBuffer);
			}
			break;
			// On an unknown version the role, the active-user count and the member list keep their
			// previous contents.
			default:
			{
				// Display a message.
				VeldaLiaLog.e( "      - UKNOWN VERSION  : ");
			}
		}
		
	}

	///////////////////////////////////////////////
	// Method that allows to initiate the
	// object in version 1 using an aBuffer.
	//
	// @param (ByteBuffer) aBuffer the buffer from 
	//        where the object data can be 
	//        retrieved.
	// @return (void)
	///////////////////////////////////////////////
	public void readBufferV1(ByteBuffer aBuffer)
	{
		// Retrieve the role.
		mRole = aBuffer.get();
		// The active-user count sits between the role and the list size. This order must match
		// writeBuffer.
		mNumberOfActiveUsers = aBuffer.getInt();

		// Retrieve the serialized group members list array size.
		int cSerializedGroupMemberRole = aBuffer.getInt();
		AttrGroupMember iGroupMemberRole;
		// A zero or negative size reads no members. Members are appended to the existing list,
		// which is never cleared first, so reading twice into the same object accumulates entries.
		for (int iInd = 0; iInd < cSerializedGroupMemberRole; iInd++)
	    {
			iGroupMemberRole = new AttrGroupMember();
			// Each member reads its own version byte, so version-1 and version-2 members can share
			// one list.
			iGroupMemberRole.readBuffer(aBuffer);
			mGroupMembers.add(iGroupMemberRole);
	    }
	}

	///////////////////////////////////////////////
	// Accessor
	//
	// @param (void)
	//        
	// @return (byte)
	///////////////////////////////////////////////
	public byte role()
	{
		return mRole;
	}
	
	///////////////////////////////////////////////
	// Accessor
	//
	// @param (void)
	//        
	// @return (AlertGroupRole)
	///////////////////////////////////////////////
	public AlertGroupRole roleEnum()
	{
		return AlertGroupRole.fromValue(mRole);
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
		// Field order is version, role, active-user count, list size, then members, matching
		// readBuffer and readBufferV1.
		aBuffer.put(mGroupMemberRoleObjVersion);
		aBuffer.put(mRole);
		aBuffer.putInt(mNumberOfActiveUsers);
		// Serialize the list size.
		aBuffer.putInt(mGroupMembers.size());
		// For each group member in the list.
		 for (AttrGroupMember iAttrGroupMember : mGroupMembers)
		{
			// serialize it.
			 iAttrGroupMember.writeBuffer(aBuffer);
		}
	}


}
