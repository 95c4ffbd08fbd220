/*
 * Gives callers one entry point to crisis handling. Request methods delegate straight to the
 * CrisisManager singleton and return its result, while crisis events come back as messages that
 * are turned into ICrisisListener calls. mapCallbackInterface sets the listener and
 * registerHandler attaches this handler to the manager; deregisterHandler clears the listener
 * before detaching. Each event's SecurityPlanEvent ordinal is the message what, and its payload
 * travels in obj, arg1 and arg2 with a fixed layout per event, so senders and handleMessage must
 * agree on it.
 */
package com.veldalia.crisismgr

import android.os.Message

import com.veldalia.base.HandlerBase
import com.veldalia.gtwinterface.messages.ActionResult
import com.veldalia.gtwinterface.messages.crisis.MsgCrisisStartResp
import com.veldalia.localeventmgr.ActionStatus
import com.veldalia.localeventmgr.events.Event
import com.veldalia.localeventmgr.events.SDS
import com.veldalia.mediamgr.MediaFileUploadInfo
import com.veldalia.security_plan.FollowUpField
import com.veldalia.security_plan.Guest
import com.veldalia.security_plan.action.ActionBroadcastEmailParams
import com.veldalia.security_plan.action.ActionBroadcastSmsParams
import com.veldalia.security_plan.action.ActionInviteGuestsParams
import com.veldalia.security_plan.action.ActionSendEmailParams
import com.veldalia.security_plan.action.ActionSendSmsParams
import com.veldalia.utils.VeldaLiaLog

import java.util.ArrayList

import io.reactivex.Single

class CrisisHandler : HandlerBase() {

    /**
     * Null until mapCallbackInterface is called; only deregisterHandler resets it.
     */
    private var mCbkInterface: ICrisisListener? = null

    /**
     * Ordinals serve as message codes, so reordering or inserting entries changes the values
     * handleMessage matches.
     */
    enum class SecurityPlanEvent {
        DOWNLOADING,
        STATUS_CHANGED,
        ACTION_EVENT,
        ACTION_RESP,
        INVITE_GROUP_RESP,
        HTTP_CALL_RESP,
        FOLLOW_UP_REPORT_CHANGED,
        SDS_CHANGED,
        LIST_CHANGED
    }


    fun broadcastEmail(crisisId: Long, itemId: Int, params: ActionBroadcastEmailParams) : Boolean
    {
        return CrisisManager.get().broadcastEmail(crisisId, itemId, params)
    }

    fun broadcastSms(crisisId: Long, itemId: Int, params: ActionBroadcastSmsParams) : Boolean
    {
        return CrisisManager.get().broadcastSms(crisisId, itemId, params)
    }

    override fun deregisterHandler() {
        mCbkInterface = null
        CrisisManager.get().unregisterHandler(this)
    }

    fun downloadCrisisBinFile(crisis: Crisis)
    {
        CrisisManager.get().downloadCrisisBinFile(crisis)
    }

    /**
     *  Post an event to the registered listener
     *  @param what Event Id
     */
    override fun fireEvent(what: Int, obj: Any?, arg1: Int, arg2: Int)
    {
        // With no listener mapped, the event is dropped, not kept for later.
        val cbInt = mCbkInterface
        if (cbInt != null) {
            // obtainMessage takes arg1, arg2 and obj in that order. This sendMessage is the
            // Handler method taking a Message, not the sendMessage(SDS) overload below.
            val msg = obtainMessage(what, arg1, arg2, obj)
            sendMessage(msg)
        }
    }

    fun getCrisis(crisisId: Long): Crisis?
    {
        return CrisisManager.get().getCrisis(crisisId)
    }

    fun getCrisisList(): CrisisList
    {
        return CrisisManager.get().getCrisisList()
    }

    fun getGuestsAlreadyInvited(crisisId: Long, role: Int): List<Guest>
    {
        return CrisisManager.get().getGuestsAlreadyInvited(crisisId, role)
    }

    /**
     *  @brief Retrieve SDS in pending state for a given crisis
     *
     *  @param crisisId Crisis Id key
     *  @return List of pending SDS
     *
     */
    fun getPendingSds(crisisId: Long): List<SDS>
    {
        return CrisisManager.get().getPendingSds(crisisId)
    }

