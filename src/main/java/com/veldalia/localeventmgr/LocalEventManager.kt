/*
 * Keeps a local store of gateway events in step with the server, and turns incoming gateway
 * messages into database writes, in-memory survey updates and local notifications. Gateway traffic
 * enters through onGtwMessageReceived, which dispatches to private handlers. Both single
 * notifications and pages of the event list pass through insertEvent, which stores the event, acts
 * on its type and removes any events it lists as deleted. System state changes drive the download:
 * the last stored id is recorded first, then pages are requested from it, and once the system is
 * ready expired events are purged. Outgoing alert SDS wait in pendingMessages until a response, a
 * cancel or their own echoed event clears them.
 */
package com.veldalia.localeventmgr

import android.location.Location
import android.os.Looper
import com.veldalia.base.ManagerBase
import com.veldalia.database.VeldaLiaDatabase
import com.veldalia.database.VeldaLiaDatabaseInterface
import com.veldalia.gtwinterface.GatewayClientHandler
import com.veldalia.gtwinterface.GatewayClientManager
import com.veldalia.gtwinterface.GatewayClientMessage
import com.veldalia.gtwinterface.IGatewayClientListener
import com.veldalia.gtwinterface.Id
import com.veldalia.gtwinterface.attrs.AttrAnswer
import com.veldalia.gtwinterface.attrs.AttrEventV2
import com.veldalia.gtwinterface.attrs.AttrLocation
import com.veldalia.gtwinterface.attrs.AttrSDSReplyTo
import com.veldalia.gtwinterface.attrs.AttrString
import com.veldalia.gtwinterface.attrs.AttrWString
import com.veldalia.gtwinterface.messages.event.MsgEventListConf
import com.veldalia.gtwinterface.messages.event.MsgEventListReq2
import com.veldalia.gtwinterface.messages.event.MsgEventListResp2
import com.veldalia.gtwinterface.messages.event.MsgEventNotifConf2
import com.veldalia.gtwinterface.messages.event.MsgEventNotifInd2
import com.veldalia.gtwinterface.messages.event.MsgEventReadAckReq
import com.veldalia.gtwinterface.messages.event.MsgEventRemoveReq
import com.veldalia.gtwinterface.messages.event.MsgEventRemoveResp
import com.veldalia.gtwinterface.messages.event.MsgSDSReq
import com.veldalia.gtwinterface.messages.event.MsgSDSResp
import com.veldalia.gtwinterface.messages.survey.MsgSurveyAnswerConf
import com.veldalia.gtwinterface.messages.survey.MsgSurveyAnswerInd
import com.veldalia.gtwinterface.messages.survey.MsgSurveyAnswerReq
import com.veldalia.gtwinterface.messages.survey.MsgSurveyMissingAnswerReq
import com.veldalia.gtwinterface.messages.survey.MsgSurveyMissingAnswerResp
import com.veldalia.gtwinterface.messages.survey.MsgSurveyReportInd
import com.veldalia.gtwinterface.messages.survey.MsgSurveyStartReq
import com.veldalia.gtwinterface.messages.survey.MsgSurveyStopReq
import com.veldalia.localdbmgr.LocalDBHandler
import com.veldalia.localeventmgr.events.Event
import com.veldalia.localeventmgr.events.SDS
import com.veldalia.mediamgr.MediaFileUploadInfo
import com.veldalia.mediamgr.MediaHandler
import com.veldalia.settings.VeldaLiaSettingsProxy
import com.veldalia.state.state.SystemState
import com.veldalia.state.statemgr.IStatusListener
import com.veldalia.state.statemgr.SystemStateHandler
import com.veldalia.utils.VeldaLiaLog
import java.util.Calendar
import java.util.Date

/**
 * Singleton that receives gateway messages as an IGatewayClientListener and system state changes
 * as an IStatusListener, and reports outcomes to listeners through notify with
 * LocalEventHandler.LocalEvent values.
 */
open class LocalEventManager : ManagerBase(), IGatewayClientListener, IStatusListener {

    companion object {

        /**
         * Assigned only by instantiate, and assigned before init runs, because init reads it back
         * to register the gateway callback.
         */
        @Volatile
        private var mInstance: LocalEventManager? = null

        /**
         * Creates the instance on first use, so the first call must come from a thread with a
         * Looper, or the handlers are never set.
         */
        @JvmStatic
        @Synchronized
        fun get(): LocalEventManager {
            if (mInstance == null) {
                instantiate()
            }
            return mInstance!!
        }

        /**
         * Local id counters for survey start and answer requests; both are pre-incremented, so the
         * first id sent is 1.
         */
        private var mSurveyStartLocalId = 0
        private var mSurveyAnswerLocalId = 0
        /**
         * Survey objects built from stored and incoming survey events. Entries are looked up by
         * eventId, which is matched against a message's surveyCtxId or an event's survey id.
         */
        private val mSurveyList = ArrayList<Survey>()

        @JvmStatic
        val isInstantiated: Boolean
            get() = mInstance != null

        /**
         * The instance is assigned before init is called, so the cast of mInstance inside init
         * succeeds.
         */
        @JvmStatic
        fun instantiate() {
            if (mInstance == null) {
                mInstance = LocalEventManager()
                mInstance?.init()
            }
        }

        /**
         * Maps the exchange id of a remove request to the event ids that are deleted locally only
         * after the server confirms. deleteEvent adds entries when waitDeleteConfirmation is true,
         * and onMsgEventRemoveResp consumes them.
         */
        private val mWaitForEventServerDeletionList = HashMap<Int, MutableList<Long>>()
    }

