/*
 * Keeps the server told which alert rule, if any, is active and covered by community tracking, and
 * resends only when that state changes or grows stale. Sends are triggered by current-rule changes
 * from SecurityRulesHandler and by alarms from ProtectionTrackingUpdateAlarmReceiver. Community
 * lists and DB loads only recompute communityTrackingEnabled.
 * launchUpdateActiveAlertRuleRequestIfNeeded builds a request, needToSendUpdate compares it with
 * the last confirmed one, and sendUpdateActiveAlertRuleReq sends it and re-arms the alarm: one
 * hour after success, five minutes after a bad result or error. enableTracking must run before
 * anything is sent, and clear drops pending replies, confirmed state and the alarm.
 */
package com.veldalia.protection_tracking

import com.veldalia.gtwinterface.RxGateway
import com.veldalia.gtwinterface.attrs.AttrCommunityMember
import com.veldalia.gtwinterface.messages.team.MsgGetMyCommunityListResp
import com.veldalia.gtwinterface.messages.team.MsgUpdateActiveAlertRuleReq
import com.veldalia.gtwinterface.messages.team.MsgUpdateActiveAlertRuleResp
import com.veldalia.localdbmgr.ILocalDBListener
import com.veldalia.localdbmgr.LocalDBHandler
import com.veldalia.localdbmgr.dbObjects.AlertRule
import com.veldalia.localdbmgr.dbObjects.DBObjectType
import com.veldalia.securityrulemgr.ISecurityRulesListener
import com.veldalia.securityrulemgr.SecurityRulesHandler
import com.veldalia.settings.VeldaLiaSettingsProxy
import com.veldalia.utils.SimpleSingleObserver
import com.veldalia.utils.VeldaLiaLog

import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.TimeUnit

object ProtectionTrackingUpdateManager : ISecurityRulesListener, ILocalDBListener {

    /**
     * Holds in-flight update subscriptions; clear() disposes them but keeps the container usable,
     * so later sends can still add to it.
     */
    private var compositeDisposable: CompositeDisposable = CompositeDisposable()

    /**
     * An unchanged request is resent only after more than this much time has passed since the last
     * confirmed response.
     */
    private val UPDATE_ACTIVE_ALERT_RULE_MIN_DELAY: Long = 10 * 60 * 1000 // 10min
    private val UPDATE_ACTIVE_ALERT_RULE_RETRY_DELAY: Long = 5 * 60 * 1000 // 5min
    private val UPDATE_ACTIVE_ALERT_RULE_REFRESH_DELAY: Long = 60 * 60 * 1000 // 1h

    /**
     * Set by enableTracking; no code here sets it back to false, and clear() leaves it as it is.
     */
    private var trackingEnabled: Boolean = false
    /**
     * True when at least one community in the last community list has tracking metadata equal to
     * 1.
     */
    private var communityTrackingEnabled: Boolean = false
    private val securityRulesHandler: SecurityRulesHandler = SecurityRulesHandler()
    private val localDBHandler: LocalDBHandler = LocalDBHandler()

    /**
     * Cached so that onObjectLoaded can recompute community tracking once community records reach
     * the local DB.
     */
    private var lastMsgGetMyCommunityListResp: MsgGetMyCommunityListResp? = null

    /**
     * Request and time of the last SUCCESS reply; they are set together on success and cleared
     * together by clear().
     */
    internal var lastConfirmedUpdateActiveAlertRuleReq: MsgUpdateActiveAlertRuleReq? = null
    internal var lastConfirmedUpdateActiveAlertRuleRespDate: Long? = null

    init {
        // Registered at creation, so DB loads are seen even before enableTracking runs.
        localDBHandler.mapCallbackInterface(this)
    }

    /**
     * True only if the rule's community, looked up by id and change increment, is in the local DB
     * and its COMMUNITY_ALERTRULE_TRACKING metadata equals 1; a missing community, a missing value
     * or any other value gives false.
     */
    private fun alertRuleTrackingEnabled(alertRule: AlertRule): Boolean {
        localDBHandler.getCommunity(alertRule.communityId, alertRule.communityChangeInc)?.let {
            it.getMetaDataLongValue("COMMUNITY_ALERTRULE_TRACKING")?.let { value ->
                if (value == 1L) {
                    return true
                }
            }
        }
        return false
    }

