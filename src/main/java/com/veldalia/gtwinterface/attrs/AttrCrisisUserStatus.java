/*
 * Tracks one user's acknowledgement of a crisis: a role byte, a user id, and three timestamps for
 * received, read and unconcerned. status() picks an AckStatus from which timestamps are non-zero,
 * and statusDateTime() returns the timestamp that matches it. readBuffer and writeBuffer share the
 * field order role, user id, then the three times. Each time passes through a VeldaLiaAppContext
 * conversion when read and the reverse conversion when written.
 */
package com.veldalia.gtwinterface.attrs;

import com.veldalia.gtwinterface.enums.AckStatus;
import com.veldalia.gtwinterface.enums.CrisisGroupRole;
import com.veldalia.utils.VeldaLiaAppContext;
import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;

public class AttrCrisisUserStatus extends Attr
{
	
	public CrisisGroupRole crisisGroupRole()
	{
		// Decodes the stored role byte through CrisisGroupRole.fromValue on every call. The raw
		// byte is what gets serialised.
		return( CrisisGroupRole.fromValue(mRole) );
	}
	
	/**
	 * These fields are set only by the constructor and readBuffer; the class has no setters.
	 */
	private byte mRole;
	private AttrObjectId mUserId;
	private long mReceivedDateTime;
	private long mReadDateTime;
	private long mUnconcernedDateTime;
	   
	public AttrCrisisUserStatus()
	{
		mRole = 0;
    	mUserId = new AttrObjectId();
    	mReceivedDateTime = 0;
    	mReadDateTime = 0;
    	mUnconcernedDateTime = 0;
	}

	public String dumpLine()
	{
		return( "user: " + mUserId.objectDbId() + " role: " + crisisGroupRole() +
                " received: " + mReceivedDateTime + "; read: " + mReadDateTime +
                "; unconcerned: " + mUnconcernedDateTime );
	}
	public AttrObjectId userId()
	{
		return( mUserId );
	}
	

	@Override
	public int length()
	{
		// One role byte, plus 24 bytes for the three 8-byte times, plus the user id's own length.
		int lAttrCrisisUserStatusLength = 0;
		
		lAttrCrisisUserStatusLength = 1;  // crisisGroupRole
		lAttrCrisisUserStatusLength += mUserId.length();
		lAttrCrisisUserStatusLength += 8;  // mReceivedDateTime
		lAttrCrisisUserStatusLength += 8;  // mReadDateTime
		lAttrCrisisUserStatusLength += 8;  // mUnconcernedDateTime
		
		return( lAttrCrisisUserStatusLength );
	}
	
	@Override
	public void msgDump()
	{
		VeldaLiaLog.v("    - Crisis User Status : ");
		VeldaLiaLog.v("    - Role                  : " + crisisGroupRole());
		VeldaLiaLog.v("    - User                  : " + mUserId.dumpLine() );
		VeldaLiaLog.v("    - Received Date Time    : " + mReceivedDateTime);
		VeldaLiaLog.v("    - Read Date Time        : " + mReadDateTime);
		VeldaLiaLog.v("    - Unconcerned Date Time : " + mUnconcernedDateTime);
	}
	
    public long readDateTime()
    {
    	return( mReadDateTime );
    }
    
    public AckStatus status()
	{
		// The checks run in priority order and zero means unset: read wins over unconcerned, which
		// wins over received. For example, received 100, read 0 and unconcerned 200 gives
		// UNCONCERNED. With all three at zero the result is DISTRIBUTED.
		if( mReadDateTime != 0 )
		{
			return( AckStatus.READ );
		}
		else if( mUnconcernedDateTime != 0 )
		{
			return( AckStatus.UNCONCERNED );
		}
		else if( mReceivedDateTime != 0 )
		{
			return( AckStatus.RECEIVED );
		}

		return( AckStatus.DISTRIBUTED );
	}

    public long statusDateTime()
    {
    	// Follows status(), so in the example above this returns 200. DISTRIBUTED falls to the
    	// default branch and returns 0.
    	switch( status() )
    	{
    	case READ:
    		{
    			return( mReadDateTime );
    		}
    	case UNCONCERNED:
    		{
    			return( mUnconcernedDateTime );
    		}
    	case RECEIVED:
    		{
    			return( mReceivedDateTime );
    		}
		default:
		{
			return( 0 );
		}
    	}
    }
    
	@Override
	public void readBuffer(ByteBuffer iBB)
	{
		mRole = iBB.get();
		mUserId.readBuffer(iBB); 
		
		mReceivedDateTime = iBB.getLong();
		// The converted value is the one stored, so status() tests converted times against zero.
		mReceivedDateTime = VeldaLiaAppContext.convertTimeFromWindowsToLinux(mReceivedDateTime);

		mReadDateTime = iBB.getLong();
		mReadDateTime = VeldaLiaAppContext.convertTimeFromWindowsToLinux(mReadDateTime);

		mUnconcernedDateTime = iBB.getLong();
		mUnconcernedDateTime = VeldaLiaAppContext.convertTimeFromWindowsToLinux(mUnconcernedDateTime);
	}

	@Override
	public void writeBuffer(ByteBuffer iBB)
	{
		iBB.put(mRole);
		mUserId.writeBuffer(iBB); 
		iBB.putLong(VeldaLiaAppContext.convertTimeFromLinuxToWindows(mReceivedDateTime));
		iBB.putLong(VeldaLiaAppContext.convertTimeFromLinuxToWindows(mReadDateTime));
		iBB.putLong(VeldaLiaAppContext.convertTimeFromLinuxToWindows(mUnconcernedDateTime));
	}
}
