/*
 * Builds the client log request sent to the miscellaneous service: a description of the device and
 * app, three free tags and a log text, marked with a local id chosen by the caller. The device
 * fields come from Build, the version code from AppConfiguration, and the app model and community
 * id from VeldaLiaSettingsProxy. Callers fill in the local id, tags and log through the setters.
 * writeBuffer stamps the current time and writes every field in a fixed order, and length adds up
 * the same fields, so the two must change together.
 */
package com.veldalia.gtwinterface.messages.miscellaneous;

import android.os.Build;

import com.veldalia.gtwinterface.Id;
import com.veldalia.gtwinterface.attrs.AttrString;
import com.veldalia.gtwinterface.messages.AbsMsgReq;
import com.veldalia.settings.AppConfiguration;
import com.veldalia.settings.VeldaLiaSettingsProxy;
import com.veldalia.utils.VeldaLiaAppContext;
import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;
import java.util.Date;

public class MsgClientLogReq extends AbsMsgReq {

	private int mLocalId = 0;
	/**
	 * Stays 0 until writeBuffer runs, so a dump made before sending shows a zero time.
	 */
	private long mDateTime = 0;
	private byte mPlatform = 0;
	private AttrString mPlatformVersion = new AttrString(Build.VERSION.RELEASE);
	private AttrString mManufacturer = new AttrString(Build.MANUFACTURER + " " + Build.MODEL);
	private int mVeldaLiaVersion = 0;
	/**
	 * Field initialisers run before the constructor body, so the settings values are read once,
	 * when the object is created; later settings changes do not reach an existing message.
	 */
	private int mAppModel = VeldaLiaSettingsProxy.appModel().getValue();
	/**
	 * The tags and log start as AttrString objects built with no argument, and the setters replace
	 * them with new objects rather than changing them.
	 */
	private AttrString mTag1 = new AttrString();
	private AttrString mTag2 = new AttrString();
	private AttrString mTag3 = new AttrString();
	private AttrString mLog = new AttrString();
	private int mCommunityId = VeldaLiaSettingsProxy.primaryCommunityId();
	
	//------------------------------------------------------------------------------------------------------
	// Constructors
	//------------------------------------------------------------------------------------------------------	
	
	public MsgClientLogReq() {
		serviceId = Id.Service.SVC_MISCELLANEOUS;
		messageId = Id.Message.MSG_CLIENT_LOG_REQ;
		mVeldaLiaVersion = AppConfiguration.getVersionCode();
	}
	
	//------------------------------------------------------------------------------------------------------
	// AbsMsg quick access
	//------------------------------------------------------------------------------------------------------

	@Override
	public void dump() {
		VeldaLiaLog.v("Message MSG_CLIENT_LOG_REQ :");
		
		VeldaLiaLog.v("- Local Id: " + mLocalId);
		VeldaLiaLog.v("- DateTime: " + mDateTime);
		VeldaLiaLog.v("- Platform: Android");
		VeldaLiaLog.v("- Platform Version: " + mPlatformVersion.string());
		VeldaLiaLog.v("- Manufacturer: " + mManufacturer.string());
		VeldaLiaLog.v("- VeldaLia Version: " + mVeldaLiaVersion);
		VeldaLiaLog.v("- Application Model: " + mAppModel);
		VeldaLiaLog.v("- Tag 1: " + mTag1.string());
		VeldaLiaLog.v("- Tag 2: " + mTag2.string());
		VeldaLiaLog.v("- Tag 3: " + mTag3.string());
		VeldaLiaLog.v("- Log: " + mLog.string());
		VeldaLiaLog.v("- Community id: " + mCommunityId);
	}	
	
	/**
	 * The fixed part is 25 bytes (13 plus three 4-byte ints). The rest comes from the current
	 * lengths of the six AttrString fields, so the result is only right once the setters have been
	 * called.
	 */
	@Override
	public int length() {
		// 13 = local id (4) + date time (8) + platform (1); the 4s are version, app model and community id
		return 13 + 
				mPlatformVersion.length() + 
				mManufacturer.length() +
				4 +
				4 +
				mTag1.length() + 
				mTag2.length() +
				mTag3.length() +
				mLog.length() +
				4;		 
	}	

	//------------------------------------------------------------------------------------------------------
	// Getters and Setters
	//------------------------------------------------------------------------------------------------------

	public void localId(int value) {
		mLocalId = value;
	}
	
	public void log(String value) {
		mLog = new AttrString(value);
	}
	
	public void tag1(String value) {
		mTag1 = new AttrString(value);
	}
	
	public void tag2(String value) {
		mTag2 = new AttrString(value);
	}

	public void tag3(String value) {
		mTag3 = new AttrString(value);
	}
	
	@Override
	public void writeBuffer(ByteBuffer buffer) {
		
		// The time is taken when the message is written, not when it is built, so it records the
		// moment of serialisation.
		Date now = new Date();		
		mDateTime = now.getTime();
		
		buffer.putInt(mLocalId);
		// The millisecond value passes through VeldaLiaAppContext.convertTimeFromLinuxToWindows
		// before being put as 8 bytes; mDateTime itself keeps the unconverted value.
		buffer.putLong(VeldaLiaAppContext.convertTimeFromLinuxToWindows(mDateTime));
		buffer.put(mPlatform);
		mPlatformVersion.writeBuffer(buffer);
		mManufacturer.writeBuffer(buffer);
		buffer.putInt(mVeldaLiaVersion);
		buffer.putInt(mAppModel);
		mTag1.writeBuffer(buffer);
		mTag2.writeBuffer(buffer);
		mTag3.writeBuffer(buffer);
		mLog.writeBuffer(buffer);
		buffer.putInt(mCommunityId);
	}
}