    @JvmStatic
    fun clear() {
        // With the confirmed request forgotten, needToSendUpdate returns true at the next trigger.
        compositeDisposable.clear()
        lastConfirmedUpdateActiveAlertRuleReq = null
        lastConfirmedUpdateActiveAlertRuleRespDate = null
        ProtectionTrackingUpdateAlarmReceiver.cancelUpdateAlarm()
    }

    private fun launchUpdateActiveAlertRuleRequestIfNeeded() {
        // Both flags must be true, or nothing is sent and no alarm is re-armed, so the alarm chain
        // stops until another trigger.
        if (!trackingEnabled) {
            VeldaLiaLog.d("Tracking has not been enabled")
            return
        }
        if (!communityTrackingEnabled) {
            VeldaLiaLog.d("Tracking has not been enabled for user communities")
            return
        }
        val updateActiveAlertRuleReq = MsgUpdateActiveAlertRuleReq()
        if (securityRulesHandler.getCurrentAlertRule() == null) {
            // Current alert rule not set: send a request with no alert rule set
            updateActiveAlertRuleReq.hasActiveAlertRule(false)
        } else {
            // A rule whose community is not tracked is reported the same way as having no rule.
            if (alertRuleTrackingEnabled(securityRulesHandler.getCurrentAlertRule()!!)) {
                VeldaLiaLog.d("current alert rule covered by tracking")
                updateActiveAlertRuleReq.hasActiveAlertRule(true)
                // A missing rule id is sent as -1.
                updateActiveAlertRuleReq.alertRuleId(securityRulesHandler.currentAlertRuleId?.objectDbId() ?: -1)
                updateActiveAlertRuleReq.geographicAreaId(securityRulesHandler.currentAlertGeographicAreaId)
            } else {
                VeldaLiaLog.d("current alert rule not covered by tracking")
                updateActiveAlertRuleReq.hasActiveAlertRule(false)
            }
        }
        if (needToSendUpdate(updateActiveAlertRuleReq)) {
            sendUpdateActiveAlertRuleReq(updateActiveAlertRuleReq)
        }
    }

    /**
     * Sends when nothing has been confirmed yet. Skips when both the old and the new request say
     * there is no rule. Sends at once when presence, rule id or area differ. An identical request
     * is resent only after the minimum delay.
     */
    private fun needToSendUpdate(newUpdateActiveAlertRuleReq: MsgUpdateActiveAlertRuleReq): Boolean {
        if (lastConfirmedUpdateActiveAlertRuleReq == null || lastConfirmedUpdateActiveAlertRuleRespDate == null) {
            return true
        }
        val lastReqWasWithNoAlertRule = lastConfirmedUpdateActiveAlertRuleReq != null
                && !lastConfirmedUpdateActiveAlertRuleReq!!.hasActiveAlertRule()
        val newReqWillBeWithNoAlertRule = !newUpdateActiveAlertRuleReq.hasActiveAlertRule()
        if (lastReqWasWithNoAlertRule && newReqWillBeWithNoAlertRule) {
            return false
        }
        // True when presence, rule id and area all equal the last confirmed request. For example,
        // confirmed rule 7 in area 3 against new rule 7 in area 4 gives false, so the update goes
        // out at once.
        val changeOfAlertRuleRequest = (
                lastConfirmedUpdateActiveAlertRuleReq != null
                        && lastConfirmedUpdateActiveAlertRuleReq!!.hasActiveAlertRule() == newUpdateActiveAlertRuleReq.hasActiveAlertRule())
                && (
                lastConfirmedUpdateActiveAlertRuleReq != null
                        && lastConfirmedUpdateActiveAlertRuleReq!!.alertRuleId() == newUpdateActiveAlertRuleReq.alertRuleId())
                && (
                lastConfirmedUpdateActiveAlertRuleReq != null
                        && lastConfirmedUpdateActiveAlertRuleReq!!.geographicAreaId() == newUpdateActiveAlertRuleReq.geographicAreaId())
        if (!changeOfAlertRuleRequest) {
            return true
        }
        // check minimum delay
        val delayBetweenPreviousUpdatePlusMinDelayAndNow =
                System.currentTimeMillis() -
                        (lastConfirmedUpdateActiveAlertRuleRespDate ?: 0L) > UPDATE_ACTIVE_ALERT_RULE_MIN_DELAY
        return delayBetweenPreviousUpdatePlusMinDelayAndNow
    }