    // Database
    private val mDbAdapter: VeldaLiaDatabaseInterface = VeldaLiaDatabase.getInstance()
    /**
     * Captured when the state becomes DownloadingSecurityRules and used as the first id to request
     * in DownloadingEvents, so the two states must come in that order.
     */
    private var mLastEventIdBeforeDownloadingEvents: Long = 0

    /**
     * Alert SDS sent from here and not yet settled, matched by eventLocalId. Entries are removed
     * by an error response, a cancel or the echoed own event.
     */
    private val pendingMessages = ArrayList<SDS>()

    /**
     * Read from the database on every access, and used to schedule the next purge once the system
     * is Ready.
     */
    val nextNoMoreValidEventsDateTime: Long
        get() = mDbAdapter.getNextExpiredEventDateTime()

    // Handlers
    private lateinit var mGtwHandler: GatewayClientHandler
    /**
     * These handlers are assigned only when the constructing thread has a Looper; any later access
     * throws if they were not set.
     */
    private lateinit var mLocalDBHandler: LocalDBHandler
    private lateinit var mSystemStateHandler: SystemStateHandler
    private lateinit var mMediaHandler: MediaHandler

    /**
     * Every handler is bound to the constructing thread's looper.
     */
    init {
        Looper.myLooper()?.let { looper ->
            mGtwHandler = GatewayClientHandler(looper)
            mLocalDBHandler = LocalDBHandler(looper)
            mSystemStateHandler = SystemStateHandler(looper)
            mMediaHandler = MediaHandler(looper)
        }
    }

    /**
     * Tells the gateway that an event was read. The local read time is set separately by each
     * caller.
     */
    private fun acknowledgeEventRead(eventId: Long) {
        VeldaLiaLog.d("acknowledgeEventRead : Notify the server that event $eventId was read")
        val msg = MsgEventReadAckReq()
        msg.eventId(eventId)
        msg.eventReadAckType(MsgEventReadAckReq.EVENT_READACK_READ)
        mGtwHandler.sendMessage(msg)
    }

    /**
     * Returns true if at least one database delete succeeded, so callers send LIST_DELETED only
     * when something was removed. Media files are deleted first because deleteMediaFromEvent finds
     * them by reading the stored event.
     */
    private fun deleteEvent(eventIdList: List<Long>): Boolean {
        var ret = false
        for (id in eventIdList) {
            deleteMediaFromEvent(id)
            if (mDbAdapter.deleteEvent(id)) {
                ret = true
            }
        }
        return ret
    }

    /**
     * Does nothing when the event is not in the database; otherwise deletes each attached media
     * file by event id and media id.
     */
    private fun deleteMediaFromEvent(eventId: Long) {
        val event = getEvent(eventId)
        event?.let {
            for (media in it.mediaList) {
                mMediaHandler.deleteMediaFile(eventId, mediaId = media.id)
            }
        }
    }

    /**
     * Registers for the event and survey gateway services, subscribes to system state changes and
     * then opens the database. It always returns true.
     */
    @Synchronized
    private fun init(): Boolean {
        VeldaLiaLog.i("init ...")

        // mInstance is already this object here, because instantiate assigns it before calling
        // init.
        mGtwHandler.mapCallbackInterface(mInstance as IGatewayClientListener)
        mGtwHandler.registerMsgService(Id.Service.SVC_EVENT_MNGT)
        mGtwHandler.registerMsgService(Id.Service.SVC_SURVEY_MNGT)
        mGtwHandler.registerHandler()

        mSystemStateHandler.mapCallbackInterface(this)
        mSystemStateHandler.registerHandler()

        mDbAdapter.open()

        VeldaLiaLog.i("init done")

        return true
    }

    /**
     * Shared storage path for notified events and for each event in a list page. It stores the
     * generic Event, then a type-specific record or survey update, then processes any deletions
     * the event carries and schedules a purge for its validity time.
     */
    private fun insertEvent(event: AttrEventV2) {
        VeldaLiaLog.d("insertEvent() | inserting event ${event.eventId()} into db with ")
        // The receive time is stamped on the attribute before Event and SDS are built from it, so
        // both stored copies carry it.
        event.receiveDateTime(System.currentTimeMillis())
        val e = Event(event)

        mDbAdapter.insert(e)

        when (e.type) {
            Event.EventType.SDS -> {
                val sds = SDS(event)
                val localEvent: LocalEventHandler.LocalEvent
                // An SDS whose originator is the current user is this device's own message echoed
                // back. It is marked SUCCESS and dropped from pendingMessages by local id, and it
                // is acknowledged as read if it has no read time yet.
                if (sds.originatorId == VeldaLiaSettingsProxy.userId()) {
                    sds.status = SendingStatus.SUCCESS
                    pendingMessages.removeAll { it.eventLocalId == sds.eventLocalId }
                    if (sds.readDateTime == 0L) {
                        sds.readDateTime = System.currentTimeMillis()
                        acknowledgeEventRead(sds.eventId)
                    }
                    mDbAdapter.insert(sds)
                    localEvent = LocalEventHandler.LocalEvent.SDS_STATUS_CHANGED
                } else {
                    // Messages from others are stored with status NONE and reported as
                    // SDS_RECEIVED.
                    sds.status = SendingStatus.NONE
                    mDbAdapter.insert(sds)
                    localEvent = LocalEventHandler.LocalEvent.SDS_RECEIVED
                }
                notify(localEvent, sds)
            }

            Event.EventType.SURVEY_ONGOING -> {
                // Adds a new entry without checking for an existing survey with the same id.
                val survey = Survey(e)
                mSurveyList.add(survey)
            }

            Event.EventType.SURVEY_TERMINATED -> {
                // A terminated survey updates the matching ongoing one if there is one. Otherwise
                // it is added as a new entry, and its answers may be restored from a media file.
                val survey = updateSurvey(e) ?: Survey(e).also { mSurveyList.add(it) }
                survey.restoreAnswersFromMediaFileIfNeeded()
            }

            Event.EventType.SURVEY_ANSWER -> updateSurveyAnswer(e)
            Event.EventType.FOLLOW_UP     -> updateEventFollowup(e)
            // An SOS_REQUESTED event is removed right after being stored: a remove request with
            // level 0 is sent, the event is deleted locally without waiting for confirmation, and
            // LIST_DELETED is sent.
            Event.EventType.SOS_REQUESTED -> deleteEvent(e.eventId, 0, false)
            else                          -> {}
        }

        // Asks the local DB handler for the event's user and community together with their change
        // counters.
        mLocalDBHandler.getUser(e.userId, e.userChangeInc)
        mLocalDBHandler.getCommunity(e.communityId, e.communityChangeInc)

        // An event can carry ids of other events to delete. LIST_DELETED is sent only if at least
        // one of them was actually removed.
        val deletedEvents = event.deletedEvents()
        if (deletedEvents.isNotEmpty()) {
            if (deleteEvent(deletedEvents)) {
                notify(LocalEventHandler.LocalEvent.LIST_DELETED, deletedEvents)
            }
        }

        // Schedule the next purge if needed
        PurgeInvalidEventsWorker.scheduleNextPurgeIfNeeded(event.validityDateTime())
    }

