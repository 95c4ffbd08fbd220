package com.veldalia.localeventmgr

import android.location.Location
import android.os.Message
import com.veldalia.base.HandlerBase
import com.veldalia.gtwinterface.messages.event.MsgSDSResp
import com.veldalia.localeventmgr.events.Event
import com.veldalia.localeventmgr.events.Event.EventType
import com.veldalia.localeventmgr.events.Event.RelativeEventType
import com.veldalia.localeventmgr.events.SDS
import com.veldalia.mediamgr.MediaFileUploadInfo
import com.veldalia.utils.VeldaLiaLog

/**
 * Handler used to handle messages and send to an LocalEventListener implementation callbacks.
 */
class LocalEventHandler : HandlerBase() {
    /**
     * Single listener slot. While null, fireEvent posts nothing and handleMessage ignores what is
     * already queued.
     */
    private var mCbkInterface: ILocalEventListener? = null

    /**
     * Cancels the message having the id specified.
     *
     * @param msgId A unique id for identifying a message.
     */
    fun cancelMessage(msgId: Int) {
        // Like the other query and command methods here, this only forwards to the
        // LocalEventManager singleton; the handler keeps no data of its own.
        LocalEventManager.Companion.get().cancelMessage(msgId)
    }

    /**
     * Delete all events.
     */
    fun deleteAll() {
        LocalEventManager.Companion.get().deleteAll()
    }

    /**
     * Delete the events associated to the crisisId specified.
     *
     * @param crisisId The crisis context identifier.
     */
    fun deleteCrisisEvent(crisisId: Long) {
        LocalEventManager.Companion.get().deleteCrisisEvent(crisisId)
    }

    /**
     * Deletes the specified event.
     *
     * @param deleteAllAssociatedEvents true if we also want to delete all associated events.
     */
    fun deleteEvent(eventId: Long, eventType: Byte, deleteAllAssociatedEvents: Boolean) {
        LocalEventManager.Companion.get().deleteEvent(eventId, eventType, deleteAllAssociatedEvents)
    }

    /**
     * Delete the events associated to the alertId specified.
     *
     * @param alertId The SOS alert context identifier.
     */
    fun deleteSOSEvent(alertId: Long) {
        LocalEventManager.Companion.get().deleteSOSEvent(alertId)
    }

    /**
     * Deregister an handler. The callback interface will be set to null.
     */
    public override fun deregisterHandler() {
        // Cleared before unregistering, so messages already queued for this handler are dropped by
        // the null check in handleMessage.
        mCbkInterface = null
        LocalEventManager.Companion.get().unregisterHandler(this)
    }

    /**
     * Fire an event to the LocalEventListener, if one is mapped.
     *
     * @param eventEnum The type of the event (see LocalEvent).
     * @param obj       An object to pass to the handler
     * @param arg1      An integer to pass to the handler
     * @param arg2      An integer to pass to the handler
     */
    public override fun fireEvent(eventEnum: Int, obj: Any?, arg1: Int, arg2: Int) {
        // Events fired before mapCallbackInterface, or after deregisterHandler, are discarded, not
        // buffered for later delivery.
        if (mCbkInterface != null) {
            // eventEnum becomes Message.what and must be a LocalEvent ordinal, since handleMessage
            // matches on ordinals.
            val msg = obtainMessage(eventEnum, arg1, arg2, obj)
            // Delivery is asynchronous: the callback runs when handleMessage later takes this
            // message off the queue, not inside fireEvent.
            sendMessage(msg)
        }
    }

    /**
     * Retrieve all the action events of the specified SOS Alert.
     *
     * @param alertId The ID of the SOS Alert to fetch the action from.
     * @return A list of an object inheriting Event (Channel, Crisis, SOS)
     */
    fun getAlertActionEvents(alertId: Long): List<Event> {
        return LocalEventManager.Companion.get().getAlertActionEvents(alertId)
    }

    /**
     * Retrieve all the action events of the specified Crisis.
     *
     * @param crisisId The ID of the Crisis to fetch the action from.
     * @return A list of an object inheriting Event (Channel, Crisis, SOS)
     */
    fun getCrisisActionEvents(crisisId: Long): List<Event> {
        return LocalEventManager.Companion.get().getCrisisActionEvents(crisisId)
    }

