/*
 * Requests one database object from the team management service, identified by a type byte, the
 * user's language byte and an int object id. The fields are set through the paired getters and
 * setters, and writeBuffer sends them as a fixed 6-byte payload.
 */
package com.veldalia.gtwinterface.messages.team;

import com.veldalia.gtwinterface.Id;
import com.veldalia.gtwinterface.messages.AbsMsgReq;
import com.veldalia.utils.Language;
import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;

public class MsgGetDBObjectReq extends AbsMsgReq {

	private byte mObjectType;
	private byte mUserLang;
	private int mObjectId;
	
	public MsgGetDBObjectReq(){
		super();

		// Init
		mObjectType = 0;
		// The language defaults to the unknown-language code until userLang is called.
		mUserLang = Language.LANGUAGE_UNKNOWN.getByte();
		mObjectId = 0;

		// Header
		serviceId = Id.Service.SVC_TEAM_MNGT;
		messageId = Id.Message.MSG_GET_DBOBJECT_REQ;
	}

	public void dump(){
		VeldaLiaLog.v("    MsgGetDBObjectReq :");
		VeldaLiaLog.v("    - Object Type  : " + Id.getDBObjectTypeToString(mObjectType));
		VeldaLiaLog.v("    - User Lang    : " + mUserLang);
		VeldaLiaLog.v("    - Object Id    : " + mObjectId);
	}
	
	@Override
	public int length() {
		// One byte each for type and language plus 4 for the int id, in the same order writeBuffer
		// uses.
		return 	1 + 
				1 +
				4;
	}
	
	public int objectId() {
		return mObjectId;
	}

	public void objectId(int objectId) {
		mObjectId = objectId;
	}

	public byte objectType() {
		return mObjectType;
	}

	public void objectType(byte objectType) {
		mObjectType = objectType;
	}

	public byte userLang() {
		return mUserLang;
	}

	public void userLang(byte userLang) {
		mUserLang = userLang;
	}

	@Override
	public void writeBuffer(ByteBuffer buffer) {
		buffer.put(mObjectType);
		buffer.put(mUserLang);
		buffer.putInt(mObjectId);
	}


}
