/*
 * Builds the team-management request that sets whether an active alert rule applies and which rule
 * and geographic area it uses; writeBuffer sends a flag byte and two ints, nine bytes as length
 * states.
 */
package com.veldalia.gtwinterface.messages.team;

import com.veldalia.gtwinterface.Id;
import com.veldalia.gtwinterface.messages.AbsMsgReq;
import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;

public class MsgUpdateActiveAlertRuleReq extends AbsMsgReq {
	/**
	 * Both ids start at 0 and are sent as 0 unless a setter changes them.
	 */
	private final static int DEFAULT_ID = 0;

	private boolean mHasActiveAlertRule = false;
	private int mAlertRuleId = DEFAULT_ID;
	private int mGeographicAreaId = DEFAULT_ID;

	public MsgUpdateActiveAlertRuleReq() {
		serviceId = Id.Service.SVC_TEAM_MNGT;
		messageId = Id.Message.MSG_UPDATE_ACTIVE_ALERT_RULE_REQ;
	}

	public int alertRuleId() {
		return mAlertRuleId;
	}

	public void alertRuleId(final int alertRuleId) {
		mAlertRuleId = alertRuleId;
	}

	@Override
  	public void dump() {
		VeldaLiaLog.v("    MsgUpdateActiveAlertRuleReq :");
		VeldaLiaLog.v("    - Has Active Alert Rule : " + mHasActiveAlertRule);
		VeldaLiaLog.v("    - Alert Rule Id         : " + mAlertRuleId);
		VeldaLiaLog.v("    - Geographic Area Id    : " + mGeographicAreaId);
	}

	public int geographicAreaId() {
		return mGeographicAreaId;
	}

	public void geographicAreaId(final int geographicAreaId) {
		mGeographicAreaId = geographicAreaId;
	}

	public void hasActiveAlertRule(final boolean hasActiveAlertRule) {
		mHasActiveAlertRule = hasActiveAlertRule;
	}

	public boolean hasActiveAlertRule() {
		return mHasActiveAlertRule;
	}

	@Override
	public int length() {
		// One flag byte plus two 4-byte ids: 1 + 4 + 4 = 9, matching writeBuffer.
		return 1 + 4 + 4;
	}

	@Override
	public void writeBuffer(ByteBuffer buffer) {
		// The flag is written as 1 for true and 0 for false, before the two ids.
		buffer.put((byte) (mHasActiveAlertRule ? 1 : 0));
		buffer.putInt(mAlertRuleId);
		buffer.putInt(mGeographicAreaId);
	}
}