    /**
     * Rebuilds mSurveyList from stored events; userId appears only in the log. Order matters:
     * ongoing surveys go in first, terminated ones then update or add entries, and answers last,
     * so each answer can find its survey. An answer whose survey is missing is dropped.
     */
    private fun loadSurveyData(userId: Int) {
        VeldaLiaLog.i("loadSurveyData() | Initializing survey list. Retrieve surveys events with owner $userId")

        getEvents(Event.EventType.SURVEY_ONGOING).forEach { e ->
            val survey = Survey(e)
            VeldaLiaLog.i("loadSurveyData() | Add ongoing survey ${survey.eventId()}")
            mSurveyList.add(survey)
        }

        getEvents(Event.EventType.SURVEY_TERMINATED).forEach { e ->
            val survey = updateSurvey(e)
            if (survey != null) {
                VeldaLiaLog.i("loadSurveyData() | Update terminated survey ${survey.eventId()}")
            } else {
                val terminatedSurvey = Survey(e)
                VeldaLiaLog.i("loadSurveyData() | Add terminated survey ${terminatedSurvey.eventId()}")
                mSurveyList.add(terminatedSurvey)
            }
        }

        getEvents(Event.EventType.SURVEY_ANSWER).forEach { e ->
            updateSurveyAnswer(e)
        }
    }

    /**
     * Stores, acknowledges and announces each event in one page, then either requests the next
     * page or reports readiness.
     */
    private fun onMsgEventListResp(msg: MsgEventListResp2) {
        // One confirmation lists every event id in the page. It is sent only when the page had
        // events.
        val rsp = MsgEventListConf(msg.exchangeId)
        rsp.exchangeId = msg.exchangeId

        // Ends up holding the id of the page's last event, which becomes the next request's start.
        // With pages 10, 11, 12 and endReached false it is 12. With an empty page it stays 0.
        var lastUnackEventId: Long = 0
        msg.eventList().forEach { event ->
            lastUnackEventId = event.eventId() // Store the event id
            insertEvent(event)
            rsp.addAckEvent(event.eventId())
            // insertEvent has already stamped the receive time on the attribute, so this Event
            // carries it.
            notify(LocalEventHandler.LocalEvent.EVENT_RECEIVED, Event(event))
        }

        if (rsp.ackEventList().isNotEmpty()) {
            mGtwHandler.sendMessage(rsp) // ACK events
        }

        // When more remains, the next request runs from the last id in this page up to the state
        // handler's last event to download. requestEventList itself reports readiness if that
        // range is empty.
        if (!msg.endReached()) {
            val lastEventToDownload = mSystemStateHandler.getLastEventToDownload()
            requestEventList(lastUnackEventId, lastEventToDownload)
        } else {
            mSystemStateHandler.localEventManagerIsReady()
        }
    }

    /**
     * Stores the event before acknowledging it, then notifies listeners with a fresh Event built
     * from the same attribute.
     */
    private fun onMsgEventNotifInd(msg: MsgEventNotifInd2) {
        VeldaLiaLog.v("onMsgEventNotifInd ${Event.EventType.from(msg.event().type())}")
        val event = msg.event()
        insertEvent(event) // Store the event

        val rsp = MsgEventNotifConf2(msg.exchangeId)
        rsp.exchangeId = msg.exchangeId
        rsp.eventId(msg.event().eventId())
        mGtwHandler.sendMessage(rsp) // ACK the event

        notify(LocalEventHandler.LocalEvent.EVENT_RECEIVED, Event(msg.event()))
    }

    /**
     * Only results 1 and 5 lead to local deletion of the waiting ids. Any other result, or an
     * unknown exchange id, changes nothing.
     */
    private fun onMsgEventRemoveResp(msg: MsgEventRemoveResp) {
        if (msg.result() == 1L || msg.result() == 5L) {
            val eventIdsToDelete = mWaitForEventServerDeletionList[msg.exchangeId]
            if (eventIdsToDelete != null) {
                mWaitForEventServerDeletionList.remove(msg.exchangeId)
                if (deleteEvent(eventIdsToDelete)) {
                    notify(LocalEventHandler.LocalEvent.LIST_DELETED, eventIdsToDelete)
                }
            }
        }
    }

