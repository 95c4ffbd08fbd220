/*
 * Decodes the one-byte team-management reply to an active alert rule update. readBuffer stores the
 * raw result byte, and result maps it to the nested enum each time it is called, so dump can log
 * both the name and the raw value.
 */
package com.veldalia.gtwinterface.messages.team;

import com.veldalia.gtwinterface.Id;
import com.veldalia.gtwinterface.messages.AbsMsgResp;
import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;

public class MsgUpdateActiveAlertRuleResp extends AbsMsgResp {
    /**
     * Starts at 100, the UNKNOWN code, so a reply that has not been read reports UNKNOWN.
     */
    private byte mResultId = UpdateActiveAlertRuleResult.getResultId(UpdateActiveAlertRuleResult.UPDATE_ACTIVE_ALERT_RULE_RESULT_UNKNOWN);

    // **************************** Construtors *********************************
    public MsgUpdateActiveAlertRuleResp() {
        serviceId = Id.Service.SVC_TEAM_MNGT;
        messageId = Id.Message.MSG_UPDATE_ACTIVE_ALERT_RULE_RESP;
    }

    @Override
    public void dump() {
        VeldaLiaLog.v("    MsgUpdateActiveAlertRuleResp :");
        VeldaLiaLog.v("    - Result       : " + result().name() + "[" + mResultId + "]");
    }

    // Access to parameters
    public UpdateActiveAlertRuleResult result() {
        // Any byte without a matching constant, such as 7, maps to UNKNOWN; dump then prints
        // UPDATE_ACTIVE_ALERT_RULE_RESULT_UNKNOWN[7], keeping the raw value visible.
        return UpdateActiveAlertRuleResult.fromId(mResultId);
    }

    // ************************** Message application
    @Override
    public int length() {
        return 1;
    }

    @Override
    public void readBuffer(ByteBuffer buffer) {
        // Stored unchecked; the mapping happens only in result.
        mResultId = buffer.get();
    }

    public enum UpdateActiveAlertRuleResult {
        UPDATE_ACTIVE_ALERT_RULE_RESULT_UNDEFINED((byte) 0),
        UPDATE_ACTIVE_ALERT_RULE_RESULT_SUCCESS((byte) 1),
        UPDATE_ACTIVE_ALERT_RULE_RESULT_UNAUTHORIZED((byte) 2),
        UPDATE_ACTIVE_ALERT_RULE_RESULT_DBERROR((byte) 3),
        UPDATE_ACTIVE_ALERT_RULE_RESULT_DBUNAVAILABLE((byte) 4),
        UPDATE_ACTIVE_ALERT_RULE_RESULT_UNKNOWN((byte) 100);

        private byte resultId;
        UpdateActiveAlertRuleResult(byte id) {
            this.resultId = id;
        }
        static byte getResultId(UpdateActiveAlertRuleResult value) { return value.resultId;}
        /**
         * Scans every constant in declaration order and returns the first whose code equals id.
         */
        public static UpdateActiveAlertRuleResult fromId(byte id) {
            for(UpdateActiveAlertRuleResult value : values()) {
                if (value.resultId == id) {
                    return value;
                }
            }
            return UPDATE_ACTIVE_ALERT_RULE_RESULT_UNKNOWN;
        }
    }
}
