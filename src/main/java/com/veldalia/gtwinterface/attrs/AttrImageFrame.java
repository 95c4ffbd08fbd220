package com.veldalia.gtwinterface.attrs;

import com.veldalia.utils.VeldaLiaLog;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;

/**
 * The AttrImage data container handles the image
 * <P> Description:
 * <p>The class handles the image data into in wmm.<br>
 * * <br>
 */
public class AttrImageFrame extends Attr
{

	// Private field that represents the image format. (0=not define, 1 =jpeg for the moment)
	private byte       mFormat = FORMAT_UNDEFINED;
	/**
	 * Format codes. msgDump names only these two, while readObjV1 stores any byte as received.
	 */
	public static final byte FORMAT_UNDEFINED             = 0;
	public static final byte FORMAT_JPEG             = 1;

	// Private field that represents the image size. (in pixels)
	private int          mWidth = 0;
	/**
	 * Width and height are stored as given and are never checked against the frame data.
	 */
	private int          mHeight = 0;

	// Private field that represents the image data.
	private byte[]      mImageFrame = null;

	//-------------------------------------------------------------
	// Object version Management.
	//-------------------------------------------------------------
	// Object version descriptions :
	// Basic Version = 1

	// The first version.
	private static final byte AF_OBJ_V1       = 1;

	// The current object version.
	private static final byte AF_OBJ_CURRENT_VER = AF_OBJ_V1;


	//********************* Constructor & Destructor ***************************
	/**
	 * 
	 * Constructs an empty image frame.
	 * 
	 * @param void
	 * 
	 * @return void
	 * 
	 */
	public AttrImageFrame ()
	{
		
	}
	/**
	 * 
	 * Constructs an object from another ( copy of an image).
	 * 
	 * @param (AttrImageFrame) iSource 
	 * 
	 * @return void
	 */
	public AttrImageFrame (AttrImageFrame iSource)
	{
		mFormat = iSource.mFormat;
		mWidth = iSource.mWidth;
		mHeight = iSource.mHeight;
		// The byte array is shared, not duplicated, so writing into it through either object
		// changes both frames.
		mImageFrame = iSource.mImageFrame;
	}


	//********************* Redefined Methods **********************************
	//********************* Public Methods *************************************

	///////////////////////////////////////////////
	// Accessor
	//
	// @param (byte) aFormat
	//        
	// @return (void)
	///////////////////////////////////////////////
	public void format(byte aFormat)
	{
		mFormat = aFormat;
	}

	///////////////////////////////////////////////
	// Accessor
	//
	// @param (int) aHeight
	//        
	// @return (void)
	///////////////////////////////////////////////
	public void height(int aHeight)
	{
		mHeight = aHeight;
	}

	///////////////////////////////////////////////
	// Accessor
	//
	// @param (byte[]) aImageFrame
	//        
	// @return (void)
	///////////////////////////////////////////////
	public void imageFrame(byte[] aImageFrame)
	{
		// A null array and an empty array serialize identically, as a frame length of 0 with no
		// data.
		mImageFrame = aImageFrame;
	}

	///////////////////////////////////////////////
	// Method that returns the current object length 
	// (based on the object version called).
	//
	// @param (void)
	//        
	// @return (int) The current object length.
	///////////////////////////////////////////////
	public int      length()
	{
		// The length in bytes of :
		// 	. 1 byte for the object_version.
		// 	. 1 byte for the image format.
		// 	. 4 bytes for the image width.
		// 	. 4 bytes for the image height.
		// 	. 4 bytes for the frame length.
		int         cLength = 1 + 1 + 4 + 4 + 4;

		// Checks if an imageFrame is set.
		if (mImageFrame != null)
		{
			// Adds the image size (in bytes).
			cLength += mImageFrame.length;
		}

		// Return the length.
		return cLength;
	}

	///////////////////////////////////////////////
	// Accessor
	//
	// @param (void)
	//        
	// @return (byte)
	///////////////////////////////////////////////
	public byte mFormat()
	{
		return mFormat;
	}

	///////////////////////////////////////////////
	// Accessor
	//
	// @param (void)
	//        
	// @return (int)
	///////////////////////////////////////////////
	public int mHeight()
	{
		return mHeight;
	}

	///////////////////////////////////////////////
	// Accessor
	//
	// @param (void)
	//        
	// @return (byte[])
	///////////////////////////////////////////////
	public byte[] mImageFrame()
	{
		// Returns the internal array, which is null until a frame is set or a non-empty frame is
		// read.
		return mImageFrame;
	}