    // Call when GTW transmit MSG_SDS_RESP
    private fun onMsgEventSDSResp(msg: MsgSDSResp) {
        VeldaLiaLog.d("onMsgEventSDSResp result : ${msg.result()}")
        // The pending SDS is found by local id. On a failure result it is marked ERROR and
        // listeners are told. On success it is just dropped, because SUCCESS is set in insertEvent
        // when the message is echoed back. MSG_SDS_RESP is always forwarded.
        val sds = pendingMessages.firstOrNull { it.eventLocalId == msg.sdsLocalId() }
        if (sds != null) {
            if (msg.result() != MsgSDSResp.SdsResult.SDS_RESULT_SUCCESS) {
                sds.status = SendingStatus.ERROR
                notify(LocalEventHandler.LocalEvent.SDS_STATUS_CHANGED, sds)
            }
            pendingMessages.remove(sds)
        }

        notify(LocalEventHandler.LocalEvent.MSG_SDS_RESP, msg)
    }

    private fun onMsgSurveyAnswerInd(msg: MsgSurveyAnswerInd) {
        VeldaLiaLog.d("onMsgSurveyAnswerInd()")
        // The answers go to the survey whose event id equals the message's survey context id.
        // Listeners are notified even when no survey matches.
        mSurveyList.firstOrNull { it.eventId() == msg.surveyCtxId() }?.onMsgSurveyAnswerIndReceived(msg)
        notify(LocalEventHandler.LocalEvent.SURVEY_ANSWERS_RECEIVED, msg.surveyCtxId())
    }

    private fun onMsgSurveyMissingAnswerResp(msg: MsgSurveyMissingAnswerResp) {
        VeldaLiaLog.d("onMsgSurveyMissingAnswerResp()")
        // Same matching as for answer indications; listeners are notified whether or not a survey
        // was found.
        mSurveyList.firstOrNull { it.eventId() == msg.surveyCtxId() }?.onMsgSurveyMissingAnswerResp(msg)
        notify(LocalEventHandler.LocalEvent.SURVEY_ANSWERS_RECEIVED, msg.surveyCtxId())
    }

    private fun onMsgSurveyReportInd(msg: MsgSurveyReportInd) {
        VeldaLiaLog.d("onMsgSurveyReportInd()")
        // Only forwards the report to the matching survey; no local notification is sent.
        mSurveyList.firstOrNull { it.eventId() == msg.surveyCtxId() }?.onMsgSurveyReportInd(msg)
    }

    // Ask GTW the event list of unack event
    private fun requestEventList(nextUnAckEvent: Long, lastEventToDownload: Long) {
        // Requests only a non-empty range. With nextUnAckEvent 40 and lastEventToDownload 40
        // nothing is sent, and the state handler is told the manager is ready.
        if (nextUnAckEvent < lastEventToDownload) {
            VeldaLiaLog.d("LocalEventManager.requestEventList : Request the list of pending events")
            val msg = MsgEventListReq2()
            msg.nextEventToBeAck(nextUnAckEvent)
            msg.lastEventId(lastEventToDownload)
            mGtwHandler.sendMessage(msg)
        } else {
            mSystemStateHandler.localEventManagerIsReady()
        }
    }

    /**
     * Each SDS is marked SENDING, turned into an MsgSDSReq tied to its SOS context, recorded in
     * pendingMessages and then sent.
     */
    private fun sendAlertMessage(sdsList: List<SDS>) {
        for (sds in sdsList) {
            sds.status = SendingStatus.SENDING

            val reply = MsgSDSReq()
            reply.sosCtxId(sds.relativeEventId)
            reply.sdsLocalId(sds.eventLocalId)
            reply.sdsContent(sds.message)
            reply.sdsType(sds.sdsType)
            reply.sdsDateTime(sds.eventDateTime)
            val answerList = ArrayList<AttrAnswer>()
            if (sds.answerList.isNotEmpty()) {
                for (answer in sds.answerList) {
                    // Each answer is destructured into index, wide text and text, and wrapped in
                    // the matching gateway attribute types.
                    val (index, wText, text) = answer
                    answerList.add(AttrAnswer(index, AttrWString(wText), AttrString(text)))
                }
            }
            reply.answers(answerList)
            // A reply-to attribute is added only when the referenced id is non-zero.
            if (sds.sdsReplyTo.id != 0L) {
                reply.sdsReplyTo(AttrSDSReplyTo(sds.sdsReplyTo.id, AttrWString(sds.sdsReplyTo.content)))
            }
            // Recording the SDS lets onMsgEventSDSResp, cancelMessage, insertEvent and
            // getSdsFromSosAlertId find it by local id.
            pendingMessages.add(sds)
            mGtwHandler.sendMessage(reply)
        }
    }

    // Remove an event in server database
    private fun sendRemoveEventListReq(eventListToDeleteFromServer: ArrayList<Long>, deleteLevel: Byte): Int {
        // Returns the request's exchange id, which deleteEvent uses as the key for awaiting the
        // matching MsgEventRemoveResp.
        val msg = MsgEventRemoveReq()
        msg.eventIdList = eventListToDeleteFromServer
        msg.deleteLevel = deleteLevel
        mGtwHandler.sendMessage(msg)
        return msg.exchangeId
    }

