package com.veldalia.gtwinterface.attrs;

import android.location.Location;

import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;

/**
 * The AttrLocation data container handles the user's geographic location.
 * <P> Description:
 * <p>The class handles the location data into in wmm.<br>
 * * <br>
 */
public class AttrLocation extends Attr
{

	//-------------------------- Attributes --------------------------------------
	// The user location.
	private Location mLoc = new Location("No Loc");

	// The reverse coordinates, formatted as address (e.g.: Street, Zip, City, State, Country) 
	private AttrWString mAddress = new AttrWString();
	
	// Private field to manage the location object version.
	private byte           mLocationObjVersion = LOC_OBJ_V1;

	//-------------------------------------------------------------
	// Object version Management.
	//-------------------------------------------------------------
	// Object version descriptions :

	// The first version.
	private static final byte LOC_OBJ_V1 = 1;

	// The second version. added address (AttrWString)
	private static final byte LOC_OBJ_V2 = 2;

	//-------------------------------------------------------------
	// Location Providers.
	//-------------------------------------------------------------
	// No Location available.
	public static final byte LOCPROVIDER_NOLOC = 0x01;
	// Cell Id used to localize the user.
	public static final byte LOCPROVIDER_CELLID = 0x02;
	// GPS used to localize the user.
	public static final byte LOCPROVIDER_GPS = 0x03;

	//********************* Constructor & Destructor ***************************
	public AttrLocation ()
	{
	}


	/**
	 * Only the Location fields are copied through set. The address stays empty and the version
	 * stays at 1.
	 */
	public AttrLocation (AttrLocation aSource)
	{
		// Copy the source location into this location.
		mLoc.set(aSource.mLoc);
	}

	//********************* Redefined Methods **********************************
	//---------------------------- Accessors --------------------------------------
	///////////////////////////////////////////////
	// Accessor
	//
	// @param (void)
	//        
	// @return (Location)
	///////////////////////////////////////////////
	public Location getLocation ()
	{
		// Returns the internal Location, so changes made to it are what writeBuffer serializes.
		return mLoc;
	}

	//********************* Public Methods *************************************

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
		// Add a byte for the mLocationObjVersion.
		// Add a byte for the mProvider.
		// Add a double for the mLatitude.
		// Add a double for the mLongitude.
		// Add a float for the mAccuracy.
		// Add a float for the mSpeed.
		int cLength = 1 + 1 + 8 + 8 + 4 + 4; 
		
		// The fixed part is 26 bytes. Version 2 adds the address; for example, a 40-byte address
		// gives 66.
		if (mLocationObjVersion >= LOC_OBJ_V2)
		{
			// Include the address
			cLength += mAddress.length();
		}

