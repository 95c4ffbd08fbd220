/*
 * Builds the client log collection request that the team management service receives. It carries a
 * destination email, a timestamp, device platform details, the app's version and a log text. The
 * constructor fills every field from the device and the package manager, so a caller usually sets
 * only the email and the log, through destinationEmail and log, before sending. length and
 * writeBuffer must stay in step: writeBuffer emits the fields in a fixed order and length sums the
 * same fields, so adding or reordering a field means changing both.
 */
package com.veldalia.gtwinterface.messages.team;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.veldalia.gtwinterface.Id;
import com.veldalia.gtwinterface.attrs.AttrString;
import com.veldalia.gtwinterface.attrs.AttrWString;
import com.veldalia.gtwinterface.messages.AbsMsgReq;
import com.veldalia.utils.VeldaLiaAppContext;
import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;
import java.util.Date;

public class MsgClientLogCollectionReq extends AbsMsgReq {
	
	private AttrWString mDestinationEmail;
	private long mDateTime;
	private byte mPlatform; // 0: Android
	private AttrString mPlatformVersion;
	private AttrString mManufacturer;
	private int mAppVersionCode;
	private AttrString mAppVersionName;
	
	private AttrString mLog;

	public MsgClientLogCollectionReq(){
		super();
		
		// Init
		mDestinationEmail = new AttrWString();
		// Taken once at construction, so the timestamp records when the message was built, not
		// when it is sent.
		mDateTime = new Date().getTime();	// Current DateTime in milliseconds
		mPlatform = 0;	// Android
		mPlatformVersion = new AttrString(Build.VERSION.RELEASE);
		// Manufacturer and model are joined with a single space into one string attribute.
		mManufacturer = new AttrString(Build.MANUFACTURER + " " + Build.MODEL);
		mAppVersionCode = 0;
		mAppVersionName = new AttrString();
		mLog = new AttrString();

		// Header
		serviceId = Id.Service.SVC_TEAM_MNGT;
		messageId = Id.Message.MSG_CLIENT_LOG_COLLECTION_REQ;

		PackageInfo pInfo;
		try {
			// Looks up this app's own package; if the lookup throws, the version code stays 0 and
			// the version name stays the empty attribute set above.
			pInfo = VeldaLiaAppContext.getContext().getPackageManager().getPackageInfo(VeldaLiaAppContext.getContext().getPackageName(), 0);			
			mAppVersionCode = pInfo.versionCode;
			mAppVersionName = new AttrString(pInfo.versionName);
			
		} catch (PackageManager.NameNotFoundException e) {
			VeldaLiaLog.e(e.toString());			
		}

		
	}
	
	public void destinationEmail(String destinationEmail) {
		mDestinationEmail = new AttrWString(destinationEmail);
	}


	public void dump(){
		VeldaLiaLog.v("Message MSG_CLIENT_LOG_COLLECTION_REQ :");

		VeldaLiaLog.v("- Destination Email : " + mDestinationEmail.string());
		VeldaLiaLog.v("- DateTime          : " + mDateTime);
		VeldaLiaLog.v("- Platform          : Android");
		VeldaLiaLog.v("- Platform Version  : " + mPlatformVersion.string());
		VeldaLiaLog.v("- Manufacturer      : " + mManufacturer.string());
		VeldaLiaLog.v("- App Version Code  : " + mAppVersionCode);
		VeldaLiaLog.v("- App Version Name  : " + mAppVersionName.string());
		VeldaLiaLog.v("- Log               : " + mLog.string());
	}

	@Override
	public int length() {
		// The fixed numbers are the bytes writeBuffer writes for the primitives: 8 for the long
		// timestamp, 1 for the platform byte and 4 for the int version code.
		return 	mDestinationEmail.length() + 
				8 +
				1 +
				mPlatformVersion.length() +
				mManufacturer.length() +
				4 +
				mAppVersionName.length() + 
				mLog.length();		
	}
	
	public void log(String log) {
		mLog = new AttrString(log);
	}
	
    public String toString() {
        
        return 

        		"Message MSG_CLIENT_LOG_COLLECTION_REQ : \n" +
        		
        		"- Destination Email : " + mDestinationEmail.string()  + "\n" +
        		"- DateTime          : " + mDateTime + "\n" +
        		"- Platform          : Android \n" +
        		"- Platform Version  : " + mPlatformVersion.string() + "\n" +
        		"- Manufacturer      : " + mManufacturer.string() + "\n" +
        		"- App Version Code  : " + mAppVersionCode + "\n" +
        		"- App Version Name  : " + mAppVersionName.string() + "\n" +
        		"- Log               : \n " + mLog.string() + "\n";
        		
        		
    }

	@Override
	public void writeBuffer(ByteBuffer buffer) {
		// Destination Email
		mDestinationEmail.writeBuffer(buffer);

		// DateTime
		buffer.putLong(VeldaLiaAppContext.convertTimeFromLinuxToWindows(mDateTime));
		
		// Platform
		buffer.put(mPlatform);
		
		// Platform Version
		mPlatformVersion.writeBuffer(buffer);
		
		// Manufacturer
		mManufacturer.writeBuffer(buffer);

		// AppVersionCode
		buffer.putInt(mAppVersionCode);

		// AppVersionName
		mAppVersionName.writeBuffer(buffer);
		
		// Log
		mLog.writeBuffer(buffer);
	}
}
