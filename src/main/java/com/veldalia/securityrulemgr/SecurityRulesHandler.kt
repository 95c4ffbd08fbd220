/*
 * Forwards events from the SecurityRulesManager singleton to one ISecurityRulesListener, and
 * exposes read-through access to the manager's rules and state. An event goes through fireEvent,
 * which packs it into an android.os.Message and queues it; handleMessage later takes it off the
 * queue and calls the listener method that matches its code. The getters keep no state of their
 * own: each one calls SecurityRulesManager.get() again and forwards the call. Some of them drop
 * null entries or return an empty list instead. deregisterHandler clears the listener before
 * leaving the manager, so messages still in the queue are thrown away when they are delivered.
 */
package com.veldalia.securityrulemgr

import android.os.Message

import com.veldalia.base.HandlerBase
import com.veldalia.gtwinterface.attrs.AttrObjectId
import com.veldalia.localdbmgr.dbObjects.AlertRule
import com.veldalia.localdbmgr.dbObjects.ChannelRule
import com.veldalia.localdbmgr.dbObjects.Community
import com.veldalia.localdbmgr.dbObjects.CrisisRule
import com.veldalia.localdbmgr.dbObjects.GeographicArea
import com.veldalia.localdbmgr.dbObjects.IncidentRule
import com.veldalia.security_plan.Action
import com.veldalia.security_plan.FollowUp
import com.veldalia.utils.VeldaLiaLog

class SecurityRulesHandler : HandlerBase() {
    /**
     * Each constant's ordinal is used as Message.what. Reordering or inserting constants changes
     * the codes that the callers of fireEvent and handleMessage must agree on.
     */
    enum class SecurityRulesEvent {
        STATUS_CHANGED,
        CURRENT_ALERT_RULE_CHANGED,
        PROTECTION_STATUS_CHANGED
    }

    /**
     * This is the only listener. While it is null, events are neither queued nor delivered.
     */
    private var mCbkInterface: ISecurityRulesListener? = null

    /**
     * Replaces any earlier listener. Passing null stops delivery without leaving the manager.
     */
    fun mapCallbackInterface(cbk: ISecurityRulesListener?) {
        mCbkInterface = cbk
    }

    override fun registerHandler() {
        SecurityRulesManager.get().registerHandler(this)
    }

    override fun deregisterHandler() {
        // Cleared before unregistering so that a message already in the queue finds no listener in
        // handleMessage and is dropped.
        mCbkInterface = null
        SecurityRulesManager.get().unregisterHandler(this)
    }