		// Return the length in bytes.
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
		VeldaLiaLog.v("    - Location  : ");
		VeldaLiaLog.v("       - Location provider   : "+ mLoc.getProvider());
		VeldaLiaLog.v("       - Location Latitude   : "+ mLoc.getLatitude());
		VeldaLiaLog.v("       - Location Longitude  : "+ mLoc.getLongitude());
		VeldaLiaLog.v("       - Location Accuracy   : "+ mLoc.getAccuracy() +" meters");
		VeldaLiaLog.v("       - Location Speed      : "+ mLoc.getSpeed() +" meters/second");
		if (mLocationObjVersion >= LOC_OBJ_V2)
		{
			VeldaLiaLog.v("       - Location Address      : ");
			mAddress.msgDump();
		}

	}

	///////////////////////////////////////////////
	//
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
		mLocationObjVersion = aBuffer.get();

		// Check the object version read.
		switch (mLocationObjVersion)
		{
			// LOC_OBJ_V1 is a compile-time constant, so the field initializer that uses it gets 1
			// even though the constant is declared later in the class.
			case LOC_OBJ_V1:
			{
				readObjV1 (aBuffer);
			}
			break;
			case LOC_OBJ_V2:
			{
				// Read the attribute v2.
				readObjV2 (aBuffer);
			}
			break;
			// The unknown version byte stays in mLocationObjVersion, and length(), msgDump and
			// writeBuffer all branch on it afterwards.
			default:
			{
				// Indicate that the object version is unknown.
				VeldaLiaLog.e("AttrLocation.readBuffer - object version unknown : "+ mLocationObjVersion);
			}
		}
	}

	///////////////////////////////////////////////
	//
	// Method that allows to initialize the
	// object in version 1 using an aBuffer.
	//
	// @param (ByteBuffer) aBuffer the buffer from 
	//        where the object data can be 
	//        retrieved.
	// @return (void)
	//
	///////////////////////////////////////////////
	public void     readObjV1(ByteBuffer aBuffer)
	{
		// Retrieve the provider Id.
		byte cProviderId = aBuffer.get();
		// Unknown provider ids fall back to "No Loc", the same name the empty Location is created
		// with.
		switch (cProviderId)
		{
		case LOCPROVIDER_NOLOC:
			mLoc.setProvider("No Loc");
			break;
		case LOCPROVIDER_CELLID:
			mLoc.setProvider("CellId");
			break;
		case LOCPROVIDER_GPS:
			mLoc.setProvider("GPS");
			break;
		default:
			mLoc.setProvider("No Loc");
			break;
		}

		// Retrieve the latitude.
		mLoc.setLatitude(aBuffer.getDouble());

		// Retrieve the longitude.
		mLoc.setLongitude(aBuffer.getDouble());

		// Retrieve the quality.
		mLoc.setAccuracy(aBuffer.getFloat());

		// Retrieve the speed.
		mLoc.setSpeed(aBuffer.getFloat());

	}

	///////////////////////////////////////////////
	//
	// Method that allows to initialize the
	// object in version 2 using an aBuffer.
	//
	// @param (ByteBuffer) aBuffer the buffer from 
	//        where the object data can be 
	//        retrieved.
	// @return (void)
	//
	///////////////////////////////////////////////
	public void     readObjV2(ByteBuffer aBuffer)
	{
		// Read the data fields version 1..
		readObjV1 (aBuffer);

		// We don't need to assert on versions since readBuffer read the version of AttrLocation!
		// Read the address info version 2.
		mAddress.readBuffer(aBuffer);
	}

	///////////////////////////////////////////////
	// Accessor
	//
	// @param (Location) aLoc
	//        
	// @return (void)
	///////////////////////////////////////////////
	public void setLocation(Location aLoc)
	{
		// The fields of aLoc are copied into mLoc, so later changes to aLoc are not reflected
		// here.
		mLoc.set(aLoc);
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
		// Add the object version.
		aBuffer.put(mLocationObjVersion);
		
		// Serialize the provider..
		if (mLoc.getProvider().compareTo("GPS") == 0)
		{
			// The provider match is exact and case-sensitive. Only "GPS" and "CellId" get their
			// own codes; any other provider string is written as LOCPROVIDER_NOLOC.
			aBuffer.put(LOCPROVIDER_GPS);
		}
		else if (mLoc.getProvider().compareTo("CellId") == 0)
		{
			aBuffer.put(LOCPROVIDER_CELLID);
		}
		else
		{
			aBuffer.put(LOCPROVIDER_NOLOC);

		}
			
		
		
		// Latitude, longitude, accuracy and speed are written in the same order readObjV1 reads
		// them. No other Location field is serialized.
		aBuffer.putDouble(mLoc.getLatitude());

		aBuffer.putDouble(mLoc.getLongitude());

		aBuffer.putFloat(mLoc.getAccuracy());
		
		aBuffer.putFloat(mLoc.getSpeed());

		// The address is written only when the version byte already emitted says 2 or more,
		// keeping the layout consistent with readBuffer and length().
		if (mLocationObjVersion >= LOC_OBJ_V2)
		{
			mAddress.writeBuffer (aBuffer);
		}
	}






}