    override fun handleMessage(message: Message)
    {
        // The listener is read again after the message is taken from the queue, so events queued
        // before deregisterHandler are discarded.
        super.handleMessage(message)
        val cbInt = mCbkInterface
        if (cbInt != null) {
            when (message.what) {
                SecurityPlanEvent.STATUS_CHANGED.ordinal -> {
                    // The payload is Pair(status byte, crisis context id). The unchecked casts in
                    // these branches fail with ClassCastException if a sender uses a different
                    // layout.
                    @Suppress("UNCHECKED_CAST")
                    val eventParam = message.obj as Pair<Byte, Long>
                    val crisisStatus = eventParam.first
                    val crisisCtxId = eventParam.second
                    cbInt.onCrisisStatusChanged(crisisStatus, crisisCtxId)
                }
                SecurityPlanEvent.ACTION_EVENT.ordinal -> {
                    @Suppress("UNCHECKED_CAST")
                    val eventParam = message.obj as Pair<Long, Event>
                    val crisisCtxId = eventParam.first
                    val event = eventParam.second
                    cbInt.onCrisisActionEvent(crisisCtxId, event)
                }
                // Pair(crisis context id, ActionResult), with the action id in arg1 and the event
                // id in arg2. INVITE_GROUP_RESP uses the same layout.
                SecurityPlanEvent.ACTION_RESP.ordinal -> {
                    @Suppress("UNCHECKED_CAST")
                    val eventParam = message.obj as Pair<Long, ActionResult>
                    val crisisCtxId = eventParam.first
                    val actionId = message.arg1
                    val eventId = message.arg2
                    val result = eventParam.second
                    cbInt.onCrisisActionResp(crisisCtxId, actionId, eventId, result)
                }
                SecurityPlanEvent.INVITE_GROUP_RESP.ordinal -> {
                    @Suppress("UNCHECKED_CAST")
                    val eventParam = message.obj as Pair<Long, ActionResult>
                    val crisisCtxId = eventParam.first
                    val actionId = message.arg1
                    val eventId = message.arg2
                    val result = eventParam.second
                    cbInt.onInviteGroupResult(crisisCtxId, actionId, eventId, result)
                }
                // Same Pair as ACTION_RESP, but arg2 holds the response code and the ActionResult
                // is passed as the respJson argument.
                SecurityPlanEvent.HTTP_CALL_RESP.ordinal -> {
                    @Suppress("UNCHECKED_CAST")
                    val eventParam = message.obj as Pair<Long, ActionResult>
                    val crisisCtxId = eventParam.first
                    val actionId = message.arg1
                    val respCode = message.arg2
                    val respJson = eventParam.second
                    cbInt.onHttpCallResult(crisisCtxId, actionId, respCode, respJson)
                }
                // FOLLOW_UP_REPORT_CHANGED and SDS_CHANGED carry only a Long in obj; arg1 and arg2
                // are unused.
                SecurityPlanEvent.FOLLOW_UP_REPORT_CHANGED.ordinal -> {
                    cbInt.onCrisisNewFollowUpReportVersion(message.obj as Long)
                }
                SecurityPlanEvent.SDS_CHANGED.ordinal -> {
                    cbInt.onCrisisSdsChanged(message.obj as Long)
                }
                // obj holds a Long, and arg1 is forwarded as the listener's second argument.
                SecurityPlanEvent.DOWNLOADING.ordinal -> {
                    cbInt.onCrisisDownloading(message.obj as Long, message.arg1)
                }
                // Carries no payload; current data is available from getCrisisList.
                SecurityPlanEvent.LIST_CHANGED.ordinal -> {
                    cbInt.onCrisisListChanged()
                }
                else -> VeldaLiaLog.e("handleMessage - The event type is unknown (value : " + message.what + " )")
            }
        }
    }

    fun inviteGroup(crisisId: Long, itemId: Int, groupId: Int,
                    inviteRole: Int, message: String): Boolean
    {
        return CrisisManager.get().inviteGroup(crisisId, itemId, groupId,
            inviteRole, message)
    }