    /**
     * Return all guest actions received during a crisis.
     *
     * @param crisisId the crisis id for which we want the guest actions.
     * @return a list of guest actions
     */
    fun getCrisisGuestsInvitedEvents(crisisId: Long): List<Event> {
        return LocalEventManager.Companion.get().getCrisisGuestsInvitedEvents(crisisId)
    }

    /**
     * Get a survey of a crisis.
     *
     * @param crisisId The id of the crisis from which we want to retrieve the results of a survey.
     * @param surveyId The id of the survey event.
     * @return Survey of the crisis.
     */
    fun getCrisisSurvey(crisisId: Long, surveyId: Long): Survey? {
        return LocalEventManager.Companion.get().getCrisisSurvey(crisisId, surveyId)
    }

    /**
     * Get the surveys of a specified crisis.
     *
     * @param crisisId The id of the crisis from which we want to retrieve the surveys.
     * @return List of Survey objects
     */
    fun getCrisisSurveyList(crisisId: Long): List<Survey> {
        return LocalEventManager.Companion.get().getCrisisSurveyList(crisisId)
    }

    /**
     * Get the messages of an SOS alert.
     *
     * @param alertId The SOS alert id for which we want the SDS.
     * @return List of SDS objects.
     */
    fun getCurrentAlertMessages(alertId: Long): List<SDS> {
        return LocalEventManager.Companion.get().getSdsFromSosAlertId(alertId)
    }

    /**
     * Get the messages of a crisis.
     *
     * @param mCtxId The id of the crisis for which we want the history.
     * @return List of SDS objects.
     */
    fun getCurrentCrisisMessages(mCtxId: Long): List<SDS> {
        return LocalEventManager.Companion.get().getSdsFromCrisisId(mCtxId)
    }

    /**
     * Get an Event Object corresponding to the evtId.
     *
     * @param evtId ID of the Event to retrieve.
     * @return an inherited Event.
     */
    fun getEvent(evtId: Long): Event? {
        return LocalEventManager.Companion.get().getEvent(evtId)
    }

    /**
     * Get all the events of a specified type.
     *
     * @param eventType Type of the event.
     * @return A list of inherited Events.
     */
    fun getEvents(eventType: EventType): List<Event> {
        return LocalEventManager.Companion.get().getEvents(eventType)
    }

    /**
     * Get all the events of a specified type.
     *
     * @param eventType         Type of the event.
     * @param relativeEventType The relative type of the event.
     * @return A list of inherited Events.
     */
    fun getEvents(eventType: EventType, relativeEventType: RelativeEventType): List<Event> {
        return LocalEventManager.Companion.get().getEvents(eventType, relativeEventType)
    }

    /**
     * Gets all the events of a specified type.
     *
     * @param eventType          Type of the event.
     * @param relativeEventType  The relative type of the event.
     * @param relativeEvtId      The relative event id.
     * @return A list of inherited Events.
     */
    fun getEvents(eventType: EventType?, relativeEventType: RelativeEventType, relativeEvtId: Long): List<Event> {
        return LocalEventManager.Companion.get().getEvents(eventType, relativeEventType, relativeEvtId)
    }

    /**
     * Get the number of unread SDS associated to a crisis.
     *
     * @param crisisId The id of the crisis for which we want the number of new unread messages.
     * @return Number of unread message associated to a crisis.
     */
    fun getNumberOfUnreadCrisisMessages(crisisId: Long): Int {
        return LocalEventManager.Companion.get().getNumberOfUnreadCrisisMessages(crisisId)
    }

    /**
     * Get SDS Object corresponding to the evtId.
     *
     * @param sdsId ID of the Event to retrieve the sds from.
     * @return the SDS.
     */
    fun getSDS(sdsId: Long): SDS? {
        return LocalEventManager.Companion.get().getSds(sdsId)
    }

    /**
     * Get SDS Objects corresponding to the channelRuleId
     *
     * @param channelRuleId ID of the channelRule to retrieve the sds from.
     * @return a list of SDS.
     */
    fun getSdsFromChannelRuleId(channelRuleId: Int): List<SDS> {
        return LocalEventManager.Companion.get().getSdsFromChannelRuleId(channelRuleId)
    }

