/*
 * Keeps the user's alert, crisis, incident and channel security rules in step with the gateway and
 * decides which alert rule protects the user right now. A USER_CONFIG_CHANGED event or the
 * DownloadingSecurityRules system state sends a community-list request and a security-rules
 * request. Their responses replace the rule ids stored in the database, and checkIfReady then
 * checks every community, rule, geographic area, qualification and group they refer to. It stops
 * early until the local DB handler has each one and is run again from onObjectLoaded and
 * onObjectError. Once all are present the state becomes SECURITY_RULE_STATE_READY, media lists are
 * refreshed, location updates are switched on or off, and the system state handler is told. From
 * then on, location and system-state callbacks go through checkIfUserIsProtected, which picks the
 * highest-ranked issuer alert rule whose zone holds the user and passes changes to the server, to
 * listeners, to beacon scanning and to auto-mode slots.
 */
package com.veldalia.securityrulemgr

import android.graphics.Color
import android.location.Location
import com.veldalia.base.ManagerBase
import com.veldalia.beacon.BeaconHandler
import com.veldalia.database.VeldaLiaDatabase
import com.veldalia.gtwinterface.GatewayClientHandler
import com.veldalia.gtwinterface.GatewayClientMessage
import com.veldalia.gtwinterface.IGatewayClientListener
import com.veldalia.gtwinterface.Id
import com.veldalia.gtwinterface.attrs.AttrObjectId
import com.veldalia.gtwinterface.attrs.AttrSecurityRole
import com.veldalia.gtwinterface.attrs.AttrTrackingAlertRule
import com.veldalia.gtwinterface.enums.AlertGroupRole
import com.veldalia.gtwinterface.enums.ChannelGroupRole
import com.veldalia.gtwinterface.enums.ChannelMode
import com.veldalia.gtwinterface.enums.CrisisGroupRole
import com.veldalia.gtwinterface.enums.IncidentGroupRole
import com.veldalia.gtwinterface.messages.miscellaneous.MsgClientLogReq
import com.veldalia.gtwinterface.messages.sos.MsgEmergencyStateStartReq
import com.veldalia.gtwinterface.messages.sos.MsgEmergencyStateStopReq
import com.veldalia.gtwinterface.messages.team.MsgGetMyCommunityListReq
import com.veldalia.gtwinterface.messages.team.MsgGetMyCommunityListResp
import com.veldalia.gtwinterface.messages.team.MsgGetMySecurityRulesReq3
import com.veldalia.gtwinterface.messages.team.MsgGetMySecurityRulesResp3
import com.veldalia.gtwinterface.messages.tracking.MsgTrackingReq2
import com.veldalia.localdbmgr.ILocalDBListener
import com.veldalia.localdbmgr.LocalDBHandler
import com.veldalia.localdbmgr.dbObjects.AlertRule
import com.veldalia.localdbmgr.dbObjects.ChannelRule
import com.veldalia.localdbmgr.dbObjects.Community
import com.veldalia.localdbmgr.dbObjects.CrisisRule
import com.veldalia.localdbmgr.dbObjects.DBObjectType
import com.veldalia.localdbmgr.dbObjects.GeographicArea
import com.veldalia.localdbmgr.dbObjects.IncidentRule
import com.veldalia.localdbmgr.dbObjects.Qualification
import com.veldalia.localeventmgr.ILocalEventListener
import com.veldalia.localeventmgr.LocalEventHandler
import com.veldalia.localeventmgr.events.Event
import com.veldalia.locmgr.ILocListener
import com.veldalia.locmgr.LocHandler
import com.veldalia.mediamgr.MediaHandler
import com.veldalia.protection_tracking.ProtectionTrackingManager
import com.veldalia.protection_tracking.ProtectionTrackingUpdateManager
import com.veldalia.security_plan.Action
import com.veldalia.security_plan.FollowUp
import com.veldalia.securityrulemgr.SecurityRulesHandler.SecurityRulesEvent
import com.veldalia.settings.AppConfiguration
import com.veldalia.settings.AutoModeSlot
import com.veldalia.settings.VeldaLiaSettingsProxy
import com.veldalia.state.state.SystemState
import com.veldalia.state.statemgr.IStatusListener
import com.veldalia.state.statemgr.SystemStateHandler
import com.veldalia.utils.VeldaLiaCrashlytics
import com.veldalia.utils.VeldaLiaLog
import com.veldalia.utils.VeldaLiaServiceEnum
import com.veldalia.utils.VeldaLiaServiceHandler
import java.util.ArrayList
import java.util.Date

