/*
 * Works out whether the current user can act as a protection-tracking responder, and publishes the
 * user's alert-rule responder status. onNewMySecurityRulesResp3 keeps only active rules where the
 * user's role is a destination, resolves them in the local database and checks two community
 * metadata flags, then emits a Boolean. The last response is stored so that onObjectLoaded can
 * re-run that check when local database objects load. refreshMyAlertRulesResponderStatus fetches
 * status from the gateway and emits a sorted, timestamped list. sendSetGroupMembershipRequests
 * sends every membership change and calls that refresh once all of them succeed; all of these
 * subscriptions share one CompositeDisposable.
 */
package com.veldalia.protection_tracking

import com.veldalia.gtwinterface.RxGateway
import com.veldalia.gtwinterface.attrs.AttrAlertRuleResponderStatusV2
import com.veldalia.gtwinterface.enums.AlertGroupRole
import com.veldalia.gtwinterface.messages.team.MsgGetMyAlertRulesResponderStatusReq2
import com.veldalia.gtwinterface.messages.team.MsgGetMyAlertRulesResponderStatusResp2
import com.veldalia.gtwinterface.messages.team.MsgGetMySecurityRulesResp3
import com.veldalia.gtwinterface.messages.team.MsgSetGroupMembershipReq
import com.veldalia.gtwinterface.messages.team.MsgSetGroupMembershipResp
import com.veldalia.localdbmgr.ILocalDBListener
import com.veldalia.localdbmgr.LocalDBHandler
import com.veldalia.localdbmgr.dbObjects.DBObjectType
import com.veldalia.settings.VeldaLiaSettingsProxy
import com.veldalia.utils.SimpleSingleObserver
import com.veldalia.utils.VeldaLiaLog
import io.reactivex.BackpressureStrategy
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

object ProtectionTrackingManager: ILocalDBListener {

    private val compositeDisposable = CompositeDisposable()

    /**
     * Stays null until the first response arrives, so loads reported before then re-evaluate
     * nothing.
     */
    private var lastMsgGetMySecurityRulesResp3: MsgGetMySecurityRulesResp3? = null

    private val protectionTrackingAvailableAsResponderSubject = PublishSubject.create<Boolean>()
    /**
     * Built on a PublishSubject, so a new subscriber gets only values emitted after it subscribes;
     * LATEST keeps just the newest value for a slow consumer.
     */
    val protectionTrackingAvailableAsResponderFlowable =
        protectionTrackingAvailableAsResponderSubject.toFlowable(BackpressureStrategy.LATEST)

    internal val alertRulesResponderStatusSubject = PublishSubject.create<Pair<Long,List<AttrAlertRuleResponderStatusV2>>>()
    val alertRulesResponderStatusFlowable = alertRulesResponderStatusSubject.toFlowable(BackpressureStrategy.LATEST)

    internal val localDBHandler = LocalDBHandler()

    init{

        // Without this registration onObjectLoaded is never called, and a stored response is never
        // re-checked once more objects are available locally.
        localDBHandler.mapCallbackInterface(this)

    }

    @JvmStatic
    fun onNewMySecurityRulesResp3(msg: MsgGetMySecurityRulesResp3){

        lastMsgGetMySecurityRulesResp3 = msg

        msg.alertRulesList()
            .asSequence()
            .filter{it.isUserActive}
            .filter { alertRule ->
                AlertGroupRole.fromValue(alertRule.userRole)?.isDestination ?: false
            }
            .map {
                it.getRuleObjectId()
            }
            .filterNotNull()
            .map {
                // The lookup uses both the id and the change increment; rules it cannot resolve
                // give null and are dropped by the next filterNotNull, so they count as absent.
                localDBHandler.getAlertRule(it.objectDbId(),it.objectChangeInc())
            }
            .filterNotNull()
            .toList()
            .apply{

                if (isNotEmpty()){

                    for (item in this){

                        val community = localDBHandler.getCommunity(item.communityId, item.communityChangeInc)

                        // Either flag equal to 1 on the rule's community makes tracking available.
                        // The return is a non-local return out of the inline apply, so it ends the
                        // whole function at the first rule that matches.
                        if ((community != null && community.getMetaDataLongValue("COMMUNITY_ALERTRULE_TRACKING") == 1L) ||
                                (localDBHandler.getCommunity(item.communityId, item.communityChangeInc)
                                    ?.getMetaDataLongValue("COMMUNITY_ALERTRULE_RECEIVERS_UPDATE_STATUS") == 1L)) {
                            protectionTrackingAvailableAsResponderSubject.onNext(true)
                            return
                        }

                        // This runs once for each rule checked before a match. For rules [A
                        // without flags, B with a flag], subscribers see false and then true; if
                        // no rule matches, they see one false per rule.
                        protectionTrackingAvailableAsResponderSubject.onNext(false)

                    }//for item in this

                }//if hasItems

                else{

                    VeldaLiaLog.d("onNewMySecurityRulesResp3 - user is not an alert responder")
                    VeldaLiaLog.d("protectionTrackingAvailableAsResponder = false")
                    // A user with no resolvable destination rules gets a single false.
                    protectionTrackingAvailableAsResponderSubject.onNext(false)

                }//if !hasItems

            }//this.apply


    }//onNewMySecurityRulesResp3(msg: MsgGetMySecurityRulesResp3)