	///////////////////////////////////////////////
	// Accessor
	//
	// @param (void)
	//        
	// @return (int)
	///////////////////////////////////////////////
	public int mWidth()
	{
		return mWidth;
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
		VeldaLiaLog.v("    - Image Frame  : ");
		switch (mFormat)
		{
			case FORMAT_UNDEFINED:
			{
				// Display a dump line.
				VeldaLiaLog.v("       - Format           : FORMAT_UNDEFINED");
			}
			break;
			case FORMAT_JPEG:
			{
				// Display a dump line.
				VeldaLiaLog.v("       - Format           : FORMAT_JPEG");
			}
			break;
			default:
			{
				// Display a dump line.
				VeldaLiaLog.e("       - Format           : Unknown");
			}
			break;
		}

		// Display a dump line.
		VeldaLiaLog.v("       - Image Frame Width: "+ mWidth);
		// Display a dump line.
		VeldaLiaLog.v("       - Image Frame Height: "+ mHeight);
		// Display a dump line.
		if (mImageFrame != null)
			VeldaLiaLog.v("       - Image Frame Len : "+  mImageFrame.length);  
		else
			VeldaLiaLog.v("       - Image Frame Len : 0");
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
		byte cObjectVersion = aBuffer.get();

		// Check the object version read.
		switch (cObjectVersion)
		{
			// Only version 1 is decoded. writeBuffer always emits AF_OBJ_CURRENT_VER, not the
			// version read here.
			case AF_OBJ_V1:
			{
				// Read the attribute.
				readObjV1(aBuffer);
			}
			break;
			// On an unknown version nothing after the version byte is consumed and all fields keep
			// their values.
			default:
			{
				// Indicate that the object version is unknown.
				VeldaLiaLog.e("AttrImageFrame.readBuffer - object version unknown : "+ cObjectVersion);
			}
		}
	}

	///////////////////////////////////////////////
	// Method that allows to initialize the
	// object in version 1 using an aBuffer.
	//
	// @param (ByteBuffer) aBuffer the buffer from 
	//        where the object data can be 
	//        retrieved.
	// @return (void)
	///////////////////////////////////////////////
	public void     readObjV1(ByteBuffer aBuffer)
	{
		// Initialize the class private fields.

		// Retrieve the image format.
		mFormat = aBuffer.get();

		// Retrieve and store the image width.
		mWidth = aBuffer.getInt();

		// Retrieve and store the image height.
		mHeight = aBuffer.getInt();

		// Retrieve the image frame length.
		int cFrameLength = aBuffer.getInt();

		// The frame length must fit within the remaining buffer data.
		if (cFrameLength < 0 || cFrameLength > aBuffer.remaining())
		{
			// Rejecting a negative or oversized length before allocating prevents a corrupt length
			// from creating a huge or negative-size array. Format, width and height have already
			// been overwritten at this point.
			throw new BufferUnderflowException();
		}

		// Checks the frame length size.
		if (cFrameLength != 0)
		{
			// Creates the frame image buffer.
			mImageFrame = new byte[cFrameLength];
			// Retrieve the frame image data from the buffer.
			aBuffer.get(mImageFrame);
		}
		// Note : else an image field exits but is empty.
		else
			mImageFrame = null;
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
		// Initialize the object version field.
		aBuffer.put(AF_OBJ_CURRENT_VER);

		// Initialize the image format field.
		aBuffer.put(mFormat);

		// Initialize the image width field.
		aBuffer.putInt(mWidth);

		// Initialize the image height field.
		aBuffer.putInt(mHeight);

		// Initialize the image frame length field.
		if (mImageFrame != null)
		{
			// The 4-byte length prefix lets readObjV1 size the array. Example: a 2048-byte frame
			// gives length() = 14 + 2048 = 2062.
			aBuffer.putInt(mImageFrame.length);
			
			// An empty array writes only the zero length, so the reader allocates nothing.
			if (mImageFrame.length != 0)
				// Initialize the frame image field.
				aBuffer.put(mImageFrame);
		}
		else
			// No image frame content.
			aBuffer.putInt(0);
	}

	///////////////////////////////////////////////
	// Accessor
	//
	// @param (int) aWidth
	//        
	// @return (void)
	///////////////////////////////////////////////
	public void width(int aWidth)
	{
		mWidth = aWidth;
	}



}
