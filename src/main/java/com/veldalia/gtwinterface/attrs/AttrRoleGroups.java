/*
 * Pairs a one-byte role with a list of group ids. The record is the role byte, a 4-byte count,
 * then each AttrObjectId in list order. getGroupIds exposes the live list, so changes to it alter
 * what length and writeBuffer produce.
 */
package com.veldalia.gtwinterface.attrs;

import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class AttrRoleGroups extends Attr 
{
	private byte                mRole = 0;
	private List<AttrObjectId>	mGroupIds = new ArrayList<AttrObjectId>();
	
	
	public List<AttrObjectId> getGroupIds() 
	{
		return mGroupIds;
	}
	 
	public int getRole() 
	{
		return mRole;
	}

	@Override
	public int length() 
	{
		// 1 + 4 + 8 per group, e.g. three groups give 1 + 4 + 24 = 29 bytes.
		int length = 0;
		
		// int8_t            mRole;	
        length += 1;

        // List<AttrObjectId>mGroupIds;
        // CS_COLLECTION_object -> uint32_t
        // no element-type byte is written
        length += 4 + (mGroupIds.size() * AttrObjectId.staticLength());

        return length;
	}
	
	@Override
	public void msgDump() 
	{
		VeldaLiaLog.v("      - AttrRoleGroups  : ");
        VeldaLiaLog.v("        - role           : " + Byte.toString(mRole));
        VeldaLiaLog.v("        - groups         : " + Integer.toString(mGroupIds.size()) + " groups");

        for (AttrObjectId id : mGroupIds)
        {
            VeldaLiaLog.v(id.dumpLine());
        }
	}
	
	@Override
	public void readBuffer(ByteBuffer buffer) 
	{
		// Reading appends to the list without clearing it, so reading into an object that already
		// has ids keeps the old entries.
		mRole = buffer.get(); 

		// A count of zero or less reads no ids.
		final int nbBuddies = buffer.getInt();
        for (int i = 0; i < nbBuddies; i++)
        {
            AttrObjectId id = new AttrObjectId();
            id.readBuffer(buffer);
            mGroupIds.add(id);
        } 
	}
	
	@Override
	public void writeBuffer(ByteBuffer buffer)
	{
		buffer.put(mRole);

		// The count goes first so readBuffer knows how many ids follow.
		final int nbGroups = mGroupIds.size();
        buffer.putInt(nbGroups);

        for (AttrObjectId id : mGroupIds)
        {
            id.writeBuffer(buffer);
        }
	}
}