    @JvmStatic
    fun onNewMyCommunityResp(msg: MsgGetMyCommunityListResp) {
        lastMsgGetMyCommunityListResp = msg
        for (communityMember: AttrCommunityMember in msg.communityList()) {
            localDBHandler.getCommunity(communityMember.communityId().objectDbId(), communityMember.communityId().objectChangeInc())?.let {
                val value = it.getMetaDataLongValue("COMMUNITY_ALERTRULE_TRACKING")
                if (value != null) {
                    if (value == 1L) {
                        communityTrackingEnabled = true
                        return
                    }
                }
            }
        }
        communityTrackingEnabled = false
    }

    private fun scheduleNextUpdateActiveAlertRule(delay: Long) {
        VeldaLiaLog.d("scheduleNextUpdateActiveAlertRule in $delay ms" )
        ProtectionTrackingUpdateAlarmReceiver.scheduleUpdateAlarm(delay)
    }

    private fun sendUpdateActiveAlertRuleReq(updateActiveAlertRuleReq: MsgUpdateActiveAlertRuleReq) {
        // The 15-second timeout surfaces as an error and goes to the retry path.
        val respSingle = RxGateway.sendRequest(updateActiveAlertRuleReq, MsgUpdateActiveAlertRuleResp::class.java)
                .timeout(15, TimeUnit.SECONDS)
        compositeDisposable.add(
                respSingle.doOnSuccess { updateActiveAlertRuleResp: MsgUpdateActiveAlertRuleResp ->
                    if (updateActiveAlertRuleResp.result() == MsgUpdateActiveAlertRuleResp.UpdateActiveAlertRuleResult.UPDATE_ACTIVE_ALERT_RULE_RESULT_SUCCESS) {
                        VeldaLiaLog.d("sendUpdateActiveAlertRuleReq success, schedule refresh" )
                        // Each reply re-arms the single alarm, replacing any pending one because
                        // the PendingIntent is the same.
                        scheduleNextUpdateActiveAlertRule(UPDATE_ACTIVE_ALERT_RULE_REFRESH_DELAY)
                        lastConfirmedUpdateActiveAlertRuleReq = updateActiveAlertRuleReq
                        lastConfirmedUpdateActiveAlertRuleRespDate = System.currentTimeMillis()
                    } else {
                        VeldaLiaLog.d("sendUpdateActiveAlertRuleReq bad result : ${updateActiveAlertRuleResp.result()}, schedule retry" )
                        scheduleNextUpdateActiveAlertRule(UPDATE_ACTIVE_ALERT_RULE_RETRY_DELAY)
                    }
                }.doOnError { error: Throwable? ->
                    VeldaLiaLog.e("sendUpdateActiveAlertRuleReq failed, schedule retry", error)
                    scheduleNextUpdateActiveAlertRule(UPDATE_ACTIVE_ALERT_RULE_RETRY_DELAY)
                }.subscribeWith(SimpleSingleObserver()))
    }

    /**
     * Nothing is sent here; the first request waits for a current-rule change or an alarm.
     */
    fun enableTracking() {
        VeldaLiaLog.d("enableTracking()")
        trackingEnabled = true
        securityRulesHandler.mapCallbackInterface(this)
        securityRulesHandler.registerHandler()
        localDBHandler.mapCallbackInterface(this)
    }

    override fun onCurrentAlertRuleChanged(msg: Int) {
        // Ignored until tracking is enabled and the user id is not 0; the msg value is not used.
        if (!trackingEnabled || VeldaLiaSettingsProxy.userId() == 0) {
            return
        }
        VeldaLiaLog.d("onCurrentAlertRuleChanged()")
        launchUpdateActiveAlertRuleRequestIfNeeded()
    }

    // DBobject loaded to make it possible to recalculate based on DB infos which may have been newly loaded
    override fun onObjectLoaded(objectType: DBObjectType, msgTag: Int) {
        // Only recomputes communityTrackingEnabled from the cached list; no request is sent.
        lastMsgGetMyCommunityListResp?.let {
            onNewMyCommunityResp(it)
        }
    }

    /**
     * Runs the same checks as a rule change, except the user id check.
     */
    fun onUpdateAlarmReached() {
        launchUpdateActiveAlertRuleRequestIfNeeded()
    }

    override fun onObjectError(objectType: DBObjectType, msgTag: Int) {}

}
