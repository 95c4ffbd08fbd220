/*
 * Encodes a community member record to and from a ByteBuffer: community, user and sponsor ids, a
 * status byte, two timestamps and a role id. readBuffer and writeBuffer use the same field order.
 * length() and staticLength() add up the same fields: the size of each id, one status byte and
 * eight bytes per timestamp. Timestamps pass through a VeldaLiaAppContext conversion when read and
 * the reverse conversion when written, so the values in memory differ from the values in the
 * buffer; msgDump treats the in-memory values as Date milliseconds.
 */
package com.veldalia.gtwinterface.attrs;

import com.veldalia.gtwinterface.messages.ComCompStatus;
import com.veldalia.utils.VeldaLiaAppContext;
import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;
import java.util.Date;

public class AttrCommunityMember extends Attr
{
	/********************************
	 * Static Members Methods
	 ********************************/
	public static int staticLength()
	{
		// Needs no instance. The result is four times AttrObjectId.staticLength() plus 1 + 8 + 8 =
		// 17 bytes, where 8 comes from Long.SIZE / Byte.SIZE = 64 / 8.
		int lLen = 0;
		
		lLen += AttrObjectId.staticLength();   // mCommunityId (AttrObjectId)

		lLen += AttrObjectId.staticLength();   // mUserId (AttrObjectId)

		lLen += AttrObjectId.staticLength();   // mSponsorId (AttrObjectId)

		++lLen;    // mStatus (byte)

		lLen += (Long.SIZE / Byte.SIZE);   // mCreationDateTime (long)

		lLen += (Long.SIZE / Byte.SIZE);   // mStatusDateTime (long)

		lLen += AttrObjectId.staticLength();   // mRole (AttrObjectId)

		return( lLen );
	}
   
	/********************************
	 * Members Data
	 ********************************/
	private AttrObjectId mCommunityId;
	private AttrObjectId mUserId;
	private AttrObjectId mSponsorId;
	private byte mStatus;
	private long mCreationDateTime;
	private long mStatusDateTime;
	private AttrObjectId mRole;
	   
	/********************************
	 * Constructors And Initializes
	 ********************************/
	public AttrCommunityMember()  
	{
		mCommunityId = new AttrObjectId();
		mUserId = new AttrObjectId();
		mSponsorId = new AttrObjectId();
		mRole = new AttrObjectId();
	}
   
	public AttrCommunityMember(AttrCommunityMember iAttrCommunityMember)
	{
		// Builds new AttrObjectId instances from the source ids, so the two members do not share
		// id objects. Status and times are primitive values and are simply assigned.
		mCommunityId = new AttrObjectId(iAttrCommunityMember.mCommunityId);
		mUserId = new AttrObjectId(iAttrCommunityMember.mUserId);
		mSponsorId = new AttrObjectId(iAttrCommunityMember.mSponsorId);
		mStatus = iAttrCommunityMember.mStatus;
		mCreationDateTime = iAttrCommunityMember.mCreationDateTime;
		mStatusDateTime = iAttrCommunityMember.mStatusDateTime;
		mRole = new AttrObjectId(iAttrCommunityMember.mRole);
	}
   
	/********************************
	 * Accessors
	 ********************************/
	public AttrObjectId communityId()
	{
		return( mCommunityId );
	}

	public void communityId(AttrObjectId iAttrObjectId)
	{
		// The setter wraps its argument in a new AttrObjectId, so later changes to the caller's
		// object are not seen here. The getters return the stored instance itself.
		mCommunityId = new AttrObjectId(iAttrObjectId);
	}

	public AttrObjectId role()
	{
		return( mRole );
	}

	public void role(AttrObjectId iAttrObjectIdRole)
	{
		mRole = new AttrObjectId(iAttrObjectIdRole);
	}

	public byte status()
	{
		return( mStatus );
	}
	
	public void status(byte iStatus)
	{
		mStatus = iStatus;
	}
	
	public AttrObjectId userId()
	{
		return( mUserId );
	}

	public void userId(AttrObjectId iAttrObjectId)
	{
		mUserId = new AttrObjectId(iAttrObjectId);
	}
	
	/********************************
	 * Other Public Methods
	 ********************************/
	@Override
	public int length()
	{
		int lLen = 0;
		
		// Uses each id's own length(), where staticLength() uses AttrObjectId.staticLength(). The
		// fixed part is again 17 bytes.
		lLen = mCommunityId.length();

		lLen += 0;

		lLen += mUserId.length();

		lLen += mSponsorId.length();

		++lLen;    // mStatus (byte)

		lLen += (Long.SIZE / Byte.SIZE);   // mCreationDateTime (long)

		lLen += (Long.SIZE / Byte.SIZE);   // mStatusDateTime (long)

		lLen += mRole.length();

		return( lLen );
	}
	
	@Override
	public void msgDump()
	{
		VeldaLiaLog.v("      - Community Member  : ");
		VeldaLiaLog.v("        - Community Id       : " + mCommunityId.dumpLine());
		VeldaLiaLog.v("        - User Id            : " + mUserId.dumpLine());
		VeldaLiaLog.v("        - Sponsor Id         : " + mSponsorId.dumpLine());
		// The status byte is shown through the ComCompStatus label lookup rather than as a raw
		// number.
		VeldaLiaLog.v("        - Status             : " + ComCompStatus.getCOMCOMP_STATUSLabel(mStatus));
	
		// Date takes milliseconds since the epoch, so these lines show the values as they stand
		// after the read-side conversion.
		Date lCreationDate = new Date(mCreationDateTime);
		Date lStatusDate = new Date(mStatusDateTime);
		VeldaLiaLog.v("        - Creation DateTime  : " + mCreationDateTime + "(" + lCreationDate.toString() + ")");
		VeldaLiaLog.v("        - Status DateTime    : " + mStatusDateTime + "(" + lStatusDate.toString() + ")");
	
		VeldaLiaLog.v("        - Role               : " + mRole.dumpLine());
	}
	
	@Override
	public void readBuffer(ByteBuffer iBB)
	{
		mCommunityId.readBuffer(iBB);

		mUserId.readBuffer(iBB);

		mSponsorId.readBuffer(iBB);

		mStatus = iBB.get();

		mCreationDateTime = iBB.getLong();
   	  	// Update mCreationDateTime
      	mCreationDateTime = VeldaLiaAppContext.convertTimeFromWindowsToLinux(mCreationDateTime);

		mStatusDateTime = iBB.getLong();
   		// Update mStatusDateTime
      	mStatusDateTime = VeldaLiaAppContext.convertTimeFromWindowsToLinux(mStatusDateTime);

		mRole.readBuffer(iBB);
	}
	
	@Override
	public void writeBuffer(ByteBuffer iBB)
	{
      	mCommunityId.writeBuffer(iBB);

		mUserId.writeBuffer(iBB);

		mSponsorId.writeBuffer(iBB);

		iBB.put(mStatus);
		iBB.putLong(VeldaLiaAppContext.convertTimeFromLinuxToWindows(mCreationDateTime));
		iBB.putLong(VeldaLiaAppContext.convertTimeFromLinuxToWindows(mStatusDateTime));
		
      	mRole.writeBuffer(iBB);
	}
}