    /**
     * Return all guest actions received during sos alert.
     *
     * @param alertId the alert id for which we want the guest actions.
     * @return a list of guest actions
     */
    fun getSosGuestsInvitedEvents(alertId: Long): List<Event> {
        return LocalEventManager.Companion.get().getAlertGuestsInvitedEvents(alertId)
    }

    /**
     * Handle the message received. This implementation is basically just a forwarder for each event.
     */
    public override fun handleMessage(message: Message) {
        // The base handling runs for every message, even when no listener is mapped.
        super.handleMessage(message)
        // Checked again because the listener may have been cleared between posting and handling.
        if (mCbkInterface != null) {
            val mEvtType = message.what
            if (mEvtType == LocalEvent.EVENT_RECEIVED.ordinal) {
                // obj is cast without a check; a payload of the wrong type throws
                // ClassCastException here.
                mCbkInterface!!.onEventNotification(message.obj as Event)
            } else if (mEvtType == LocalEvent.FOLLOWUP.ordinal) {
                mCbkInterface!!.onEventFollowup(message.obj as Event)
            } else if (mEvtType == LocalEvent.MSG_SDS_RESP.ordinal) {
                mCbkInterface!!.onMsgSDSResp(message.obj as MsgSDSResp)
            } else if (mEvtType == LocalEvent.SDS_RECEIVED.ordinal) {
                mCbkInterface!!.onSDSNotification(message.obj as SDS)
            } else if (mEvtType == LocalEvent.SURVEY_ANSWERS_RECEIVED.ordinal) {
                // The payload must be a boxed Long event id.
                mCbkInterface!!.onNewSurveyAnswersReceived(message.obj as Long)
            } else if (mEvtType == LocalEvent.LIST_DELETED.ordinal) {
                // Unchecked generic cast: only the List type is verified, so a wrong element type
                // fails later, when the listener reads an item.
                mCbkInterface!!.onEventListDeleted(message.obj as List<Long>)
            } else if (mEvtType == LocalEvent.SDS_STATUS_CHANGED.ordinal) {
                mCbkInterface!!.onSDSStatusChanged(message.obj as SDS)
            } else if (mEvtType == LocalEvent.CLEARED.ordinal) {
                // CLEARED carries no payload; obj is not read.
                mCbkInterface!!.onEventListDeleted()
            } else {
                // Unknown values are logged and dropped rather than thrown.
                VeldaLiaLog.e("handleMessage - The event type is unknown (value : " + message.what + " )")
            }
        }
    }

    /**
     * Associate a callback interface to the handler.
     */
    fun mapCallbackInterface(cbkInt: ILocalEventListener) {
        // Replaces any listener mapped before; registerHandler does not set one, so this must also
        // be called for events to arrive.
        mCbkInterface = cbkInt
    }

    /**
     * Marks the actions given by an id or a relative id as read.
     */
    fun markActionsAsSeen(relativeEventType: RelativeEventType, relativeId: Long) {
        LocalEventManager.Companion.get().markActionsAsSeen(relativeEventType, relativeId)
    }

    /**
     * Marks the given event id as read.
     *
     * @param eventId The identification number of the event we want to mark as read.
     */
    fun markEventAsRead(eventId: Long) {
        LocalEventManager.Companion.get().markEventAsRead(eventId)
    }

    /**
     * Mark all the messages as read for a given channel rule id.
     *
     * @param channelRuleId The channel rule id linked to the events
     */
    fun markMessagesAsReadFromChannelRule(channelRuleId: Int) {
        LocalEventManager.Companion.get().markChannelMessagesRead(channelRuleId)
    }

    /**
     * Mark all the messages as read for a given crisis context id.
     *
     * @param crisisId The crisis context id linked to the events
     */
    fun markMessagesAsReadFromCrisisCtxId(crisisId: Long) {
        LocalEventManager.Companion.get().markCrisisMessagesRead(crisisId)
    }