    fun inviteGuests(crisisId: Long, itemId: Int, params: ActionInviteGuestsParams) : Boolean
    {
        return CrisisManager.get().inviteGuests(crisisId, itemId, params)
    }

    /**
     * Delegates to isAnyCrisisOngoing, so it is true when the manager reports any ongoing crisis,
     * not a particular one.
     */
    fun isCrisisOngoing() : Boolean
    {
        return CrisisManager.get().isAnyCrisisOngoing()
    }

    /**
     * @param listener Listener receiving the crisis events
     */
    fun mapCallbackInterface(listener: ICrisisListener)
    {
        mCbkInterface = listener
    }

    fun recreateCrisisMap()
    {
        CrisisManager.get().recreateCrisisMap()
    }

    override fun registerHandler()
    {
        CrisisManager.get().registerHandler(this)
    }

    /**
     * Returns the manager's Int result unchanged, unlike the Boolean results of most senders here.
     */
    fun sendCrisisActionRequest(crisisCtxId: Long, itemId: Int, requestedState: ActionStatus, comment: String): Int
    {
        return CrisisManager.get().sendCrisisAction(crisisCtxId, itemId, requestedState, comment)
    }

    fun sendEmail(crisisId: Long, itemId: Int, params: ActionSendEmailParams) : Boolean
    {
        return CrisisManager.get().sendEmail(crisisId, itemId, params)
    }

    fun sendHttpCall(crisisId: Long, itemId: Int, parameters: String) : Boolean
    {
        return CrisisManager.get().sendHttpCall(crisisId, itemId, parameters)
    }

    fun sendMedia(sds: SDS, mediaFileInfo: MediaFileUploadInfo)
    {
        CrisisManager.get().sendMedia(sds, mediaFileInfo)
    }

    /**
     * Overloads Handler.sendMessage by parameter type. A call with an SDS goes to the manager,
     * while a call with a Message queues an event.
     */
    fun sendMessage(sds: SDS): Boolean
    {
        return CrisisManager.get().sendMessage(sds)
    }

    fun sendSelectionFromAction(crisisId: Long, itemId: Int, answerList: ArrayList<Byte>) : Boolean
    {
        return CrisisManager.get().sendSelectionFromAction(crisisId, itemId, answerList)
    }

    fun sendSms(crisisId: Long, itemId: Int, params: ActionSendSmsParams) : Boolean
    {
        return CrisisManager.get().sendSms(crisisId, itemId, params)
    }

    fun sendTextInputAction(crisisId: Long, itemId: Int, text: String) : Boolean
    {
        return CrisisManager.get().sendTextInputAction(crisisId, itemId, text)
    }

    /**
     * Returns the manager's Single as is; the caller subscribes to it and handles its errors.
     */
    fun startCrisis(crisisRuleId: Int, crisisType: Byte, followUpFields: List<FollowUpField>)
        : Single<MsgCrisisStartResp>
    {
        return CrisisManager.get().startCrisis(crisisRuleId, crisisType, followUpFields)
    }

    fun startCrisisFromAction(crisisRuleId: Int, crisisType: Byte, actionCtxId: Long,
                              actionId: Long, targetGrpId: Int)
    {
        CrisisManager.get().startCrisisFromAction(crisisRuleId, crisisType, actionCtxId,
            actionId, targetGrpId)
    }

    fun startCrisisSurvey(crisisId: Long, actionId: Int): Boolean
    {
        return CrisisManager.get().startCrisisSurvey(crisisId, actionId)
    }

    fun stopCrisis(crisisCtxId: Long)
    {
        CrisisManager.get().stopCrisis(crisisCtxId)
    }

    fun stopCrisisSurvey(crisisCtxId: Long, nbMsgToDisplay: Long)
    {
        CrisisManager.get().stopCrisisSurvey(crisisCtxId, nbMsgToDisplay)
    }

    /**
     * Values 0 and 1. inviteGroup and getGuestsAlreadyInvited take the role as a plain Int, so
     * nothing here restricts it to these constants.
     */
    companion object {
        const val INVITE_ROLE_DESTINATION = 0
        const val INVITE_ROLE_SOURCE = 1
    }
}
