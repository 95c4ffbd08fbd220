/*
 * Decodes the team-management reply holding the caller's security rules, split into alert, crisis,
 * incident and channel lists. readBuffer fills the four lists in that fixed order, each as an int
 * count followed by that many fixed-size rule records. length mirrors the same layout, and dump
 * logs each list or notes that it is empty. The getters return the lists themselves, so changes
 * made by a caller feed into dump and length.
 */
package com.veldalia.gtwinterface.messages.team;

import com.veldalia.gtwinterface.Id;
import com.veldalia.gtwinterface.attrs.AttrSecurityRole;
import com.veldalia.gtwinterface.messages.AbsMsgResp;
import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class MsgGetMySecurityRulesResp3 extends AbsMsgResp {
	private List<AttrSecurityRole> mAlertRulesList = new ArrayList<AttrSecurityRole>();
	private List<AttrSecurityRole> mCrisisRulesList = new ArrayList<AttrSecurityRole>();
	private List<AttrSecurityRole> mIncidentRulesList = new ArrayList<AttrSecurityRole>();
	private List<AttrSecurityRole> mChannelRulesList = new ArrayList<AttrSecurityRole>();

	public MsgGetMySecurityRulesResp3() {
		serviceId = Id.Service.SVC_TEAM_MNGT;
		messageId = Id.Message.MSG_GET_SECURITYRULES_RESP_3;
	}

	// ************************** Access to parameters
	// *****************************
	public List<AttrSecurityRole> alertRulesList() {
		return mAlertRulesList;
	}

	public List<AttrSecurityRole> channelRulesList() {
		return mChannelRulesList;
	}

	public List<AttrSecurityRole> crisisRulesList() {
		return mCrisisRulesList;
	}

	@Override
  	public void dump() {
		VeldaLiaLog.v("    MsgGetMySecurityRulesResp3  :");
		if (mAlertRulesList.isEmpty()) {
			VeldaLiaLog.v("    - No alert rules");
		} else {
			VeldaLiaLog.v("    - Alert Rules in list : " + mAlertRulesList.size());
			for (AttrSecurityRole rule : mAlertRulesList) {
				rule.msgDump();
			}
		}
		if (mCrisisRulesList.isEmpty()) {
			VeldaLiaLog.v("    - No crisis rules");
		} else {
			VeldaLiaLog.v("    - Crisis Rules in list : " + mCrisisRulesList.size());
			for (AttrSecurityRole rule : mCrisisRulesList) {
				rule.msgDump();
			}
		}
		if (mIncidentRulesList.isEmpty()) {
			VeldaLiaLog.v("    - No incident rules");
		} else {
			VeldaLiaLog.v("    - Incident Rules in list : " + mIncidentRulesList.size());
			for (AttrSecurityRole rule : mIncidentRulesList) {
				rule.msgDump();
			}
		}
		if (mChannelRulesList.isEmpty()) {
			VeldaLiaLog.v("    - No channel rules");
		} else {
			VeldaLiaLog.v("    - Channel Rules in list : " + mChannelRulesList.size());
			for (AttrSecurityRole rule : mChannelRulesList) {
				rule.msgDump();
			}
		}
	}

	public List<AttrSecurityRole> incidentRulesList() {
		return mIncidentRulesList;
	}

	/**
	 * With two alert rules and the other lists empty, the size is (2 × staticLength + 4) + 4 + 4 +
	 * 4, that is 2 × staticLength + 16; a reply with no rules at all is 16 bytes.
	 */
	@Override
	public int length() {
		// each list is preceded by a 4-byte count
		return (mAlertRulesList.size() * AttrSecurityRole.staticLength() + 4) + (mCrisisRulesList.size() * AttrSecurityRole.staticLength() + 4)
				+ (mIncidentRulesList.size() * AttrSecurityRole.staticLength() + 4)
				+ (mChannelRulesList.size() * AttrSecurityRole.staticLength() + 4);
	}

	@Override
	public void readBuffer(ByteBuffer buffer) {

		// The block order here is the wire layout: swapping two blocks would file rules under the
		// wrong list. A count of zero or below leaves that list as it was and moves straight on to
		// the next count.
		int alertListSize = buffer.getInt();
		for (int i = 0; i < alertListSize; i++) {
			AttrSecurityRole rule = new AttrSecurityRole();
			rule.readBuffer(buffer);
			// Entries are appended, so reading into an instance that already holds rules keeps the
			// old ones as well.
			mAlertRulesList.add(rule);
		}

		int crisisListSize = buffer.getInt();
		for (int i = 0; i < crisisListSize; i++) {
			AttrSecurityRole rule = new AttrSecurityRole();
			rule.readBuffer(buffer);
			mCrisisRulesList.add(rule);
		}

		int incidentListSize = buffer.getInt();
		for (int i = 0; i < incidentListSize; i++) {
			AttrSecurityRole rule = new AttrSecurityRole();
			rule.readBuffer(buffer);
			mIncidentRulesList.add(rule);
		}

		int channelListSize = buffer.getInt();
		for (int i = 0; i < channelListSize; i++) {
			AttrSecurityRole rule = new AttrSecurityRole();
			rule.readBuffer(buffer);
			mChannelRulesList.add(rule);
		}
	}

}