    /**
     * Register the handler to the local event manager.
     */
    public override fun registerHandler() {
        // Registration alone delivers nothing until a listener is mapped through
        // mapCallbackInterface.
        LocalEventManager.Companion.get().registerHandler(this)
    }

    /**
     * Send an SOS alert message.
     *
     * @param sds SDS for the alert
     */
    fun sendAlertMessage(sds: SDS) {
        // Same path as sendAlertMessageWithAnswers; whether answers are sent depends only on the
        // SDS content.
        sendAlertMessageWithAnswers(sds)
    }

    /**
     * Send an SOS alert message.
     *
     * @param sds SDS for the alert containing the answered questions
     */
    fun sendAlertMessageWithAnswers(sds: SDS) {
        LocalEventManager.Companion.get().sendAlertMessage(sds)
    }

    /**
     * Send a survey answer.
     *
     * @param surveyId     The Identification number given when the survey is received for reference
     * @param actionCodeId The type of the actionCode for the answer.
     * @param location     the location of the answer.
     * @param answer       Answer string as defined in the survey.
     */
    fun sendAnswerToSurvey(surveyId: Long, actionCodeId: Byte, location: Location?, answer: String?) {
        LocalEventManager.Companion.get().sendAnswerToSurvey(surveyId, actionCodeId, location, answer)
    }

    /**
     * Send a channel message.
     *
     * @param sds SDS to be send to the associated channel
     * @param mediaFileId the mediaFileId that is linked to the message
     * @return true if it was possible to send the event, false otherwise
     */
    fun sendChannelMessage(sds: SDS, mediaFileId: Long?): Boolean {
        return LocalEventManager.Companion.get().sendChannelMessage(sds, mediaFileId)
    }

    /**
     * Send a broadcast message to all the actors of a running crisis.
     *
     * @param content      The content of the message
     * @param localId      The local id of the message sent
     * @param crisisCtxId  The id associated with the context
     * @return true if it was possible to send the event, false otherwise
     */
    fun sendCrisisBroadcastMessage(content: String, localId: Int, crisisCtxId: Long): Boolean {
        // Unlike the SDS overload below, this form takes raw content and a local id, plus a fixed
        // final argument.
        return LocalEventManager.Companion.get().sendCrisisMessage(content, localId, crisisCtxId, 2)
    }

    /**
     * Send a normal message to the guest of the crisis. The message is not a broadcast one.
     *
     * @param sds SDS to be sent to the associated crisis
     * @param mediaFileUploadInfo the linked file if to media
     * @return true if it was possible to send the event, false otherwise
     */
    fun sendCrisisMessage(sds: SDS, mediaFileUploadInfo: MediaFileUploadInfo?): Boolean {
        return LocalEventManager.Companion.get().sendCrisisMessage(sds, mediaFileUploadInfo)
    }

    /**
     * Start a survey to a running crisis.
     *
     * @param crisisId The context id linked to the crisis.
     * @param actionId The type of the actionCode associated to the survey
     * @param duration Maximum duration of the survey
     * @param question Definition of the survey
     * @return The result of the survey start request.
     */
    fun startCrisisSurvey(crisisId: Long, actionId: Int, duration: Int, question: String?): Int {
        return LocalEventManager.Companion.get().startCrisisSurvey(crisisId, actionId, duration, question)
    }

    /**
     * Stop receiving answers from the given surveyId.
     *
     * @param surveyId The Identification number given when the survey is received for reference
     */
    fun stopSurvey(surveyId: Long) {
        LocalEventManager.Companion.get().stopSurvey(surveyId)
    }

    /**
     * Update an event according to the new context id.
     *
     * @param newCtxId The new context id.
     * @param oldCtxId The old one.
     */
    fun updateEvent(newCtxId: Long, oldCtxId: Long, eventId: Int) {
        LocalEventManager.Companion.get().updateEvent(newCtxId, oldCtxId, eventId)
    }

    /**
     * List of local events.
     */
    enum class LocalEvent {
        EVENT_RECEIVED,
        MSG_SDS_RESP,
        SDS_RECEIVED,
        FOLLOWUP,
        SURVEY_ANSWERS_RECEIVED,
        LIST_DELETED,
        SDS_STATUS_CHANGED,
        CLEARED
    }
}
