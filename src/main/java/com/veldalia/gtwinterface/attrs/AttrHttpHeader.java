package com.veldalia.gtwinterface.attrs;

import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;

/**
 * The AttrHttpHeader data container <br>
 * <P> Description:
 * <p>The class implements all methods needed to read / write / check the
 * object data ...<br>
 * * <br>
 */
public class AttrHttpHeader extends Attr
{
	/**
	 * Name of the HTTP Header field 
	 */
	private AttrWString mName = new AttrWString(); 
	
	/**
	 * Value of the HTTP Header field 
	 */
	private AttrWString mValue = new AttrWString();
	
	//-------------------------------------------------------------
	// Object version Management.
	//-------------------------------------------------------------
	// Object version descriptions :
	// Basic Version = 1
	private static final byte HTTPHEADER_OBJ_V1 = 1;
	
	// The current object version.
	private byte HTTPHEADER_OBJ_CURRENT_VER = HTTPHEADER_OBJ_V1;
	
	//********************* Constructor & Destructor ***************************
	public AttrHttpHeader ()
	{

	}
	//********************* Redefined Methods **********************************
	//********************* Public Methods *************************************
	///////////////////////////////////////////////
	// Private method that allows to initiate the
	// object in version V1 using an aBuffer.
	//
	// @param (ByteBuffer) aBuffer the buffer from 
	//        where the object data can be 
	//        retrieved.
	// @return (void)
	///////////////////////////////////////////////
	private void readObjV1(ByteBuffer aBuffer)
	{
		
		// Name is read before value. writeBuffer emits them in the same order.
		mName.readBuffer(aBuffer);
		mValue.readBuffer(aBuffer);
	
	}

	//********************** Dynamic Methods ***********************************
	//------------------- virtual Method ----------------------------------

	///////////////////////////////////////////////
	//
	// Method that returns the current object length 
	// (based on the object version called).
	//
	// @param (void)
	//        
	// @return (int) The current object length.
	///////////////////////////////////////////////
	public int      length()
	{
	    // One byte for the version. Example: a 10-byte name and a 20-byte value give 31.
	    int cLength = 1;
	    
        cLength += mName.length();
	    
        cLength += mValue.length();		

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
		VeldaLiaLog.v("    - CAttrHttpHeader :");
		VeldaLiaLog.v("      - Name     : " + mName.string());
		VeldaLiaLog.v("      - value    : " + mValue.string());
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
		HTTPHEADER_OBJ_CURRENT_VER = aBuffer.get();
		
		// Check the object version read.
		switch (HTTPHEADER_OBJ_CURRENT_VER)
		{
			// A switch case needs a compile-time constant, which is why HTTPHEADER_OBJ_V1 is
			// static final.
			case HTTPHEADER_OBJ_V1:
			{
				// Read the attribute.
				readObjV1(aBuffer);
			}
			break;
			// An unknown version is logged and name and value are left as they were. The received
			// byte stays in HTTPHEADER_OBJ_CURRENT_VER and is written back by writeBuffer.
			default:
			{
				// Display a message.
				VeldaLiaLog.e("object version unknown : "+ HTTPHEADER_OBJ_CURRENT_VER);
			}
		}
		
	}

	///////////////////////////////////////////////
	// Accessor
	//
	// @param (void)
	//        
	// @return (AttrWString)
	///////////////////////////////////////////////
	public AttrWString name()
	{
		return mName;
	}

	///////////////////////////////////////////////
	// Accessor
	//
	// @param (AttrWString) aName
	//        
	// @return (void)
	///////////////////////////////////////////////
	public void name(AttrWString aName)
	{
		mName = aName;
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
        // HTTPHEADER_OBJ_CURRENT_VER is a per-instance field despite its constant-style name. The
        // version written here is the last one read, or 1 for a new object.
        aBuffer.put(HTTPHEADER_OBJ_CURRENT_VER);
		
	    mName.writeBuffer(aBuffer);

	    mValue.writeBuffer(aBuffer);
	}

	public String toString(){
		StringBuilder mStringBuilder = new StringBuilder();
		mStringBuilder.append("AttrHttpHeader{");
		mStringBuilder.append("mName=").append(mName.string());
		mStringBuilder.append(", mValue=").append(mValue.string());
		mStringBuilder.append('}');
		return mStringBuilder.toString();
	}

	//---------------------------- Accessors --------------------------------------

	///////////////////////////////////////////////
	// Accessor
	//
	// @param (void)
	//        
	// @return (AttrWString)
	///////////////////////////////////////////////
	public AttrWString value()
	{
		return mValue;
	}

	///////////////////////////////////////////////
	// Accessor
	//
	// @param (AttrWString) aValue
	//        
	// @return (void)
	///////////////////////////////////////////////
	public void value(AttrWString aValue)
	{
		mValue = aValue;
	}



}