    /**
     * Only follow-ups of SDS events are handled. They update the original SDS's destination,
     * received and read counts, and FOLLOWUP is sent; other follow-ups are ignored.
     */
    private fun updateEventFollowup(event: Event) {
        if (event.getFollowUpEventType() == Event.EventType.SDS) {
            mDbAdapter.updateSDS(event.getFollowUpOfEventId(), event.getFollowUpEventDestinationNumber(), event.getFollowUpEventReceivedNumber(), event.getFollowUpEventReadNumber())
            notify(LocalEventHandler.LocalEvent.FOLLOWUP, event)
        }
    }

    private fun updateSurvey(event: Event): Survey? {
        // Returns null for other event types, or when no survey with the event's survey id exists.
        // The caller then decides whether to create one.
        if (event.type != Event.EventType.SURVEY_TERMINATED) return null
        val survey = mSurveyList.firstOrNull { it.eventId() == event.getSurveyId() }
        survey?.onSurveyTerminatedEventReceived(event)
        return survey
    }

    /**
     * Returns true only when the event is a survey answer and its survey is already in the list.
     */
    private fun updateSurveyAnswer(event: Event): Boolean {
        if (event.type == Event.EventType.SURVEY_ANSWER) {
            val survey = mSurveyList.firstOrNull { it.eventId() == event.getSurveyId() }
            return if (survey != null) {
                survey.addSurveyAnswer(event)
                true
            } else false
        } else return false
    }

    /**
     * Cancels only on this side: the SDS is marked CANCELLED, listeners are told and the entry is
     * dropped. No request is sent to the gateway here. Unknown local ids are ignored.
     */
    fun cancelMessage(localId: Int) {
        val sds = pendingMessages.firstOrNull { it.eventLocalId == localId }
        if (sds != null) {
            sds.status = SendingStatus.CANCELLED
            notify(LocalEventHandler.LocalEvent.SDS_STATUS_CHANGED, sds)
            pendingMessages.remove(sds)
        }
    }


    /**
     * Clears stored events, the media directory, download contexts and the in-memory surveys, then
     * sends CLEARED.
     */
    fun deleteAll() {
        mDbAdapter.deleteAll()
        mMediaHandler.deleteMediaDir()
        mMediaHandler.destroyAllDownloadContexts()
        mSurveyList.clear()
        notify(LocalEventHandler.LocalEvent.CLEARED)
    }

    /**
     * Delete all the events associated with a crisisId.
     */
    fun deleteCrisisEvent(crisisId: Long) {
        // Delete from local DB
        val eventList = mDbAdapter.getEventList(Event.RelativeEventType.CRISIS_RELATIVE_EVENT, crisisId, null)
        // Local rows are deleted first, then a level-0 remove request goes to the server without
        // waiting for confirmation. LIST_DELETED is sent even when the list is empty.
        val eventIdList = eventList.map { it.eventId }
        deleteEvent(eventIdList)
        // Delete from the server
        sendRemoveEventListReq(ArrayList(eventIdList), 0)
        // Notify listener
        notify(LocalEventHandler.LocalEvent.LIST_DELETED, eventIdList)
    }

    /**
     * Delete an event.
     *
     * @param eventId
     * @param deleteLevel level sent with the remove request
     * @param waitDeleteConfirmation if set to true local DB will be updated after event is deleted on GTW.
     */
    fun deleteEvent(eventId: Long, deleteLevel: Byte, waitDeleteConfirmation: Boolean) {
        // The same single-element list is sent to the server and, in the waiting branch, stored
        // under the returned exchange id.
        val eventIds = arrayListOf(eventId)
        // Remove the event
        val msgExchangeId = sendRemoveEventListReq(eventIds, deleteLevel)
        // Delete the event
        if (waitDeleteConfirmation) {
            // The ids are kept under the exchange id and deleted when MsgEventRemoveResp arrives.
            // In this branch LIST_DELETED is sent on confirmation, otherwise it is sent now.
            mWaitForEventServerDeletionList[msgExchangeId] = eventIds
        } else {
            // Uses the list overload, which also removes the event's media files.
            deleteEvent(listOf(eventId))
            notify(LocalEventHandler.LocalEvent.LIST_DELETED, eventIds)
        }
    }

    /**
     * Delete all the events associated with a SOS.
     *
     * @param alertId
     */
    fun deleteSOSEvent(alertId: Long) {
        // Delete from local DB
        val eventList = mDbAdapter.getEventList(Event.RelativeEventType.ALERT_RELATIVE_EVENT, alertId, null)
        val eventIdList = eventList.map { it.eventId }
        deleteEvent(eventIdList)
        // Besides deleting the events, every media download context is destroyed, not only those
        // of this alert.
        mMediaHandler.destroyAllDownloadContexts()
        // Delete from the server
        sendRemoveEventListReq(ArrayList(eventIdList), 0)
        // Notify listener
        notify(LocalEventHandler.LocalEvent.LIST_DELETED, eventIdList)
    }

    fun getAlertActionEvents(alertId: Long): List<Event> {
        return mDbAdapter.getEventList(Event.RelativeEventType.ALERT_RELATIVE_EVENT, alertId, Event.EventType.ACTION)
    }

    fun getAlertGuestsInvitedEvents(alertId: Long): List<Event> {
        return mDbAdapter.getEventList(Event.RelativeEventType.ALERT_RELATIVE_EVENT, alertId, Event.EventType.GUESTS_INVITED)
    }

    fun getCrisisActionEvents(crisisId: Long): List<Event> {
        return mDbAdapter.getEventList(Event.RelativeEventType.CRISIS_RELATIVE_EVENT, crisisId, Event.EventType.ACTION)
    }

