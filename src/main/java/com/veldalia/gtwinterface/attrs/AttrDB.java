/*
 * Abstract base that gives each database-backed attribute an AttrObjectId, which it stores and
 * returns by reference.
 */
package com.veldalia.gtwinterface.attrs;

public abstract class AttrDB extends Attr
{
	private AttrObjectId mAttrObjectId;

	public AttrDB()
	{
		mAttrObjectId = new AttrObjectId();
	}
	
	public AttrObjectId attrObjectId()
	{
		return mAttrObjectId;
	}

	public void attrObjectId(AttrObjectId mAttrObjectId)
	{
		this.mAttrObjectId = mAttrObjectId;
	}
}
