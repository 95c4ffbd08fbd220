/*
 * Decodes the reply holding the current user's alert rule responder statuses: a count byte
 * followed by that many AttrAlertRuleResponderStatusV2 entries, each parsing itself from the
 * buffer. Only readBuffer fills the list, which is read back through responderStatusList, dump and
 * length.
 */
package com.veldalia.gtwinterface.messages.team;

import com.veldalia.gtwinterface.Id;
import com.veldalia.gtwinterface.attrs.AttrAlertRuleResponderStatusV2;
import com.veldalia.gtwinterface.messages.AbsMsgResp;
import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class MsgGetMyAlertRulesResponderStatusResp2 extends AbsMsgResp {

	private List<AttrAlertRuleResponderStatusV2>	mResponderStatusList;
	private byte	mResponderStatusNum;
	
	public MsgGetMyAlertRulesResponderStatusResp2(){
		
		// Init
		mResponderStatusList = new ArrayList<AttrAlertRuleResponderStatusV2>();
		mResponderStatusNum = 0;
		
		// Header
		serviceId = Id.Service.SVC_TEAM_MNGT;
		messageId = Id.Message.MSG_GET_ALERTRULES_RESPSTATUS_RESP2;
	}

	public void dump(){
		VeldaLiaLog.v("    MsgGetMyAlertRulesResponderStatusResp2  :");

		if(mResponderStatusList.isEmpty()){
			VeldaLiaLog.v("    - Empty, No responder status"); 
		} else {
			VeldaLiaLog.v("    - Responder status in list : " + mResponderStatusList.size());
			for(AttrAlertRuleResponderStatusV2 responderStatus : mResponderStatusList){
				responderStatus.msgDump();
			}
		}
	}

	@Override
	public int length() {
		int length = 0;
		
		// Counts the 1 byte of the leading count; the total then adds each entry's own length.
		length ++;	// mResponderStatusNum (byte)
		
		for(AttrAlertRuleResponderStatusV2 responderStatus : mResponderStatusList){
			length += responderStatus.length();
		}
		
		return length;
	}
	
	@Override
	public void readBuffer(ByteBuffer buffer) {
		
		mResponderStatusNum = buffer.get();
		
		AttrAlertRuleResponderStatusV2 responderStatus;
		// The count is a signed byte, so a value above 127 reads as negative and the loop reads no
		// entries. Entries are appended to the existing list.
		for(byte i=0; i< mResponderStatusNum ; i++){
			responderStatus = new AttrAlertRuleResponderStatusV2();
			responderStatus.readBuffer(buffer);
			mResponderStatusList.add(responderStatus);				
		}
	}

	public List<AttrAlertRuleResponderStatusV2> responderStatusList() {
		return mResponderStatusList;
	}

	/**
	 * Widens the signed byte to int, so a wire count of 200 comes back as -56.
	 */
	public int responderStatusNum() {
		return mResponderStatusNum;
	}

}