    fun getCrisisGuestsInvitedEvents(crisisId: Long): List<Event> {
        return mDbAdapter.getEventList(Event.RelativeEventType.CRISIS_RELATIVE_EVENT, crisisId, Event.EventType.GUESTS_INVITED)
    }

    fun getCrisisSurvey(crisisId: Long, eventId: Long): Survey? {
        // Returns null when no survey matches both the crisis and the event id.
        return mSurveyList.firstOrNull { it.crisisCtxId() == crisisId && it.eventId() == eventId }
    }

    fun getCrisisSurveyList(crisisId: Long): List<Survey> {
        return mSurveyList.filter { it.crisisCtxId() == crisisId }
    }

    // *********************************************************************************************
    // Events
    // *********************************************************************************************
    fun getEvent(eventId: Long): Event? {
        return mDbAdapter.getEvent(eventId)
    }

    /**
     * A null type is passed through to the database query as is.
     */
    fun getEvents(eventType: Event.EventType?): List<Event> {
        return mDbAdapter.getEventList(eventType)
    }

    fun getEvents(eventType: Event.EventType, relativeEventType: Event.RelativeEventType): List<Event> {
        return mDbAdapter.getEventList(eventType, relativeEventType)
    }

    /**
     * The database call takes the arguments in a different order: relative type, relative id, then
     * event type.
     */
    fun getEvents(eventType: Event.EventType?, relativeEventType: Event.RelativeEventType, relativeEventId: Long): List<Event> {
        return mDbAdapter.getEventList(relativeEventType, relativeEventId, eventType)
    }

    fun getLatestCrisisSurveyByActionId(crisisId: Long, actionId: Int): Survey? {
        // Among surveys for this crisis and action, returns the one with the latest event date, or
        // null if there are none.
        return mSurveyList.filter { it.crisisCtxId() == crisisId && it.actionId() == actionId }.maxByOrNull { it.eventDateTime() }
    }

    // *********************************************************************************************
    // CRISIS - Messages
    // *********************************************************************************************

    fun getNumberOfUnreadCrisisMessages(crisisId: Long): Int {
        // Counts the messages selected by the 0L filter, the same filter markCrisisMessagesRead
        // uses to find the messages to acknowledge.
        return mDbAdapter.getSDSList(Event.RelativeEventType.CRISIS_RELATIVE_EVENT, crisisId, 0L).size
    }

    fun getSds(eventId: Long): SDS? {
        return mDbAdapter.getSDS(eventId)
    }

    fun getSdsFromChannelRuleId(channelRuleId: Int): List<SDS> {
        return mDbAdapter.getSDSList(Event.RelativeEventType.CHANNEL_RULE_RELATIVE_EVENT, channelRuleId.toLong(), null)
    }

    fun getSdsFromCrisisId(crisisId: Long): List<SDS> {
        return mDbAdapter.getSDSList(Event.RelativeEventType.CRISIS_RELATIVE_EVENT, crisisId, null)
    }

    // *********************************************************************************************
    // SOS - Messages
    // *********************************************************************************************
    fun getSdsFromSosAlertId(alertId: Long): List<SDS> {
        // The database list is extended in place with unsent messages for this alert, then
        // everything is sorted newest first. This lets a message in SENDING or ERROR status appear
        // next to the stored ones.
        val sdsList = mDbAdapter.getSDSList(Event.RelativeEventType.ALERT_RELATIVE_EVENT, alertId, null)
        val pendingMessageList = pendingMessages.filter { it.relativeEventId == alertId }
        sdsList.addAll(pendingMessageList)
        return sdsList.sortedByDescending { it.eventDateTime }
    }

    fun markActionsAsSeen(relativeEventType: Event.RelativeEventType, id: Long) {
        // Stamps the current time as the read time of the action events of one crisis or alert.
        // Nothing is sent to the gateway.
        mDbAdapter.updateActionEventReadDateTime(relativeEventType, id, System.currentTimeMillis())
    }

    fun markAlertMessagesRead(alertId: Long) {
        VeldaLiaLog.i("markAlertMessagesRead - Marking All Messages of the alertId : $alertId as read")
        // The ids are collected before the read time is updated, so the same 0L filter still
        // selects the messages that must be acknowledged one by one to the gateway.
        val eventList = mDbAdapter.getSDSList(Event.RelativeEventType.ALERT_RELATIVE_EVENT, alertId, 0L)
        val eventIdList = eventList.map { it.eventId }
        mDbAdapter.updateSDSReadDateTime(Event.RelativeEventType.ALERT_RELATIVE_EVENT, alertId, System.currentTimeMillis())

        for (id in eventIdList) {
            acknowledgeEventRead(id)
        }

        // Listeners receive SDS_RECEIVED with a new empty SDS, not one of the updated messages.
        notify(LocalEventHandler.LocalEvent.SDS_RECEIVED, SDS())
    }

    //**********************************************************************************************
    // CHANNEL - Messages
    //**********************************************************************************************
    fun markChannelMessagesRead(channelRuleId: Int) {
        VeldaLiaLog.i("markChannelMessagesRead - Marking All Messages of the channelRule : $channelRuleId as read")
        // Same sequence as for alerts, keyed by channel rule id widened to Long.
        val eventList = mDbAdapter.getSDSList(Event.RelativeEventType.CHANNEL_RULE_RELATIVE_EVENT, channelRuleId.toLong(), 0L)
        val eventIdList = eventList.map { it.eventId }
        mDbAdapter.updateSDSReadDateTime(Event.RelativeEventType.CHANNEL_RULE_RELATIVE_EVENT, channelRuleId.toLong(), System.currentTimeMillis())

        for (id in eventIdList) {
            acknowledgeEventRead(id)
        }

        notify(LocalEventHandler.LocalEvent.SDS_RECEIVED, SDS())
    }