class SecurityRulesManager : ManagerBase(),
        IGatewayClientListener,
        ILocalDBListener,
        IStatusListener,
        ILocListener,
        ILocalEventListener {

    /**
     * Creates the single instance lazily: the first get() builds it and runs init, which registers
     * every callback and checks readiness against whatever is already stored.
     */
    companion object {
        private var instance : SecurityRulesManager? = null
        /**
         * Special geographic-area ids read in updateProtectionStateAndRule: with 1 a rule matches
         * only while no usable location is available, and with 0 a rule has no zone and always
         * matches.
         */
        const val NO_LOC_GEO_AREA_ID: Int = 1
        const val NO_ZONE_GEO_AREA_ID: Int = 0

        @JvmStatic
        private fun instantiate(){
            if(instance == null) {
                VeldaLiaLog.w("Instantiate PanicButtonManager")
                instance = SecurityRulesManager()
                // instance is assigned before init() runs, so a get() made while init is running
                // returns this object instead of building another.
                instance?.init()
            }else{
                VeldaLiaLog.e("PanicButtonManager.instantiate : instance already existing")
            }
        }

        @JvmStatic
        fun get() : SecurityRulesManager {
            if(instance == null){
                instantiate()
            }
            // Non-null here because instantiate assigns instance whenever it was null.
            return instance!!
        }

        @JvmStatic
        fun isInstantiated(): Boolean {
            return instance != null
        }
    }

    private val localDBHandler = LocalDBHandler()
    private val gatewayClientHandler = GatewayClientHandler()
    private val locHandler = LocHandler()
    private val systemStateHandler = SystemStateHandler()
    private val localEventHandler = LocalEventHandler()
    private val mediaHandler = MediaHandler()
    private val veldaLiaDatabase = VeldaLiaDatabase.getInstance()
    private val beaconHandler = BeaconHandler()
    /**
     * Set at the end of updateProtectionStateAndRule: true when some eligible issuer alert rule's
     * zone matched.
     */
    private var isUserInProtectedZone: Boolean = false
    /**
     * Changed only through setCurrentAlertRule, which notifies listeners when the rule's id or
     * change increment differs.
     */
    private var currentAlertRule: AlertRule? = null
    /**
     * Last non-null current rule, set in updateCurrentAlertRule and kept after the current rule is
     * cleared.
     */
    var lastAlertRule: AlertRule? = null
    /**
     * Area of the matched alert rule, or null when none matched; cleared on every rules response
     * and on every protection update.
     */
    private var currentAlertGeoArea: GeographicArea? = null
    /**
     * True only while the manager is ready, the user is issuer of at least one alert rule and a
     * rule's zone matched (see checkIfUserIsProtected).
     */
    var isUserProtected: Boolean = false
    /**
     * Filled from community metadata in updateBackUpSMSStatus. This class only ever sets
     * backupSMSEnabled to true and ORs the mandatory flag, and the phone number comes from the
     * last community that allows backup SMS.
     */
    var backupSMSEnabled: Boolean = false
    var backUpSMSMandatory: Boolean = false
    var backUpSMSPhoneNumber = ""

    /**
     * Moves to GETTING_SECURITY_RULES on a rules response, to SECURITY_RULE_STATE_READY in
     * checkIfReady, and back to INIT on disconnect.
     */
    var securityRulesManagerState = State.INIT
    /**
     * Ids reported in onObjectError. checkIfReady leaves these groups, geographic areas and
     * qualifications out, so an object that failed to download does not hold readiness back for
     * good.
     */
    private var groupIdInErrorList = mutableListOf<Int>()
    private var alertGeographicAreaIdInErrorList = mutableListOf<Int>()
    private var alertQualificationIdInErrorList = mutableListOf<Int>()

    enum class State {

        /**
         * Initial State
         */
        INIT,

        /**
         * Security Rules State => all the MsgGetMyCommunityListResp/MsgGetMySecurityRulesResp are arrived
         */
        GETTING_SECURITY_RULES,

        /**
         * Security Rules State Ready => all the MsgGetMyCommunityListResp/MsgGetMySecurityRulesResp are arrived and the alert rules and related objects are loaded
         */
        SECURITY_RULE_STATE_READY
    }

    /**
     * Reads only the stored issuer ids, so this can be true before the crisis rule objects
     * themselves are loaded.
     */
    fun getCanStartCrisis() : Boolean {
        return getIssuerCrisisRuleIdList().isNotEmpty()
    }

    /**
     * Same as getCanStartCrisis, but for incident rules where the user is issuer.
     */
    fun getCanStartIncident() : Boolean {
        return getIssuerIncidentRuleIdList().isNotEmpty()
    }

    /**
     * Returns a new mutable copy of the rule's trigger modes, or an empty list when the local DB
     * has no such alert rule.
     */
    fun getTriggerModesFromAlertRuleObjectId(alertRuleAttrObjectId : AttrObjectId) : MutableList<TriggerModeRule>{
        val alertRule = localDBHandler.getAlertRule(alertRuleAttrObjectId.objectDbId(), alertRuleAttrObjectId.objectChangeInc())

        return alertRule?.getTriggerModeRuleList()?.toMutableList() ?: ArrayList()
    }

    /**
     * Only issuer alert rules are searched. updateProtectionStateAndRule skips a rule that needs
     * agreement until granted is true, so granting or revoking can change the current rule. An
     * unknown id changes nothing but still recomputes protection and notifies.
     */
    fun grantAlertRule(alertRuleId : Int, granted : Boolean){
        val rule = getIssuerAlertRuleList().firstOrNull {it.id == alertRuleId}
        rule?.let { it ->
            it.granted = granted
        }
        checkIfUserIsProtected()
        // Sent every time, even when checkIfUserIsProtected has already sent STATUS_CHANGED
        // because protection flipped.
        notify(SecurityRulesEvent.STATUS_CHANGED, securityRulesManagerState)
    }


    /**
     * Looks the crisis rule up with change increment 0 and parses its summary JSON into a
     * FollowUp; returns null when the rule is not in the local DB.
     */
    fun getFollowUpFromCrisisRuleId(crisisRuleId : Int) : FollowUp? {
        val crisisRule = localDBHandler.getCrisisRule(crisisRuleId, 0)
        crisisRule?.let {
            return FollowUp.fromJson(it.summary)
        }
        return null
    }
    /**
     * Looks up with change increment 0 like getFollowUpFromCrisisRuleId and parses the rule's
     * actionPlan JSON into actions.
     */
    fun getActionsFromCrisisRuleId(crisisRuleId : Int) : List<Action>? {
        val crisisRule = localDBHandler.getCrisisRule(crisisRuleId, 0)
        crisisRule?.let {
            return Action.getActionsFromJson(it.actionPlan)
        }
        return null
    }


    /**
     * Builds a Scenario from the crisis rule's id, description, display name and optional color;
     * returns null when the local DB lacks that id and change increment.
     */
    fun getScenarioFromCrisisRuleId(crisisRuleIdAttrObjectId: AttrObjectId) : Scenario? {
        val crisisRule = localDBHandler.getCrisisRule(crisisRuleIdAttrObjectId.objectDbId(), crisisRuleIdAttrObjectId.objectChangeInc ())

        if(crisisRule != null) {
            val scenario = Scenario()
            scenario.id(crisisRuleIdAttrObjectId)
            scenario.description(crisisRule.description)
            scenario.label(crisisRule.displayName)
            // An empty color string leaves the scenario's color unset; otherwise Color.parseColor
            // turns a string such as "#FF0000" into an ARGB int.
            if (crisisRule.color.isNotEmpty()) {
                val ruleColor = Color.parseColor(crisisRule.color)
                scenario.color(ruleColor)
            }

            return scenario
        }else{
            return null
        }
    }

    /**
     * Backup SMS settings are read from every community, but private-life authorization only from
     * the primary community. A community missing from the local DB is skipped, though checkIfReady
     * calls this only after every community is present.
     */
    private fun checkCommunityMetaData(community: AttrObjectId) {
        val dbCommunity = localDBHandler.getCommunity(community.objectDbId(), community.objectChangeInc())

        dbCommunity?.let{
            updateBackUpSMSStatus(it)
            if (community.objectDbId() == VeldaLiaSettingsProxy.primaryCommunityId()) {
                updatePrivateLifeAuthorizationStatus(it)
            }
        }
    }

    /**
     * Readiness check, run again after each object load or load error. Each step builds the id
     * list for the next kind of object and returns as soon as one referenced object is still
     * missing, so only the call that finds everything present reaches the end.
     */
    private fun checkIfReady() {
        // Once ready, calls do nothing until onMsgGetMySecurityRulesResp or a disconnect resets
        // the state.
        if (securityRulesManagerState == State.SECURITY_RULE_STATE_READY) {
            return
        }
        VeldaLiaLog.d("Checking All Communities")
        // A null entry means that community is not loaded yet; the check waits for the next
        // onObjectLoaded or onObjectError.
        if (getCommunities().contains(null))
            return

        for (community in getCommunityList()) {
            checkCommunityMetaData(community)
        }

        val groupAttrObjectIdList = mutableListOf<AttrObjectId>()
        VeldaLiaLog.d("Checking All alert rules")
        val alertRules = getAlertRuleList(getAlertRuleIdList())
        if (alertRules.contains(null))
            return
        // The cast holds because the contains(null) test above proved no entry is null.
        alertRules as List<AlertRule>

        // Qualification ids from every alert rule, minus those already reported as failed by
        // onObjectError.
        val qualificationAttrObjectIdList = alertRules
            .map { it.qualificationObjectIds }.flatten()
            .filter { !alertQualificationIdInErrorList.contains(it.objectDbId()) }
        // One area id per alert rule, built from the rule's area id and change increment, minus
        // failed areas.
        val geographicAreaAttrObjectIdList = alertRules
            .map { AttrObjectId(it.geographicAreaId, it.geographicAreaChangeInc) }
            .filter { !alertGeographicAreaIdInErrorList.contains(it.objectDbId()) }
        // Groups are collected from all four rule types and deduplicated only at the final group
        // check.
        groupAttrObjectIdList.addAll(alertRules
            .map { it.groupsByRoleList }
            .flatten()
            .map { AttrObjectId(it.groupId, it.groupChangeInc) }
        )

        VeldaLiaLog.d("Checking All Geographic Areas")
        // Returns while any referenced geographic area is still loading.
        if (getAlertGeographicAreaList(geographicAreaAttrObjectIdList).contains(null))
            return
        VeldaLiaLog.d("Checking All Qualifications")
        if (getDBAlertQualificationList(qualificationAttrObjectIdList).contains(null))
            return
        VeldaLiaLog.d("Checking All crisis rules")
        // Crisis rules must all be loaded; their groups join the group list.
        val crisisRules = getCrisisRuleList(getCrisisRuleIdList())
        if (crisisRules.contains(null))
            return
        crisisRules as List<CrisisRule>
        groupAttrObjectIdList.addAll(crisisRules.map { it.groupsByRoleList }
            .flatten()
            .map { AttrObjectId(it.groupId, it.groupChangeInc) })
        VeldaLiaLog.d("Checking All incident rules")
        // Same check for incident rules, adding their groups.
        val incidentRules = getIncidentRuleList(getIncidentRuleIdList())
        if (incidentRules.contains(null))
            return
        incidentRules as List<IncidentRule>
        groupAttrObjectIdList.addAll(incidentRules.map { it.groupsByRoleList }
            .flatten()
            .map { AttrObjectId(it.groupId, it.groupChangeInc) })

        VeldaLiaLog.d("Checking All channel rules")
        // Same check for channel rules, adding their groups.
        val channelRules = getChannelRuleList(getChannelRuleIdList())
        if (channelRules.contains(null))
            return
        channelRules as List<ChannelRule>
        groupAttrObjectIdList.addAll(channelRules
            .map { it.groupsByRoleList }
            .flatten()
            .map { AttrObjectId(it.groupId, it.groupChangeInc) })

        VeldaLiaLog.d("Removing non general channel modes")
        // Channel rules in any mode other than GENERAL or MANAGED have their stored ids deleted,
        // so later channel id lists leave them out. Their groups were already added above and are
        // still checked.
        channelRules
            .filter { it.mode != ChannelMode.GENERAL && it.mode != ChannelMode.MANAGED }
            .forEach { veldaLiaDatabase.deleteSecurityRule(110.toByte(), it.id) }

        VeldaLiaLog.d("Checking All groups")


        // Each distinct group not marked as failed must be present in the local DB; one missing
        // group holds readiness back.
        if (groupAttrObjectIdList.distinct().filter { !groupIdInErrorList.contains(it.objectDbId()) }
                .map { localDBHandler.getGroup(it.objectDbId(), it.objectChangeInc()) }.contains(null))
            return


        // Media lists are refreshed only after every referenced object has been confirmed present.
        mediaHandler.updateDBObjectMediaList(DBObjectType.COMMUNITY, getCommunityList())
        mediaHandler.updateDBObjectMediaList(DBObjectType.ALERT_RULE, getAlertRuleIdList())
        mediaHandler.updateDBObjectMediaList(DBObjectType.CRISIS_RULE, getCrisisRuleIdList())
        mediaHandler.updateDBObjectMediaList(DBObjectType.INCIDENT_RULE, getIncidentRuleIdList())
        mediaHandler.updateDBObjectMediaList(DBObjectType.CHANNEL_RULE, getChannelRuleIdList())
        VeldaLiaLog.d("SecurityRulesManager is now ready")
        // The state must become ready before the protection check below, since
        // checkIfUserIsProtected and updateProtectionStateAndRule treat every other state as
        // unprotected.
        securityRulesManagerState = State.SECURITY_RULE_STATE_READY
        notify(SecurityRulesEvent.STATUS_CHANGED, securityRulesManagerState)

        /**
         * Call Location Handler to associate location to security rules
         */
        val geographicAreaIds = getAlertRuleList(getIssuerAlertRuleIdList())
            .filterNotNull()
            .map { it.geographicAreaId }
        // Location updates run when any issuer alert rule has an area id other than 0; this
        // includes id 1, which matches on the absence of a location.
        if(geographicAreaIds.any { it != 0 }){ // there is a geo alert rule
            locHandler.registerLocationUpdate()
        }else{ // no geo alert rule
            locHandler.deregisterLocationUpdate()
        }
        // Protection is computed and the system state handler is told only after all rules and
        // related objects are in place.
        checkIfUserIsProtected()
        systemStateHandler.securityRulesManagerIsReady()
    }

    /**
     * Recomputes the current rule and whether the user is protected. STATUS_CHANGED is sent only
     * when the protected flag flips. Example: ready, two issuer alert rules, user inside one zone,
     * previously false: the result is true and listeners are told.
     */
    private fun checkIfUserIsProtected() {
        val wasUserProtected = isUserProtected
        // Clearing the flag first means that listeners notified from inside
        // updateProtectionStateAndRule already see an unprotected user while rules are not ready.
        if(securityRulesManagerState != State.SECURITY_RULE_STATE_READY){
            isUserProtected = false
        }
        updateProtectionStateAndRule()
        // All three must hold: rules ready, at least one issuer alert rule id stored, and a
        // matching zone found by updateProtectionStateAndRule.
        val protectedState = (securityRulesManagerState == State.SECURITY_RULE_STATE_READY) && getIssuerAlertRuleIdList().isNotEmpty() && (isUserInProtectedZone)

        if (protectedState != wasUserProtected) { // if user protection state changes
            isUserProtected = protectedState
            notify(SecurityRulesEvent.STATUS_CHANGED, securityRulesManagerState)
        }
    }

    /**
     * Removes every stored rule id of the given type code, whatever the user's role.
     */
    private fun deleteUserRuleIds(objectType: Byte) {
        veldaLiaDatabase.deleteAllSecurityRules(objectType)
    }

    /**
     * The two requests are answered separately; each response is handled on its own in
     * onGtwMessageReceived.
     */
    private fun downloadSecurityRules(){
        VeldaLiaLog.i("Sending MsgGetMyCommunityListReq & MsgGetMySecurityRulesReq")
        gatewayClientHandler.sendMessage(MsgGetMyCommunityListReq())
        gatewayClientHandler.sendMessage(MsgGetMySecurityRulesReq3())
    }

    /**
     * Returns one entry per id in input order, with null where the local DB lacks the area, so
     * callers can test contains(null).
     */
    private fun getAlertGeographicAreaList(geographicAreaAttrObjectIdList: List<AttrObjectId>): ArrayList<GeographicArea?> {
        val geographicAreaList = ArrayList<GeographicArea?>()

        for (geographicAreaAttrObjectId in geographicAreaAttrObjectIdList) {
            localDBHandler.getGeographicArea(geographicAreaAttrObjectId.objectDbId(), geographicAreaAttrObjectId.objectChangeInc())?.let {
                geographicAreaList.add(it)
            } ?: run {
                geographicAreaList.add(null)
            }

        }

        return geographicAreaList
    }

    /**
     * Alert rule ids for every role of the user, deduplicated with distinct(), because a rule can
     * be stored once per role.
     */
    private fun getAlertRuleIdList() : List<AttrObjectId> {
        return veldaLiaDatabase.getSecurityRuleObjectIdList(73.toByte(), null).distinct().toMutableList()
    }

    private fun getAlertRuleList(alertRuleAttrObjectIdList: List<AttrObjectId>): ArrayList<AlertRule?> {
        val alertList = ArrayList<AlertRule?>()

        for (alertRuleAttrObjectId in alertRuleAttrObjectIdList) {
            localDBHandler.getAlertRule(alertRuleAttrObjectId.objectDbId(), alertRuleAttrObjectId.objectChangeInc())?.let {
                alertList.add(it)
            }?: run {
                alertList.add(null)
            }

        }

        return alertList
    }

    private fun getCommunityList() : List<AttrObjectId> {
        return veldaLiaDatabase.getUserCommunities()
    }

    /**
     * Crisis rule ids for every role, returned as stored without distinct().
     */
    private fun getCrisisRuleIdList() : List<AttrObjectId> {
        return veldaLiaDatabase.getSecurityRuleObjectIdList(83.toByte(), null)
    }

    private fun getDBAlertQualificationList(qualificationAttrObjectIdList: List<AttrObjectId>): ArrayList<Qualification?> {
        val qualificationList = ArrayList<Qualification?>()

        for (qualificationAttrObjectId in qualificationAttrObjectIdList) {
            localDBHandler.getQualification(qualificationAttrObjectId.objectDbId(),qualificationAttrObjectId.objectChangeInc())?.let {
                qualificationList.add(it)
            }?: run {
                qualificationList.add(null)
            }
        }

        return qualificationList
    }

    private fun getIncidentRuleIdList() : List<AttrObjectId> {
        return veldaLiaDatabase.getSecurityRuleObjectIdList(91.toByte(), null).distinct().toMutableList()
    }


    /**
     * Alert rule ids where the user holds any of the four manager roles; the emergency-state
     * getters below read from this list.
     */
    private fun getManagerAlertRuleIdList() : List<AttrObjectId> {
        val managerAlertRole = listOf(
                AlertGroupRole.WORKING_HOUR_MANAGER.value
                ,AlertGroupRole.NON_WORKING_HOUR_MANAGER.value
                ,AlertGroupRole.L2_MANAGER.value
                ,AlertGroupRole.L3_MANAGER.value)
        return veldaLiaDatabase.getSecurityRuleObjectIdList(73.toByte(), managerAlertRole).distinct().toMutableList()
    }

    /**
     * Maps callbacks and registers handlers before the first readiness check, so rule ids already
     * in the database can make the manager ready without waiting for a new download.
     */
    @Synchronized
    private fun init() {
        gatewayClientHandler.mapCallbackInterface(this)
        gatewayClientHandler.registerMsgService(Id.Service.SVC_TEAM_MNGT)
        gatewayClientHandler.registerHandler()
        localDBHandler.mapCallbackInterface(this)
        locHandler.registerHandler()
        locHandler.mapCallbackInterface(this)
        systemStateHandler.registerHandler()
        systemStateHandler.mapCallbackInterface(this)
        localEventHandler.registerHandler()
        localEventHandler.mapCallbackInterface(this)
        checkIfReady()

    }

    /**
     * Replaces the whole stored community list with the response. It does not call checkIfReady;
     * the new communities are checked on the next rules response or object load.
     */
    private fun onMsgGetMyCommunityListResp(resp: MsgGetMyCommunityListResp) {
        VeldaLiaLog.i("Receiving MsgGetMyCommunityListResp")
        veldaLiaDatabase.deleteAllUserCommunities()
        for (community in resp.communityList())
            community.communityId().let {
                veldaLiaDatabase.insertUserCommunity(it.objectDbId(), it.objectChangeInc())
            }
    }

    /**
     * Order matters: old ids of all four types are deleted, the state leaves READY so checkIfReady
     * will run again, the new ids are saved, and then readiness is checked.
     */
    private fun onMsgGetMySecurityRulesResp(resp: MsgGetMySecurityRulesResp3) {
        VeldaLiaLog.i("Receiving MsgGetMySecurityRulesResp")
        // The previous matched area may no longer belong to any rule, so it is dropped until the
        // next protection update.
        currentAlertGeoArea = null

        // security rule object types: 73 alert, 83 crisis, 91 incident, 110 channel rules
        deleteUserRuleIds(73.toByte())
        deleteUserRuleIds(83.toByte())
        deleteUserRuleIds(91.toByte())
        deleteUserRuleIds(110.toByte())

        // Leaving SECURITY_RULE_STATE_READY is what lets the checkIfReady call below re-check the
        // new rules instead of returning at once.
        securityRulesManagerState = State.GETTING_SECURITY_RULES
        notify(SecurityRulesEvent.STATUS_CHANGED, securityRulesManagerState)

        saveUserRuleIds(73.toByte(), resp.alertRulesList())
        saveUserRuleIds(83.toByte(), resp.crisisRulesList())
        saveUserRuleIds(91.toByte(), resp.incidentRulesList())
        saveUserRuleIds(110.toByte(), resp.channelRulesList())

        checkIfReady()
    }

    /**
     * Stores one row per entry, with the user's role, and skips entries where the user is not
     * active. Role-filtered queries such as getIssuerAlertRuleIdList depend on these rows.
     */
    private fun saveUserRuleIds(dbObjectType: Byte, attributeSecurityRuleObjectIdList: List<AttrSecurityRole>) {
       attributeSecurityRuleObjectIdList
           .filter { it.isUserActive }
           .forEach {
             veldaLiaDatabase.insertSecurityRule(
                     dbObjectType
                     , it.ruleObjectId.objectDbId()
                     , it.ruleObjectId.objectChangeInc()
                     , it.userRole)
           }
    }

    /**
     * Records the failed object both in Crashlytics and as a client log message to the gateway.
     */
    private fun sendFailedToDownloadSecurityRuleLogToServer(objectType: Byte, id : Int){
        VeldaLiaCrashlytics.logException(IllegalStateException("SecurityRulesManager - Could not download DB Object, type : $objectType, id : $id"))
        val logMessage = MsgClientLogReq()
        logMessage.tag1("SecurityRulesManager")
        logMessage.tag2("Failed to apply all security rules")
        logMessage.tag3("Could not download DB Object")
        logMessage.log("DB Object type : $objectType, id : $id")
        gatewayClientHandler.sendMessage(logMessage)
    }
    /**
     * Reports the current alert rule to the server, sending 0 when there is none and the current
     * time in epoch milliseconds. Nothing is sent while disconnected.
     */
    private fun sendNewAlertRuleToServer() {
        if(systemStateHandler.systemState != SystemState.Disconnected){
            val resp = MsgTrackingReq2()
            val alertRuleId = getCurrentAlertRuleId()
            var alertRuleIdInt = 0
            alertRuleId?.let {
                alertRuleIdInt = it.objectDbId()
            }
            resp.alertRuleId = alertRuleIdInt
            resp.dateTime = Date().time
            resp.trackingData = AttrTrackingAlertRule()
            gatewayClientHandler.sendMessage(resp)
        }
    }

    /**
     * A new change increment of the same rule counts as a change. The payload tells listeners
     * whether any rule now applies.
     */
    private fun setCurrentAlertRule(value: AlertRule?){
        if(currentAlertRule?.id != value?.id || currentAlertRule?.changeInc != value?.changeInc)
        {
            currentAlertRule = value
            notify(SecurityRulesEvent.PROTECTION_STATUS_CHANGED, (value != null))
        }
    }


    /**
     * Reads the SOS_BACKUP_SMS metadata JSON. Nothing changes when the metadata is absent, the app
     * configuration disallows backup SMS, the JSON does not parse or the config is not allowed.
     */
    private fun updateBackUpSMSStatus(community: Community) {
        community.getMetaDataStringValue("SOS_BACKUP_SMS")?.let {
            if (AppConfiguration.canUseBackUpSMS()) {
                SosBackupSMSConfig.fromJson(it)?.let { backupSMSConfig ->
                    if (backupSMSConfig.isAllowed()) {
                        backupSMSEnabled = true
                        backUpSMSMandatory = backUpSMSMandatory || backupSMSConfig.isMandatory()
                        backUpSMSPhoneNumber = backupSMSConfig.phoneNumber
                    }
                }
            }
        }
    }

    /**
     * Called when the current rule id changes. Beacon scanning is stopped every time and restarted
     * only for a new rule that has beacon filters in GEOGRAPHIC_ZONE mode.
     */
    private fun updateCurrentAlertRule() {
        beaconHandler.stopScanning()
        // Only sent when a rule applies; when the rule is cleared, listeners learn it from
        // PROTECTION_STATUS_CHANGED with false, sent by setCurrentAlertRule.
        getCurrentAlertRuleId()?.let {
            notify(SecurityRulesEvent.CURRENT_ALERT_RULE_CHANGED, it.objectDbId())
        }

        currentAlertRule?.let {alertRule ->
            lastAlertRule = alertRule

            if(alertRule.getBeaconFilterList().isNotEmpty() && (alertRule.getBeaconFilterActivationMode() == AlertRule.BeaconFilterActivationMode.GEOGRAPHIC_ZONE)) {
               beaconHandler.startScanning(alertRule.getBeaconFilterList())
            }

            // force auto mode slots
            if(alertRule.getAutoModeSlotList().isNotEmpty()) {
                // The rule's slots are applied only if the user has neither switched on/off by
                // hand nor edited the auto-mode slots.
                if (!VeldaLiaSettingsProxy.userDidGoONOrOFF() &&
                    !VeldaLiaSettingsProxy.userDidEditAutoModeSlots()
                ) {
                    AutoModeSlot.saveSlots(
                        alertRule.getAutoModeSlotList().toTypedArray()
                    )
                    // activate auto mode
                    if (alertRule.isAutoModeEnabledByDefault()) {
                        // Turning off forced online mode and resetting the offline timers lets the
                        // saved slots take effect.
                        if (VeldaLiaSettingsProxy.forceOnlineMode())
                            VeldaLiaSettingsProxy.forceOnlineMode(false)
                        systemStateHandler.resetOfflineTimers()
                    }
                }
            }
        }
    }

    /**
     * Metadata value 1 forbids private life. In that case private life is switched off, online
     * mode is forced, and userDidGoONOrOFF is set, which also keeps updateCurrentAlertRule from
     * applying a rule's auto-mode slots.
     */
    private fun updatePrivateLifeAuthorizationStatus(community: Community) {
        val privateLifeForbidden = community.getMetaDataLongValue("COMMUNITY_UNAUTHORIZED_PRIVATE_LIFE") == 1L
        VeldaLiaSettingsProxy.privateLifeAuthorized(!privateLifeForbidden)
        if(privateLifeForbidden){
            VeldaLiaLog.i("Private Life Not Authorized")
            VeldaLiaSettingsProxy.privateLifeOn(false)
            VeldaLiaSettingsProxy.forceOnlineMode(true)
            VeldaLiaSettingsProxy.userDidGoONOrOFF(true)
            systemStateHandler.stopPrivateLife()
        }
    }

    /**
     * Picks the current alert rule from the issuer rules in the local DB. Rules that need
     * agreement are dropped unless granted. The rest are sorted ascending by (granted-agreement
     * flag, priority) and then reversed, so granted agreement rules come first and higher priority
     * wins within each group. Example: A, priority 5, no agreement, and B, priority 2, agreement
     * granted: B is tried first.
     */
    private fun updateProtectionStateAndRule() {
        VeldaLiaLog.i("updateProtectionStateAndRule")
        val oldRuleId = getCurrentAlertRuleId()
        var userIsProtected = false
        var zoneFilterBeacons = false
            currentAlertGeoArea = null // reset current
            if(securityRulesManagerState == State.SECURITY_RULE_STATE_READY) {

                val location = locHandler.getLocation()
                var isUserInZone = false
                var newCurrentAlertRule: AlertRule? = null
                // Rules still missing from the local DB are skipped here rather than holding up
                // the update.
                val newAlertRuleList = getAlertRuleList(getIssuerAlertRuleIdList())
                    .filterNotNull()
                    .filter { !(it.isAgreementRequired() && it.granted != true) }
                    .sortedWith(
                        compareBy(
                            { (it as AlertRule).isAgreementRequired() && it.granted == true },
                            { it.priority }
                        ))
                    .asReversed()
                // loop through alert rules list sorted from high to low priority
                for (newAlertRule in newAlertRuleList) {
                    val newgeographicAreaId = AttrObjectId(newAlertRule.geographicAreaId, newAlertRule.geographicAreaChangeInc)
                    when {
                        newgeographicAreaId.objectDbId() == NO_LOC_GEO_AREA_ID -> { // NO_LOCATION_GEOGRAPHIC_AREA_ID: matches while no location is available
                            // Counts as in zone when neither the network nor the GPS provider is
                            // enabled, or when the location is exactly 0.0, 0.0.
                            isUserInZone = !((locHandler.isNetworkEnabled() || locHandler.isGpsEnabled())
                                    && (location.latitude != 0.0 || location.longitude != 0.0))
                        }
                        newgeographicAreaId.objectDbId() != NO_ZONE_GEO_AREA_ID -> { // real geographic area
                            val geographicArea = localDBHandler.getGeographicArea(newgeographicAreaId.objectDbId(), newgeographicAreaId.objectChangeInc())
                            // A missing area gives an empty location list, which is passed to
                            // isInZone as is.
                            var locationList: ArrayList<Location> = geographicArea?.geographicLocationList ?: ArrayList()
                            isUserInZone = locHandler.isInZone(location, locationList)
                        }
                        else -> { // NO_ZONE_GEOGRAPHIC_AREA_ID
                            isUserInZone = true
                        }
                    }

                    // User is no more in current rule zone, we will loop through alert sorted list to get next rule OR ALL if the user is in one or more zone, the one with the highest priority will be chosen

                    if (isUserInZone) {
                        userIsProtected = true
                        currentAlertGeoArea = localDBHandler.getGeographicArea(newAlertRule.geographicAreaId, newAlertRule.geographicAreaChangeInc)
                        newCurrentAlertRule = newAlertRule
                        break
                    }
                }
                // May send PROTECTION_STATUS_CHANGED, before isUserInProtectedZone is updated
                // below.
                setCurrentAlertRule(newCurrentAlertRule)
                // The indoor location service follows all eligible rules: it runs if any of them
                // uses zone beacon filters, whichever rule matched.
                zoneFilterBeacons = newAlertRuleList
                    .any { it.getBeaconFilterActivationMode() == AlertRule.BeaconFilterActivationMode.GEOGRAPHIC_ZONE}

                val indoorService = VeldaLiaServiceEnum.INDOOR_LOCATION
                if (zoneFilterBeacons)
                    VeldaLiaServiceHandler.startService(indoorService)
                else
                    VeldaLiaServiceHandler.stopService(indoorService)
        }
        else {
                // When not ready, no rule applies and the area is cleared.
                setCurrentAlertRule(null)
                currentAlertGeoArea = null
            }


        // Any change of the current rule id, including to or from no rule, is reported to the
        // server and applied through updateCurrentAlertRule.
        isUserInProtectedZone = userIsProtected
        getCurrentAlertRuleId()?.let {
            if(oldRuleId != it){
                sendNewAlertRuleToServer()
                updateCurrentAlertRule()
            }
        }?: run{
            if(oldRuleId != null){
                sendNewAlertRuleToServer()
                updateCurrentAlertRule()
            }

        }


    }

    /**
     * Looks the area up directly in the local DB, with no check that an alert rule refers to it.
     */
    fun getAlertGeographicArea(geographicAreaId: Int, geographicAreaChangeInc: Int) : GeographicArea? {
        return localDBHandler.getGeographicArea(geographicAreaId, geographicAreaChangeInc)
    }

    /**
     * Areas of the loaded issuer alert rules in rule order; areas missing from the local DB are
     * left out.
     */
    fun getAlertGeographicAreaList(): ArrayList<GeographicArea> {
        val alertRuleList = getIssuerAlertRuleList()
            .filterNotNull()
        val geographicAreaId = ArrayList<AttrObjectId>(alertRuleList.size)
        for(alertRule in alertRuleList){
            geographicAreaId.add(AttrObjectId(alertRule.geographicAreaId, alertRule.geographicAreaChangeInc))
        }
        val alertGeoAreaList = getAlertGeographicAreaList(geographicAreaId).filterNotNull()
        return ArrayList(alertGeoAreaList)
    }

    /**
     * Returns the first non-empty emergency-state message among the manager alert rules, or an
     * empty string.
     */
    fun getAlertRuleEmergencyStateMessage() : String {
        for(alertRuleId in getManagerAlertRuleIdList()){
            val alertRule = localDBHandler.getAlertRule(alertRuleId.objectDbId(), alertRuleId.objectChangeInc())
            alertRule?.emergencyStateMessage()?.let {
                if(!it.isEmpty()) {
                    return it
                }
            }
        }
        return ""
    }

    /**
     * Alert rule ids taken from the EMERGENCY_STATE_START events currently held by the local event
     * handler.
     */
    fun getAlertRuleInEmergencyStateIdList() : ArrayList<Int> {
        val events = localEventHandler.getEvents(Event.EventType.EMERGENCY_STATE_START)
        return ArrayList<Int>(events.map { it.getEmergencyStateAlertRuleId() })
    }

    /**
     * Manager alert rules that are loaded and authorize emergency state.
     */
    fun getAlertRuleWithEmergencyStateList() : ArrayList<AlertRule> {
        val alertRuleWithEmergencyState = ArrayList<AlertRule>()
        for(alertRuleId in getManagerAlertRuleIdList()){
            localDBHandler.getAlertRule(alertRuleId.objectDbId(), alertRuleId.objectChangeInc())?.let {
               if(it.emergencyStateAuthorized()){
                   alertRuleWithEmergencyState.add(it)
               }
            }
        }
        return alertRuleWithEmergencyState
    }

    /**
     * Channel rule ids for every role; after checkIfReady, only GENERAL and MANAGED rules remain
     * stored.
     */
    fun getChannelRuleIdList() : List<AttrObjectId> {
        return veldaLiaDatabase.getSecurityRuleObjectIdList(110.toByte(), null).distinct().toMutableList()
    }

    /**
     * One entry per id in input order, null where the local DB lacks the channel rule.
     */
    fun getChannelRuleList(channelRuleAttrObjectIdList: List<AttrObjectId>): ArrayList<ChannelRule?> {
        val channelList = ArrayList<ChannelRule?>()

        for (channelRuleAttrObjectId in channelRuleAttrObjectIdList) {
            localDBHandler.getChannelRule(channelRuleAttrObjectId.objectDbId(), channelRuleAttrObjectId.objectChangeInc())?.let {
                channelList.add(it)
            }?: run {
                channelList.add(null)
            }

        }

        return channelList
    }

    /**
     * Stored user communities in order, null where a community is not loaded; checkIfReady waits
     * on those nulls.
     */
    fun getCommunities() : ArrayList<Community?> {
        val communityList = ArrayList<Community?>()
        for (communityId in getCommunityList())
            localDBHandler.getCommunity(communityId.objectDbId(), communityId.objectChangeInc())?.let {
                communityList.add(it)
            }?: run {
                communityList.add(null)
            }


        return communityList
    }

    /**
     * One entry per id in input order, null for crisis rules not yet in the local DB.
     */
    fun getCrisisRuleList(crisisRuleAttrObjectIdList: List<AttrObjectId>): ArrayList<CrisisRule?> {
        val crisisList = ArrayList<CrisisRule?>()

        for (crisisRuleAttrObjectId in crisisRuleAttrObjectIdList) {
            localDBHandler.getCrisisRule(crisisRuleAttrObjectId.objectDbId(),crisisRuleAttrObjectId.objectChangeInc())?.let {
                crisisList.add(it)
            }?: run {
                crisisList.add(null)
            }
        }

        return crisisList
    }

    /**
     * Returns -1 when no alert rule zone currently matches.
     */
    fun getCurrentAlertGeoAreaId(): Int {
       return currentAlertGeoArea?.id ?: -1
    }

    fun getCurrentAlertRule() : AlertRule? {
        return currentAlertRule
    }

    /**
     * Builds a new AttrObjectId from the rule's id and change increment, or returns null when no
     * rule applies.
     */
    fun getCurrentAlertRuleId() : AttrObjectId? {
        return currentAlertRule?.let {
            AttrObjectId(it.id, it.changeInc)
        }
    }

    /**
     * Message of the first EMERGENCY_STATE_START event, or an empty string when there is no such
     * event or it has no message.
     */
    fun getEmergencyStateMessage() : String {
        localEventHandler.getEvents(Event.EventType.EMERGENCY_STATE_START).firstOrNull()?.let {
            it.getEmergencyStateMessage()?.let { emergencyStateMessage ->
                return emergencyStateMessage
            }
        }
        return ""
    }

    /**
     * One entry per id in input order, null for incident rules not yet loaded.
     */
    fun getIncidentRuleList(incidentRuleAttrObjectIdList: List<AttrObjectId>): ArrayList<IncidentRule?> {
        val incidentList = ArrayList<IncidentRule?>()

        for (incidentRuleAttrObjectId in incidentRuleAttrObjectIdList) {
            localDBHandler.getIncidentRule(incidentRuleAttrObjectId.objectDbId()
                    ,incidentRuleAttrObjectId.objectChangeInc())?.let {
                incidentList.add(it)
            }?: run {
                incidentList.add(null)
            }
        }

        return incidentList
    }

    /**
     * The user's issuer alert rules; protection, location registration and geographic areas are
     * all based on this list.
     */
    fun getIssuerAlertRuleIdList() : List<AttrObjectId> {
        return veldaLiaDatabase.getSecurityRuleObjectIdList(73.toByte(), listOf(AlertGroupRole.ISSUER.value)).distinct().toMutableList()
    }

    /**
     * Rules not yet in the local DB are skipped, so the result can be shorter than the id list.
     */
    fun getIssuerAlertRuleList() : List<AlertRule> {
        val issuerAlertRuleIdList = getIssuerAlertRuleIdList()
        val issuerAlertRuleList = mutableListOf<AlertRule>()
        for(alertRuleId in issuerAlertRuleIdList){
            localDBHandler.getAlertRule(alertRuleId.objectDbId(), alertRuleId.objectChangeInc())?.let {
                issuerAlertRuleList.add(it)
            }
        }
        return issuerAlertRuleList.toList()
    }

    fun getIssuerCrisisRuleIdList() : List<AttrObjectId> {
        return veldaLiaDatabase.getSecurityRuleObjectIdList(83.toByte(), listOf(CrisisGroupRole.ISSUER.value)).distinct().toMutableList()
    }

    fun getIssuerIncidentRuleIdList() : List<AttrObjectId> {
        return veldaLiaDatabase.getSecurityRuleObjectIdList(91.toByte(), listOf(IncidentGroupRole.ISSUER.value)).distinct().toMutableList()
    }

    fun getManagerChannelRuleIdList() : List<AttrObjectId> {
        return veldaLiaDatabase.getSecurityRuleObjectIdList(110.toByte(), listOf(ChannelGroupRole.MANAGER.value)).distinct().toMutableList()
    }

    fun getManagerCrisisRuleIdList() : List<AttrObjectId> {
        return veldaLiaDatabase.getSecurityRuleObjectIdList(83.toByte(), listOf(CrisisGroupRole.MANAGER.value)).distinct().toMutableList()
    }

    /**
     * True once any loaded manager alert rule authorizes emergency state.
     */
    fun hasEmergencyStateAlertRule() : Boolean {
        for(alertRuleId in getManagerAlertRuleIdList()){
            val alertRule = localDBHandler.getAlertRule(alertRuleId.objectDbId(), alertRuleId.objectChangeInc())
            alertRule?.let {
                if(it.emergencyStateAuthorized()){
                    return true
                }
            }
        }
        return false
    }

    /**
     * True while any EMERGENCY_STATE_START event is held.
     */
    fun isInEmergencyState() : Boolean {
        return localEventHandler.getEvents(Event.EventType.EMERGENCY_STATE_START).isNotEmpty()
    }

    /**
     * Reads the primary community with change increment 0; true only when
     * COMMUNITY_TEMP_ON_ACTIVATION is 1. It is false when the community or the metadata is
     * missing.
     */
    fun isTempOnActivationEnabled() : Boolean {
        val userCommunityAttrObjectId = VeldaLiaSettingsProxy.primaryCommunityId()
        val userCommunity = localDBHandler.getCommunity(userCommunityAttrObjectId,0)
        userCommunity?.getMetaDataLongValue("COMMUNITY_TEMP_ON_ACTIVATION")?.apply {
            return 1L == this
        }
        return false
    }

    /**
     * A user configuration change triggers a full new download of communities and rules.
     */
    override fun onEventNotification(event: Event) {
        if(event.type === Event.EventType.USER_CONFIG_CHANGED){
            downloadSecurityRules()
        }
    }

    /**
     * Each response is handled here first and then passed to the protection tracking managers;
     * other messages are ignored.
     */
    override fun onGtwMessageReceived(msg: GatewayClientMessage) {
        if (msg is MsgGetMySecurityRulesResp3) {
            onMsgGetMySecurityRulesResp(msg)
            ProtectionTrackingManager.onNewMySecurityRulesResp3(msg)
        }else if (msg is MsgGetMyCommunityListResp) {
            onMsgGetMyCommunityListResp(msg)
            ProtectionTrackingUpdateManager.onNewMyCommunityResp(msg)
        }
    }

    /**
     * Each location fix re-runs zone matching and may change the current rule.
     */
    override fun onLocationChanged(loc: Location) {
        VeldaLiaLog.i("onLocationChanged latitude: " + loc.latitude + ", longitude: " + loc.longitude)
        checkIfUserIsProtected()
    }

    /**
     * A failed community or rule has its stored id deleted, so readiness stops waiting for it.
     * Failed areas, qualifications and groups are recorded, and checkIfReady leaves them out.
     * Every failure is then logged to the server and readiness is re-checked.
     */
    override fun onObjectError(objectType: DBObjectType, objectId: Int) {
        when(objectType){
            DBObjectType.COMMUNITY,
            DBObjectType.ALERT_RULE,
            DBObjectType.CRISIS_RULE,
            DBObjectType.INCIDENT_RULE,
            DBObjectType.CHANNEL_RULE -> veldaLiaDatabase.deleteSecurityRule(objectType.value, objectId)
            DBObjectType.GEOGRAPHIC_AREA -> alertGeographicAreaIdInErrorList.add(objectId)
            DBObjectType.QUALIFICATION -> alertQualificationIdInErrorList.add(objectId)
            DBObjectType.GROUP -> groupIdInErrorList.add(objectId)
            else ->
                VeldaLiaLog.e("onObjectError objectType: $objectType, objectId: $objectId")
        }

        sendFailedToDownloadSecurityRuleLogToServer(objectType.value, objectId)
        checkIfReady()
    }

    override fun onObjectLoaded(objectType: DBObjectType, objectId: Int) {
        checkIfReady()
    }

    /**
     * Disconnected stops the indoor service and drops back to INIT, which clears protection and
     * makes the next rules download rerun readiness. DownloadingSecurityRules reports the current
     * rule and then starts the download.
     */
    override fun onSystemStatusChanged(systemState: SystemState) {
        VeldaLiaLog.i("onSystemStatusChanged $systemState")
        when (systemState) {
            SystemState.Disconnected -> {
                VeldaLiaServiceHandler.stopService(VeldaLiaServiceEnum.INDOOR_LOCATION)
                securityRulesManagerState = State.INIT
                checkIfUserIsProtected()
            }
            SystemState.DownloadingSecurityRules -> { // CLIENT CONNECTED : TODO we need to rename state to match SVC TEAM MNGT
                sendNewAlertRuleToServer()
                downloadSecurityRules()
            }
            SystemState.NoInternet -> checkIfUserIsProtected()
            SystemState.Ready -> checkIfUserIsProtected()
            else -> {} // Do nothing
        }
    }

    /**
     * The alert and crisis counts are issuer-only, while the incident and channel counts include
     * every role.
     */
    fun sendClientLogState(tag1 : String, tag2 : String, tag3: String){
        val alertRuleCount = getIssuerAlertRuleIdList().size
        val crisisRuleCount = getIssuerCrisisRuleIdList().size
        val incidentRuleCount = getIncidentRuleIdList().size
        val channelRuleCount = getChannelRuleIdList().size
        val sysState = systemStateHandler.systemState
        val msg = """
                 AlertRules : $alertRuleCount
                 CrisisRules : $crisisRuleCount
                 IncidentRules : $incidentRuleCount
                 ChannelRules : $channelRuleCount
                 SECURITY_RULE_STATE = $securityRulesManagerState
                 SystemStatus = $sysState
                 """.trimIndent()

        val logMessage = MsgClientLogReq()
        logMessage.tag1(tag1)
        logMessage.tag2(tag2)
        logMessage.tag3(tag3)
        logMessage.log(msg)
        gatewayClientHandler.sendMessage(logMessage)
    }

    /**
     * Only sends the request; this class takes no action on any reply.
     */
    fun startEmergencyState(alertRuleIdList : ArrayList<Int>, message : String) {
        val req = MsgEmergencyStateStartReq()
        req.alertRuleIdList = alertRuleIdList
        req.message = message
        gatewayClientHandler.sendMessage(req)
    }

    /**
     * Sends the stop request for the given alert rule ids; nothing local changes here.
     */
    fun stopEmergencyState(alertRuleIdList : ArrayList<Int>){
        val msg = MsgEmergencyStateStopReq()
        msg.alertRuleIdList = alertRuleIdList
        gatewayClientHandler.sendMessage(msg)
    }
}
