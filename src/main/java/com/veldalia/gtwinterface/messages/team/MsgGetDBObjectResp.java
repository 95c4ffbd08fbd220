/*
 * Decodes the team management service's reply to a database object request: a result byte, the
 * object type byte and an object id. Only on success do the object's data and a counted list of
 * metadata entries follow. readBuffer uses the type byte to choose which AttrDB subclass parses
 * the data, then gives that object the id read before it. length mirrors the same layout, counting
 * the data and metadata only when the result is success. dump prints the result and, on success,
 * the object and each metadata entry.
 */
package com.veldalia.gtwinterface.messages.team;

import com.veldalia.gtwinterface.Id;
import com.veldalia.gtwinterface.attrs.AttrDB;
import com.veldalia.gtwinterface.attrs.AttrDBAlertQualification;
import com.veldalia.gtwinterface.attrs.AttrDBAlertRuleV4;
import com.veldalia.gtwinterface.attrs.AttrDBChannelRule;
import com.veldalia.gtwinterface.attrs.AttrDBCommunity;
import com.veldalia.gtwinterface.attrs.AttrDBCrisisRuleV4;
import com.veldalia.gtwinterface.attrs.AttrDBGeographicArea;
import com.veldalia.gtwinterface.attrs.AttrDBGroup;
import com.veldalia.gtwinterface.attrs.AttrDBIncidentRuleV2;
import com.veldalia.gtwinterface.attrs.AttrDBRight;
import com.veldalia.gtwinterface.attrs.AttrDBRole;
import com.veldalia.gtwinterface.attrs.AttrDBUserV2;
import com.veldalia.gtwinterface.attrs.AttrMetaData;
import com.veldalia.gtwinterface.attrs.AttrObjectId;
import com.veldalia.gtwinterface.messages.AbsMsgResp;
import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class MsgGetDBObjectResp extends AbsMsgResp {

	public static final byte GETDBOBJECT_RESULT_UNDEFINED 		= 0;
	public static final byte GETDBOBJECT_RESULT_SUCCESS			= 1;
	public static final byte GETDBOBJECT_RESULT_UNAUTHORIZED 	= 2;
	public static final byte GETDBOBJECT_RESULT_NOTEXISTING 	= 3;
	public static final byte GETDBOBJECT_RESULT_DBERROR 		= 4;
	public static final byte GETDBOBJECT_RESULT_DBUNAVAILABLE 	= 5;
	
	/**
	 * Holds one of the GETDBOBJECT_RESULT constants; it decides whether object data and metadata
	 * are present on the wire.
	 */
	private byte mResult;
	private byte mObjectType;

	private AttrObjectId mObjectId;

	/**
	 * Stays null until a successful readBuffer with a recognised type, or a call to objectData.
	 */
	private AttrDB mObjectData;
	private List<AttrMetaData> mMetaDataList;
	
	public MsgGetDBObjectResp(){
		super();

		// Init
		mResult = GETDBOBJECT_RESULT_UNDEFINED;
		mObjectType = 0;
		
		mObjectId = new AttrObjectId();
		
		mObjectData = null;
		mMetaDataList = new ArrayList<AttrMetaData>();

		// Header
		serviceId = Id.Service.SVC_TEAM_MNGT;
		messageId = Id.Message.MSG_GET_DBOBJECT_RESP;
	}

	/**
	 * Stores a new AttrMetaData built from the argument, not the argument itself.
	 */
	public void addMetaData(AttrMetaData attrMetaData){
		mMetaDataList.add(new AttrMetaData(attrMetaData));
	}

	public void dump(){
		String logString;
		VeldaLiaLog.v("    MsgGetDBObjectResp :");

		// Success is logged as verbose, the known failures as warnings, and any other value,
		// including UNDEFINED, as an error.
		switch(mResult){
		case GETDBOBJECT_RESULT_SUCCESS:
			logString = "    - Result       : GETDBOBJECT_RESULT_SUCCESS";
			VeldaLiaLog.v(logString);
			break;

		case GETDBOBJECT_RESULT_UNAUTHORIZED:
			logString = "    - Result       : GETDBOBJECT_RESULT_UNAUTHORIZED";
			VeldaLiaLog.w(logString);
			break;

		case GETDBOBJECT_RESULT_NOTEXISTING:
			logString = "    - Result       : GETDBOBJECT_RESULT_NOTEXISTING";
			VeldaLiaLog.w(logString);
			break;

		case GETDBOBJECT_RESULT_DBERROR:
			logString = "    - Result       : GETDBOBJECT_RESULT_DBERROR";
			VeldaLiaLog.w(logString);
			break;

		case GETDBOBJECT_RESULT_DBUNAVAILABLE:
			logString = "    - Result       : GETDBOBJECT_RESULT_DBUNAVAILABLE";
			VeldaLiaLog.w(logString);
			break;

		default:
			VeldaLiaLog.e("    - Result       : Unknown");
			break;
		}

		VeldaLiaLog.v("    - Object Type  : " + Id.getDBObjectTypeToString(mObjectType));
		VeldaLiaLog.v("    - Object Id    : " + mObjectId.dumpLine());

		if(mResult == GETDBOBJECT_RESULT_SUCCESS){
			if(mObjectData != null){
				mObjectData.msgDump();
			} else {
				VeldaLiaLog.e("MsgGetDBObjectResp.dump - Error : The object data is null");
			}
			if(!mMetaDataList.isEmpty()){
				VeldaLiaLog.v("    - Number of metadata : " + mMetaDataList.size());
				
				for(AttrMetaData attrMetaData : mMetaDataList){
					attrMetaData.msgDump();
				}
			} else {
				VeldaLiaLog.v("    - No MetaData");
			}
		} else {
			VeldaLiaLog.v("    - Object Data  : na");
		}
	}

	@Override
	public int length() {
		int length = 	1 + 
						1 +
						mObjectId.length();

		// A failure reply counts only the 2 header bytes plus the id length. A success reply adds
		// the data length, 1 count byte and each metadata entry's length.
		if(mResult == GETDBOBJECT_RESULT_SUCCESS){
			if(mObjectData != null){
				// Object Data
				length += mObjectData.length();
			} else {
				VeldaLiaLog.e("MsgGetDBObjectResp.length - Error : The object data to send is null");
			}
			
			// Add MetaData
			length += 1;	// NumberOfMetaData
			if(!mMetaDataList.isEmpty()){				
				for(AttrMetaData attrMetaData : mMetaDataList){
					length += attrMetaData.length();
				}
			}
		} 

		return length;
	}

	/**
	 * Returns the list held by this message, so changes made through it affect later length and
	 * dump calls.
	 */
	public List<AttrMetaData> metaDataList() {
		return mMetaDataList;
	}

	public AttrDB objectData() {
		return mObjectData;
	}

	public void objectData(AttrDB objectData) {
		mObjectData = objectData;
	}

	public AttrObjectId objectId() {
		return mObjectId;
	}

	public void objectId(AttrObjectId attrObjectId) {
		mObjectId = attrObjectId;
	}

	public byte objectType() {
		return mObjectType;
	}

	public void objectType(byte objectType) {
		mObjectType = objectType;
	}

	@Override
	public void readBuffer(ByteBuffer buffer) {
		AttrDB attrDbObject;
		// Reads in wire order: result, type, then id. All three are present whatever the result.
		mResult = buffer.get(); 		// Result
		mObjectType = buffer.get(); 	// ObjectType
		mObjectId.readBuffer(buffer);	// ObjectId
		
		if(mResult == GETDBOBJECT_RESULT_SUCCESS) {

			// Each recognised type code picks the attribute class that parses that object's
			// layout.
			switch(mObjectType){
			case 10:
				attrDbObject = new AttrDBCommunity();
				break;
				
			case 110:
				attrDbObject = new AttrDBChannelRule();
				break;
				
			case 100:
				attrDbObject = new AttrDBAlertQualification();
				break;

			case 20:
				attrDbObject = new AttrDBRole();
				break;

			case 30:
				attrDbObject = new AttrDBRight();
				break;

			case 50:
				attrDbObject = new AttrDBGroup();
				break;

			case 41:
				attrDbObject = new AttrDBUserV2();
				break;

			case 91:
				attrDbObject = new AttrDBIncidentRuleV2();
				break;
				
			case 73:
				attrDbObject = new AttrDBAlertRuleV4();
				break;

			case 83:
				attrDbObject = new AttrDBCrisisRuleV4();
				break;

			case 60:
				attrDbObject = new AttrDBGeographicArea();
				break;

			default:
				String errorMsg = "The object type is not known : " + mObjectType;
				VeldaLiaLog.e("MsgGetDBObjectResp reception - Error : " + errorMsg);
				// An unknown type stops parsing here, leaving mObjectData null and the metadata
				// count and entries unread in the buffer.
				return;
			}

			mObjectData = attrDbObject;
			mObjectData.readBuffer(buffer);		
			// The id read earlier is attached to the parsed object through attrObjectId.
			mObjectData.attrObjectId(mObjectId);
			
			// Read MetaData list
			byte numberOfMetaData = buffer.get();

			// The count is a signed byte, so a value above 127 reads as negative and no entries
			// are read. Entries are appended to whatever the list already holds.
			for(byte i=0; i<numberOfMetaData; i++) {
				AttrMetaData attrMetaData = new AttrMetaData();
				attrMetaData.readBuffer(buffer);
				mMetaDataList.add(attrMetaData);
			}

		}
	}

	public byte result() {
		return mResult;
	}

	public void result(byte result) {
		mResult = result;
	}

}