    fun refreshMyAlertRulesResponderStatus(){

        VeldaLiaLog.d("refreshMyAlertRulesResponderStatus()")
        compositeDisposable.add(

            RxGateway.sendRequest(MsgGetMyAlertRulesResponderStatusReq2(), MsgGetMyAlertRulesResponderStatusResp2::class.java)
            .timeout(15,TimeUnit.SECONDS)
            .map {resp ->

                VeldaLiaLog.d("refreshMyAlertRulesResponderStatus : update received")

                //Populate the alert rules responder status
                val mutableAlertRuleResponderStatusList = ArrayList<AttrAlertRuleResponderStatusV2>()

                // The order is primary-community entries first, sorted by rule label, then the
                // other communities sorted by community label and then rule label. For example,
                // primary rules "Z","A" and group entries ("Beta","R"),("Alpha","S") give A, Z,
                // Alpha/S, Beta/R.
                val primaryCollAlertRules = resp.responderStatusList().filter {
                    it.community().id() == VeldaLiaSettingsProxy.primaryCommunityId()
                }

                mutableAlertRuleResponderStatusList.addAll(primaryCollAlertRules.sortedWith(
                        compareBy { it.securityAlertRule().label().string() })
                )

                val genericGroupAlertRules = resp.responderStatusList().filterNot {
                    it.community().id() == VeldaLiaSettingsProxy.primaryCommunityId()
                }

                mutableAlertRuleResponderStatusList.addAll(genericGroupAlertRules.sortedWith(
                    compareBy({ it.community().label().string() }, { it.securityAlertRule().label().string() }))
                )

                // The emission time is paired with the list, so two refreshes with the same
                // content are still separate values.
                alertRulesResponderStatusSubject.onNext(
                    Pair(System.currentTimeMillis(),
                        mutableAlertRuleResponderStatusList)
                )

            }
        .subscribeWith(SimpleSingleObserver<Unit>())
        )

    }


    /**
     * Every request carries the same user id and a status byte that depends only on accepted.
     */
    fun sendSetGroupMembershipRequests(groupIds: List<Int>, accepted: Boolean){

        VeldaLiaLog.d("sendSetGroupMembershipRequests()")

        val listOfSingles = groupIds.map {
            val setGroupMembershipReq = MsgSetGroupMembershipReq()
            setGroupMembershipReq.groupId(it)
            setGroupMembershipReq.userStatus(
                if (accepted) {
                    3
                } else {
                    4
                }.toByte()
            )
            setGroupMembershipReq.userId(VeldaLiaSettingsProxy.userId())

            RxGateway.sendRequest(setGroupMembershipReq, MsgSetGroupMembershipResp::class.java)
                .timeout(15, TimeUnit.SECONDS)
        }

        // zip emits only after every request has succeeded. If any one fails or times out, the
        // whole result fails and the refresh is skipped, even though other requests may already
        // have been applied.
        compositeDisposable.add(

            Single.zip(listOfSingles) { responses ->
                responses.map { it as MsgSetGroupMembershipResp }
            }.map {

                VeldaLiaLog.d("sendSetGroupMembershipRequests succeeded")
                refreshMyAlertRulesResponderStatus()

            }//map
            .subscribeWith(SimpleSingleObserver<Unit>())
        )

    }//sendSetGroupMembershipRequests(groupIds: List<Int>, accepted: Boolean)


    /**
     * Any loaded object, whatever its type or index, replays the stored response, so the responder
     * flag can be emitted again with the same value.
     */
    override fun onObjectLoaded(objectType: DBObjectType, index: Int) {

        lastMsgGetMySecurityRulesResp3?.apply{
            onNewMySecurityRulesResp3(this)
        }

    }//onObjectLoaded(objectType: DBObjectType, index: Int)


    /**
     * Load errors are ignored, so the responder flag stays as it was last emitted.
     */
    override fun onObjectError(objectType: DBObjectType,
                               index: Int) {



    }//onObjectError(objectType: DBObjectType, index: Int)




}//ProtectionTrackingManager

/**
 * Returns the first entry whose security alert rule id and geographic area id both match the given
 * status, or null for an empty list or no match.
 */
fun List<AttrAlertRuleResponderStatusV2>.corresponding(
        currentAlertRuleResponderStatusOnMap: AttrAlertRuleResponderStatusV2):AttrAlertRuleResponderStatusV2? {
    for (alertRuleResponderStatusV2:AttrAlertRuleResponderStatusV2 in this){
        if (alertRuleResponderStatusV2.securityAlertRule().id() == currentAlertRuleResponderStatusOnMap.securityAlertRule().id()
                && alertRuleResponderStatusV2.geographicArea().id() == currentAlertRuleResponderStatusOnMap.geographicArea().id())
            return alertRuleResponderStatusV2
    }
    return null
}
