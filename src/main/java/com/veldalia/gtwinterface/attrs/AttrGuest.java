package com.veldalia.gtwinterface.attrs;

import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;

/**
 * Unlike its siblings, this object has no version byte. The layout is a 4-byte id, a 1-byte type,
 * then the label, so any layout change alters the wire format directly.
 */
public class AttrGuest extends AttrDB
{
	// Member id.
	private int          	mId = 0;
	// Member type (defined by TYPE_XX)
	private byte        	mType = 0;
	// Member label.
	private AttrWString     mLabel = new AttrWString();


	/**
	 * Only these two values get a name in dumpLine. readBuffer stores any type byte as received.
	 */
	public static final byte TYPE_GROUP = 0x01;
	public static final byte TYPE_USER  = 0x02;


	//********************* Constructor & Destructor ***************************
	public AttrGuest ()
	{
		
	}

	public AttrGuest (AttrGuest iSource)
	{
		id(iSource.id());
		type(iSource.type());
		// The label is shared by reference, not duplicated, so both guests see later changes to
		// its content.
		label(iSource.label());
	}

	public String dumpLine()
	{
		String typeLabel;
		switch(mType)
		{
		case AttrGuest.TYPE_USER:
			typeLabel = "User";
			break;
		case AttrGuest.TYPE_GROUP:
			typeLabel = "Group";
			break;
		default:
			typeLabel = "unknown type";
		}

		// Example: type TYPE_GROUP, label "Staff" and id 7 give "Group : Staff [7]".
		return typeLabel+" : "+ mLabel.string()+ " ["+ mId+ "]";
	}

	///////////////////////////////////////////////
	// Accessor
	//
	// @param (void)
	//        
	// @return (int)
	///////////////////////////////////////////////
	public int id()
	{
		return mId;
	}
	///////////////////////////////////////////////
	// Accessor
	//
	// @param (int) aIdGuest
	//        
	// @return (void)
	///////////////////////////////////////////////
	public void id(int aIdGuest)
	{
		mId = aIdGuest;
	}
	///////////////////////////////////////////////
	// Accessor
	//
	// @param (void)
	//        
	// @return (AttrWString)
	///////////////////////////////////////////////
	public AttrWString label()
	{
		return mLabel;
	}

	///////////////////////////////////////////////
	// Accessor
	//
	// @param (AttrWString) aLabelGuest
	//        
	// @return (void)
	///////////////////////////////////////////////
	public void label(AttrWString aLabelGuest) {
		mLabel = aLabelGuest;
	}


	///////////////////////////////////////////////
	// Method that returns the current object length.
	//
	// @return (int) object length.
	///////////////////////////////////////////////
	public int      length()
	{
		// integer id + one byte for the type.
		return  4 + 1 + mLabel.length();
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
		VeldaLiaLog.v("      - Attr Guest  : ");
		VeldaLiaLog.v("        - Id          : "+ mId);
		VeldaLiaLog.v("        - Type        : "+ mType);
		VeldaLiaLog.v("        - Label       : "+ mLabel.string());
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
		// The read order (id, type, label) must stay identical to writeBuffer because there is no
		// version byte to tell layouts apart.
		mId = aBuffer.getInt();
		mType = aBuffer.get();
		mLabel.readBuffer(aBuffer);
	}


	///////////////////////////////////////////////
	// Accessor
	//
	// @param (void)
	//        
	// @return (byte)
	///////////////////////////////////////////////
	public byte type() 
	{
		return mType;
	}

	///////////////////////////////////////////////
	// Accessor
	//
	// @param (byte) aType
	//        
	// @return (void)
	///////////////////////////////////////////////
	public void type(byte aType) 
	{
		mType = aType;
	}

	///////////////////////////////////////////////
	// Method that allows to write the object 
	// informations into a TLV format thanks to a 
	// Byte Buffer.
	//
	// @param (ByteBuffer) aBuffer Output buffer.
	//        
	// @return (void)
	//
	///////////////////////////////////////////////
	public void     writeBuffer(ByteBuffer aBuffer)
	{
		aBuffer.putInt(mId);
		aBuffer.put(mType);

		mLabel.writeBuffer(aBuffer);
	}

}