    //**********************************************************************************************
    // CRISIS - Messages
    //**********************************************************************************************
    fun markCrisisMessagesRead(crisisId: Long) {
        VeldaLiaLog.i("markCrisisMessagesRead - Marking All Messages of the crisisId : $crisisId as read")
        // Same sequence as for alerts, keyed by crisis id.
        val eventList = mDbAdapter.getSDSList(Event.RelativeEventType.CRISIS_RELATIVE_EVENT, crisisId, 0L)
        val eventIdList = eventList.map { it.eventId }
        mDbAdapter.updateSDSReadDateTime(Event.RelativeEventType.CRISIS_RELATIVE_EVENT, crisisId, System.currentTimeMillis())

        for (id in eventIdList) {
            acknowledgeEventRead(id)
        }

        notify(LocalEventHandler.LocalEvent.SDS_RECEIVED, SDS())
    }

    //*************************************************************************************************************
    // Other Events (not Messages)
    //*************************************************************************************************************
    fun markEventAsRead(eventId: Long) {
        VeldaLiaLog.i("markEventAsRead - eventId : $eventId")
        // The local read time is stored first, then the server is told.
        mDbAdapter.updateEventReadDateTime(eventId, System.currentTimeMillis())
        acknowledgeEventRead(eventId)
    }

    override fun onGtwMessageReceived(msg: GatewayClientMessage) {
        when (msg) {
            is MsgEventNotifInd2   -> onMsgEventNotifInd(msg)
            is MsgEventListResp2   -> {
                // The state handler is told that a list response arrived before the page is
                // processed. Processing may end by calling localEventManagerIsReady.
                mSystemStateHandler.onMsgEventListRespReceived()
                onMsgEventListResp(msg)
            }
            is MsgSDSResp       -> onMsgEventSDSResp(msg)
            is MsgSurveyAnswerInd       -> onMsgSurveyAnswerInd(msg)
            is MsgSurveyReportInd       -> onMsgSurveyReportInd(msg)
            is MsgSurveyMissingAnswerResp -> onMsgSurveyMissingAnswerResp(msg)
            is MsgEventRemoveResp      -> onMsgEventRemoveResp(msg)
            else                        -> { }
        }
    }

    override fun onGtwStatusChanged(status: GatewayClientManager.GatewayClientStatus) {
        // Defers to the listener interface's default behaviour.
        super<IGatewayClientListener>.onGtwStatusChanged(status)
    }

    override fun onSystemStatusChanged(systemState: SystemState) {
        VeldaLiaLog.d("onSystemStatusChanged $systemState")
        // The states are handled as steps. The last id is captured when security rules start
        // downloading, events are requested from that id when event download starts, and expired
        // events are purged when Ready.
        if (systemState == SystemState.DownloadingSecurityRules) {
            // Remember the last stored event id before the download starts
            mLastEventIdBeforeDownloadingEvents = mDbAdapter.getLastEventId()
            VeldaLiaLog.d("onSystemStatusChanged DownloadingSecurityRules mLastEventIdBeforeDownloadingEvents $mLastEventIdBeforeDownloadingEvents")
        } else if (systemState == SystemState.DownloadingEvents) {
            // Download from last unack event until last event to download
            requestEventList(mLastEventIdBeforeDownloadingEvents, mSystemStateHandler.getLastEventToDownload())
            // Fill the survey list
            if (mSurveyList.isEmpty()) {
                // Surveys are loaded only while the list is empty, so repeated DownloadingEvents
                // states do not add duplicates.
                loadSurveyData(VeldaLiaSettingsProxy.userId())
            }
        } else if (systemState == SystemState.Ready) {
            // Events purge
            purgeNoMoreValidEvents()
            // After the purge, the next run is scheduled for the earliest remaining expiry time.
            PurgeInvalidEventsWorker.scheduleNextPurgeIfNeeded(nextNoMoreValidEventsDateTime)
        }
    }

    //**********************************************************************************************
    // Events Purge
    //**********************************************************************************************
    fun purgeNoMoreValidEvents() {
        VeldaLiaLog.d("BEGIN - purgeNoMoreValidEvents")
        // Removes every event the database reports as expired. Download contexts are destroyed and
        // LIST_DELETED is sent only when at least one delete succeeded.
        val noMoreValidEvents = mDbAdapter.getExpiredEvent()
        val deletedEventIdList = noMoreValidEvents.map { it.eventId }
        if (deleteEvent(deletedEventIdList)) {
            mMediaHandler.destroyAllDownloadContexts()
            notify(LocalEventHandler.LocalEvent.LIST_DELETED, deletedEventIdList)
        }
        VeldaLiaLog.d("END - purgeNoMoreValidEvents")
    }

    //**********************************************************************************************
    // SOS
    //**********************************************************************************************
    fun sendAlertMessage(sds: SDS) {
        // Marks the SDS as an alert message from the current user with type 6, sends it through
        // the list overload and announces it right away, while its status is SENDING.
        sds.relativeEventType = Event.RelativeEventType.ALERT_RELATIVE_EVENT
        sds.originatorId = VeldaLiaSettingsProxy.userId()
        sds.sdsType = 6
        sendAlertMessage(listOf(sds))
        notify(LocalEventHandler.LocalEvent.SDS_RECEIVED, sds)
    }

