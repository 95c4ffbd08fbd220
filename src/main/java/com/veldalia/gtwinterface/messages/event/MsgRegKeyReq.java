/*
 * Builds an outgoing event-management request that reports a registration key, with a platform
 * code, a result code and a wide-string key attribute. The constructor fixes the service and
 * message ids, and the setters fill the fields. length() and writeBuffer() must describe the same
 * layout: a platform byte, a result byte, then the key only when the result is
 * REGKEY_RESULT_SUCCESS. dump() logs the same fields and uses the error level for codes outside
 * the named ones.
 */
package com.veldalia.gtwinterface.messages.event;

import com.veldalia.gtwinterface.Id;
import com.veldalia.gtwinterface.attrs.AttrWString;
import com.veldalia.gtwinterface.messages.AbsMsgReq;
import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;

public class MsgRegKeyReq extends AbsMsgReq
{
	/****************************** Constant ******************************/
	/** regKeyPlatform */
	public final static byte REGKEY_PLATORM_ANDROID		= 0;
	public final static byte REGKEY_PLATFORM_IOS		= 1;
	public final static byte REGKEY_PLATFORM_OTHER		= 2;
	public final static byte REGKEY_PLATFORM_UNDEFINED	= 3;
	
	/** regKeyResult */
	public final static byte REGKEY_RESULT_SUCCESS		= 0;
	public final static byte REGKEY_RESULT_FAILURE		= 1;
	public final static byte REGKEY_RESULT_UNSUPPORTED	= 2;
	public final static byte REGKEY_RESULT_UNDEFINED	= 3;

	/******************************* Data *********************************/
	private byte	mRegKeyPlatform		= REGKEY_PLATFORM_UNDEFINED;
	private byte	mRegKeyResult		= REGKEY_RESULT_UNDEFINED;
	private AttrWString		mRegKey		= new AttrWString();
	
	/******************************* Life cycle ***************************/
	public MsgRegKeyReq()
	{
		super();
		serviceId = Id.Service.SVC_EVENT_MNGT;
		messageId = Id.Message.MSG_REGKEY_REQ;
	}

	/******************************** Methods *****************************/	
	public void dump()
	{
		VeldaLiaLog.v("    MsgRegKeyReq :");
		
		// REGKEY_PLATFORM_UNDEFINED has no case of its own, so it falls to default and is logged
		// at error level.
		switch (mRegKeyPlatform)
		{
		case REGKEY_PLATORM_ANDROID:
			VeldaLiaLog.v("    - Platform     : Android");
			break;
		case REGKEY_PLATFORM_IOS:
			VeldaLiaLog.v("    - Platform     : iOS");
			break;
		case REGKEY_PLATFORM_OTHER:
			VeldaLiaLog.v("    - Platform     : Other");
			break;
		default:
			VeldaLiaLog.e("    - Platform     : Unknown");
			break;				
		}
		
		switch (mRegKeyResult)
		{
		case REGKEY_RESULT_SUCCESS:
			VeldaLiaLog.v("    - Result       : Success");
			break;
		case REGKEY_RESULT_FAILURE:
			VeldaLiaLog.v("    - Result       : Failure");
			break;
		case REGKEY_RESULT_UNSUPPORTED:
			VeldaLiaLog.v("    - Result       : Unsupported Feature");
			break;
		default:
			VeldaLiaLog.e("    - Result       : Unknown");
			break;				
		}
		
		if (mRegKeyResult == REGKEY_RESULT_SUCCESS)
		{
			VeldaLiaLog.v("    - RegKey       : " + mRegKey.string());
		}
		else
		{
			VeldaLiaLog.v("    - RegKey       : NA");
		}
	}
	
	public int length()
	{
		// Counts two bytes for platform and result. A failure result gives 2, while a success
		// result adds whatever the key attribute reports as its own length.
		int valueLength = 2;
		
		if (mRegKeyResult == REGKEY_RESULT_SUCCESS)
		{
			valueLength += mRegKey.length();
		}
		
		return valueLength;
	}
	
	public String regKey()
	{
		return mRegKey.string();
	}

	public void regKey(String regKey)
	{
		mRegKey.string(regKey);
	}

	public byte regKeyPlatform()
	{
		return mRegKeyPlatform;
	}

	public void regKeyPlatform(byte _regKeyPlatform)
	{
		mRegKeyPlatform = _regKeyPlatform;
	}

	public byte regKeyResult()
	{
		return mRegKeyResult;
	}
	
	public void regKeyResult(byte _regKeyResult)
	{
		mRegKeyResult = _regKeyResult;
	}
	
	public void writeBuffer(ByteBuffer buffer)
	{
		buffer.put(mRegKeyPlatform);
		buffer.put(mRegKeyResult);
		
		// Uses the same condition as length(), so the computed size and the bytes written stay in
		// step; changing one without the other breaks the count.
		if (mRegKeyResult == REGKEY_RESULT_SUCCESS)
		{
			mRegKey.writeBuffer(buffer);
		}
	}
}