    override fun fireEvent(type: Int, obj: Any?, arg1: Int, arg2: Int) {
        // Events fired while no listener is set are thrown away, not kept for a later listener.
        if (mCbkInterface !== null) {
            // The message is delivered later through handleMessage, on the thread that runs this
            // handler's queue, not on the thread that calls fireEvent.
            val m = obtainMessage()
            m.what = type
            m.obj = obj
            m.arg1 = arg1
            m.arg2 = arg2
            sendMessage(m)
        }
    }

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)

        // Checked again because the listener may have been cleared after the message was queued. A
        // listener set in the meantime receives messages that were queued for the previous one.
        mCbkInterface?.let {
            when (msg.what) {
                SecurityRulesEvent.STATUS_CHANGED.ordinal -> {
                    // obj must hold the type that matches the event code. A null or mismatched obj
                    // makes the cast throw here.
                    it.onSecurityStatusChanged(msg.obj as SecurityRulesManager.State)
                }
                
                SecurityRulesEvent.CURRENT_ALERT_RULE_CHANGED.ordinal -> {
                    it.onCurrentAlertRuleChanged(msg.obj as Int)
                }

                SecurityRulesEvent.PROTECTION_STATUS_CHANGED.ordinal -> {
                    it.onProtectionStatusChanged(msg.obj as Boolean)
                }

                else -> VeldaLiaLog.e("handleMessage - The event type is unknown (value : ${msg.what})")
            }
        }
    }

    /**
     * Read from the manager on every access. Nothing is cached, so two reads can differ.
     */
    val state: SecurityRulesManager.State
        get() = SecurityRulesManager.get().securityRulesManagerState

    fun hasCurrentAlertRule(): Boolean {
        // True exactly when the manager returns a non-null current alert rule id.
        return SecurityRulesManager.get().getCurrentAlertRuleId() != null
    }

    fun getCurrentAlertRule(): AlertRule? {
        return SecurityRulesManager.get().getCurrentAlertRule()
    }

    fun getLastAlertRule(): AlertRule? {
        return SecurityRulesManager.get().lastAlertRule
    }

    fun getAlertGeographicArea(
        geographicAreaId: Int,
        geographicAreaChangeInc: Int
    ): GeographicArea? {
        return SecurityRulesManager.get().getAlertGeographicArea(geographicAreaId, geographicAreaChangeInc)
    }

    val currentAlertGeographicAreaId: Int
        get() {
            return SecurityRulesManager.get().getCurrentAlertGeoAreaId()
        }

    val currentAlertRuleId: AttrObjectId?
        get() {
            return SecurityRulesManager.get().getCurrentAlertRuleId()
        }

    val alertGeographicAreaList: List<GeographicArea>
        get() = SecurityRulesManager.get().getAlertGeographicAreaList()

    fun hasAlertRules(): Boolean {
        // Checks only the issuer id list; no rules are resolved.
        return !SecurityRulesManager.get().getIssuerAlertRuleIdList().isEmpty()
    }


    val issuerAlertRuleList : List<AlertRule>
        get() = SecurityRulesManager.get().getIssuerAlertRuleList()

    val crisisManagerRuleIdList: List<AttrObjectId>
        get() = SecurityRulesManager.get().getManagerCrisisRuleIdList()

    val alertRuleIdList: List<AttrObjectId>
        get() = SecurityRulesManager.get().getIssuerAlertRuleIdList()

    /**
     * Resolves the issuer crisis rule ids through the manager and drops ids that come back null,
     * so the result can be shorter than the id list.
     */
    val userCrisisRules: List<CrisisRule>
        get() = SecurityRulesManager.get().getCrisisRuleList(SecurityRulesManager.get().getIssuerCrisisRuleIdList()).filterNotNull()

    /**
     * Same as above for incident rules: ids that resolve to null are left out.
     */
    val userIncidentRuleList: List<IncidentRule>
        get() = SecurityRulesManager.get().getIncidentRuleList(SecurityRulesManager.get().getIssuerIncidentRuleIdList()).filterNotNull()

    fun userCanStartCrisis(): Boolean = SecurityRulesManager.get().getCanStartCrisis()

    fun grantAlertRule(alertRuleId: Int, state: Boolean) {
        SecurityRulesManager.get().grantAlertRule(alertRuleId, state)
    }

    fun getActionsFromCrisisRuleId(crisisRuleId: Int): List<Action>? {
        return SecurityRulesManager.get().getActionsFromCrisisRuleId(crisisRuleId)
    }

    fun getFollowUpFromCrisisRuleId(crisisRuleId: Int): FollowUp? {
        return SecurityRulesManager.get().getFollowUpFromCrisisRuleId(crisisRuleId)
    }

    fun getScenarioFromCrisisRuleId(id: AttrObjectId): Scenario? {
        return SecurityRulesManager.get().getScenarioFromCrisisRuleId(id)
    }

    fun getTriggerModesFromAlertRuleObjectId(alertRuleObjectId: AttrObjectId): List<TriggerModeRule> {
        return SecurityRulesManager.get().getTriggerModesFromAlertRuleObjectId(alertRuleObjectId)
    }

    val triggerModeRuleListFromCurrentAlertRule: List<TriggerModeRule>
        get() {
            // The id is read once, so the null check and the lookup use the same value even if the
            // manager changes in between.
            val alertRuleObjectId = SecurityRulesManager.get().getCurrentAlertRuleId()
            return if (alertRuleObjectId != null) {
                SecurityRulesManager.get().getTriggerModesFromAlertRuleObjectId(alertRuleObjectId)
            } else {
                // With no current alert rule, the result is an empty list, not null.
                ArrayList()
            }
        }

    fun sendClientLogState(tag1: String, tag2: String, tag3: String) {
        SecurityRulesManager.get().sendClientLogState(tag1, tag2, tag3)
    }

    val communities: ArrayList<Community>
        get() {
            // Copies the non-null communities into a new ArrayList, so callers can change the
            // result without touching the manager's collection.
            return ArrayList(SecurityRulesManager.get().getCommunities().filterNotNull())
        }

    val emergencyStateMessage: String get() =
        SecurityRulesManager.get().getEmergencyStateMessage()

    val alertRuleEmergencyStateMessage: String get() =
        SecurityRulesManager.get().getAlertRuleEmergencyStateMessage()

    fun startEmergencyState(alertRuleIdList: ArrayList<Int>, message: String) {
        SecurityRulesManager.get().startEmergencyState(alertRuleIdList, message)
    }

    fun isTempOnActivationEnabled(): Boolean {
        return SecurityRulesManager.get().isTempOnActivationEnabled()
    }

    fun stopEmergencyState(alertRuleIdList: ArrayList<Int>) {
        SecurityRulesManager.get().stopEmergencyState(alertRuleIdList)
    }

    fun hasEmergencyStateAlertRule(): Boolean {
        return SecurityRulesManager.get().hasEmergencyStateAlertRule()
    }

    fun isInEmergencyState(): Boolean {
        return SecurityRulesManager.get().isInEmergencyState()
    }

    fun getAlertRuleInEmergencyStateIdList(): ArrayList<Int> {
        return SecurityRulesManager.get().getAlertRuleInEmergencyStateIdList()
    }

    fun getAlertRuleWithEmergencyStateList(): ArrayList<AlertRule> {
        return SecurityRulesManager.get().getAlertRuleWithEmergencyStateList()
    }

    fun backupSMSEnabled(): Boolean = SecurityRulesManager.get().backupSMSEnabled

    fun backUpSMSMandatory(): Boolean = SecurityRulesManager.get().backUpSMSMandatory

    fun backUpSMSPhoneNumber(): String = SecurityRulesManager.get().backUpSMSPhoneNumber

    /**
     * Channel rules whose ids resolve to null are left out.
     */
    val userChannelRuleList: List<ChannelRule> get() = SecurityRulesManager.get().getChannelRuleList(SecurityRulesManager.get().getChannelRuleIdList()).filterNotNull()

    val userChannelRuleIdList get() = SecurityRulesManager.get().getChannelRuleIdList()

    val userChannelManagerRuleIdList get() = SecurityRulesManager.get().getManagerChannelRuleIdList()

    fun userCanStartIncident() = SecurityRulesManager.get().getCanStartIncident()

    val incidentRuleIdList get() = SecurityRulesManager.get().getIssuerIncidentRuleIdList()
}