    //**********************************************************************************************
    // Crisis
    //**********************************************************************************************
    fun sendAnswerToSurvey(
            surveyId: Long, answerId: Byte, answerLocation: Location?, answerComment: String?
    ) {

        // Every answer gets a fresh local id from the shared counter; the first one is 1.
        val answerLocalId: Int = ++mSurveyAnswerLocalId

        // The current time in epoch milliseconds.
        val answerDateTime = Calendar.getInstance().time.time

        val location = AttrLocation().apply {
            // The location attribute is always attached, even when answerLocation is null.
            setLocation(answerLocation)
        }

        val msg = MsgSurveyAnswerReq().apply {
            surveyCtxId(surveyId)
            this.answerLocalId(answerLocalId)
            this.answerDateTime(answerDateTime)
            this.answerItem(answerId)
            this.answerLocation(location)
            this.answerComment(answerComment)
        }

        mGtwHandler.sendMessage(msg)
    }

    /**
     * Sends a channel message without recording it in pendingMessages. The channel rule id comes
     * from relativeEventId narrowed to Int, and the result of sendMessage is returned.
     */
    fun sendChannelMessage(sds: SDS, mediaId: Long?): Boolean {
        VeldaLiaLog.d(::sendChannelMessage, sds, mediaId)

        val reply = MsgSDSReq()

// Header

        reply.sdsLocalId(sds.eventLocalId)
        // Unlike the crisis variant, the header also carries the message nature.
        reply.nature(sds.nature.value)

// Body
        reply.sdsContent(sds.message)
        reply.channelRuleId(sds.relativeEventId.toInt())
        reply.sdsType(sds.sdsType)
        reply.sdsDateTime(sds.eventDateTime)
        reply.destinator = sds.destinatorId
        // When a media id is given, it is attached as a one-element list.
        if (mediaId != null) {
            val attachedMedias = ArrayList<Long>()
            attachedMedias.add(mediaId)
            reply.attachedMedias(attachedMedias)
        }

        return mGtwHandler.sendMessage(reply)
    }

    /**
     * Send crisis SDS using the crisis ctx ID of the SDS.
     */
    fun sendCrisisMessage(sds: SDS, mediaFileUploadInfo: MediaFileUploadInfo?): Boolean {
        val reply = MsgSDSReq()
        reply.crisisCtxId(sds.relativeEventId)
        reply.sdsLocalId(sds.eventLocalId)
        reply.sdsContent(sds.message)
        reply.sdsType(sds.sdsType)
        reply.sdsDateTime(sds.eventDateTime)
        reply.destinator = sds.destinatorId
        // When upload info is given, a media list is always attached. It holds the media id, or is
        // empty if that id is null.
        mediaFileUploadInfo?.let {
            val attachedMedias = ArrayList<Long>()
            it.mediaId?.let(attachedMedias::add)
            reply.attachedMedias(attachedMedias)
        }
        VeldaLiaLog.i("Sending crisis SDS. local ID: ${reply.sdsLocalId()}, type ${reply.sdsType()}, datetime: ${reply.sdsDateTime()}, content: \"${reply.sdsContent()}\"")
        return mGtwHandler.sendMessage(reply)
    }

    /**
     * Builds a crisis SDS from raw values and stamps it with the current time. It attaches no
     * media or destinator.
     */
    fun sendCrisisMessage(content: String, localId: Int, crisisCtxId: Long, type: Byte): Boolean {
        val reply = MsgSDSReq()
        reply.crisisCtxId(crisisCtxId)
        reply.sdsLocalId(localId)
        reply.sdsContent(content)
        reply.sdsType(type.toInt())
        reply.sdsDateTime(Date().time)
        VeldaLiaLog.i("Sending crisis SDS. local ID: ${reply.sdsLocalId()}, type ${reply.sdsType()}, datetime: ${reply.sdsDateTime()}, content: \"${reply.sdsContent()}\"")
        return mGtwHandler.sendMessage(reply)
    }

    /**
     * Passes the caller's message to the gateway handler unchanged, null included.
     */
    fun sendMsgSurveyAnswerConf(msg: MsgSurveyAnswerConf?) {
        mGtwHandler.sendMessage(msg)
    }

    fun sendMsgSurveyMissingAnswerReq(msg: MsgSurveyMissingAnswerReq?) {
        mGtwHandler.sendMessage(msg)
    }

    fun startCrisisSurvey(crisisCtxId: Long, actionId: Int, maxDuration: Int, surveyDefinition: String?): Int {
        // Returns the pre-incremented local id; the first is 1.
        val localId = ++mSurveyStartLocalId
        val msg = MsgSurveyStartReq()
        msg.surveyLocalId(localId)
        val surveyDateTime = Calendar.getInstance().time.time
        msg.surveyDateTime(surveyDateTime)
        msg.surveyType(MsgSurveyStartReq.SURVEY_TYPE_CRISIS_BROADCAST_SURVEY)
        msg.crisisCtxId(crisisCtxId)
        msg.actionId(actionId)
        // The duration is sent in seconds.
        msg.maxDurationInSec(maxDuration)
        msg.surveyDefinition(surveyDefinition)

        mGtwHandler.sendMessage(msg)

        return localId
    }

    /**
     * Only sends the stop request. Local survey state changes when the terminated event arrives
     * through insertEvent.
     */
    fun stopSurvey(surveyId: Long) {
        val msg = MsgSurveyStopReq()
        msg.eventId(surveyId)

        mGtwHandler.sendMessage(msg)
    }

    fun updateEvent(eventId: Long, imei: Long, currentDelivered: Int) {
        // Writes the given imei and delivered count for the event straight to the database,
        // without notifying anyone.
        mDbAdapter.updateEvent(eventId, imei, currentDelivered)
    }
}
