/*
 * Wraps the SOSManager singleton for one client: each public query or command forwards its
 * arguments to SOSManager.get() and returns the result unchanged. Events coming back from the
 * manager are queued as Android Messages by fireEvent and replayed to the mapped listeners in
 * handleMessage. The expected order is mapCallbackInterface (and optionally setSosImageListener),
 * then registerHandler so the manager can call fireEvent, then deregisterHandler when done. The
 * two listener fields are the only state, and with no ISOSListener mapped, every event is dropped,
 * image events included.
 */
package com.veldalia.sosmgr

import android.os.Message

import com.veldalia.base.HandlerBase
import com.veldalia.gtwinterface.attrs.AttrImageFrame
import com.veldalia.gtwinterface.attrs.AttrObjectId
import com.veldalia.gtwinterface.enums.AlertEndReason
import com.veldalia.localeventmgr.ActionStatus
import com.veldalia.localeventmgr.events.Event
import com.veldalia.localeventmgr.events.SDS
import com.veldalia.security_plan.Guest
import com.veldalia.security_plan.action.ActionBroadcastEmailParams
import com.veldalia.security_plan.action.ActionBroadcastSmsParams
import com.veldalia.security_plan.action.ActionInviteGuestsParams
import com.veldalia.security_plan.action.ActionReportAlertParams
import com.veldalia.security_plan.action.ActionSendEmailParams
import com.veldalia.security_plan.action.ActionSendSmsParams
import com.veldalia.utils.VeldaLiaLog

import java.util.ArrayList

import androidx.collection.LongSparseArray

class SOSHandler : HandlerBase() {
	
	/**
	 * Receives every event except new images; both fireEvent and handleMessage return early while
	 * it is null, so it also gates delivery to mISOSImageListener.
	 */
	private var mCbkInterface: ISOSListener? = null
	/**
	 * Only NEW_IMAGE_RECEIVED is routed here; deregisterHandler does not clear it, and while it is
	 * null that event is dropped without a log.
	 */
	private var mISOSImageListener: ISOSImageListener? = null
	
	fun getSOSContext(): SOSContext? {
		return SOSManager.get().getSOSContext()
	}
	
	fun broadcastEmail(alertId: Long, itemId: Int, broadcastEmailParams: ActionBroadcastEmailParams?): Boolean {
		return SOSManager.get().broadcastEmail(alertId, itemId, broadcastEmailParams)
	}

	fun broadcastSms(alertId: Long, itemId: Int, broadcastSmsParams: ActionBroadcastSmsParams?): Boolean {
		return SOSManager.get().broadcastSms(alertId, itemId, broadcastSmsParams)
	}
	
	/**
	 * The listener is cleared before unregistering, so an event fired in between, or one already
	 * queued, is dropped by the null checks in fireEvent and handleMessage instead of reaching the
	 * departing listener.
	 */
	override fun deregisterHandler() {
		mCbkInterface = null
		SOSManager.get().unregisterHandler(this)
	}
	
	fun downloadVoiceMemo(alertId: Long) {
		SOSManager.get().downloadVoiceMemo(alertId)
	}
	
	/**
	 * Packs the event into a Message: eventEnum becomes what (an AlertEvent ordinal), param_1
	 * becomes obj, param_2 becomes arg1 and param_3 becomes arg2, so a caller must split an alert
	 * id into its high and low 32-bit halves in param_2 and param_3. The listener is reached
	 * later, when handleMessage runs from the handler's queue, not during this call.
	 */
	override fun fireEvent(eventEnum: Int, param_1: Any?, param_2: Int, param_3: Int) {
		if(mCbkInterface == null) return
		val msg = obtainMessage(eventEnum, param_2, param_3, param_1)
		sendMessage(msg)
    }
    
    /**
     * The return type is non-nullable; getAlertContextOrNull below is the nullable counterpart.
     */
    fun getAlertContextFromId(alertId: Long): AlertContext {
        return SOSManager.get().getAlertContextFromId(alertId)
    }

    fun getAlertContextOrNull(alertId: Long): AlertContext? {
        return SOSManager.get().getAlertContextOrNull(alertId)
    }

	fun getAlertDescriptorFromId(alertId: Long): AlertDescriptor {
		return SOSManager.get().getAlertDescriptorFromId(alertId)
	}
	
	fun getAlertList(): LongSparseArray<AlertDescriptor> {
		return SOSManager.get().getAlertList()
	}
	
	fun getConnectionState(alertId: Long): Boolean {
		return SOSManager.get().getConnectionState(alertId)
	}
	
	fun getGuestsAlreadyInvited(alertId: Long, role: Int): List<Guest> {
		return SOSManager.get().getGuestsAlreadyInvited(alertId, role)
	}
	
	fun getNumberOfLiveAlerts(): Int {
		return SOSManager.get().getNumberOfLiveAlerts()
	}

    fun getSOSContextId(): Long {
	    return SOSManager.get().getSOSContextId()
    }

	fun getTimeOrderedAlertDescriptorMap(): LongSparseArray<AlertDescriptor> {
		return SOSManager.get().getTimeOrderedAlertDescriptorMap()
	}
	
	override fun handleMessage(message: Message) {
		super.handleMessage(message)
		// The field is read again at delivery time because it may have been cleared or replaced
		// after fireEvent queued the message.
		val cbkInterface = mCbkInterface ?: return
        
        // The alert id is split over arg1 (high 32 bits) and arg2 (low 32 bits)
        val alertId: Long = (message.arg1.toLong() shl 32) or (message.arg2.toLong() and 0xffffffffL)
		
		// Matches what against AlertEvent ordinals, so senders must use this enum's ordinals. The
		// casts of obj throw if a sender attaches the wrong type or null; among the branches that
		// read obj, only ALERT accepts a null value.
		when {
			(message.what == AlertEvent.ALERT.ordinal) -> {
				cbkInterface.onAlertEvent(alertId, message.obj as Event?)
			}
			(message.what == AlertEvent.ALERT_STATUS_CHANGED.ordinal) -> {
				cbkInterface.onAlertCtxStatusChangedEvent(alertId, message.obj as AlertStatus)
			}
			(message.what == AlertEvent.SOS.ordinal) -> {
				// Only arg1 is passed, so for SOS events the param_2 given to fireEvent is the
				// value itself and the combined alertId is ignored.
				cbkInterface.onSOSEvt(message.arg1)
			}
			(message.what == AlertEvent.ALERT_PROGRESS.ordinal) -> {
				cbkInterface.onAlertCtxProgressEvent(alertId, message.obj as AlertStatus)
			}
			(message.what == AlertEvent.SOS_SDS_RECEIVED.ordinal) -> {
				cbkInterface.onSOSSDSReceived(message.obj as SDS)
			}
			(message.what == AlertEvent.ALERT_ACTION_EVENT.ordinal) -> {
				cbkInterface.onAlertActionEvent(alertId, message.obj as Event)
			}
            (message.what == AlertEvent.CONNECTION_STATE_CHANGED.ordinal) -> {
                cbkInterface.onConnectionStateChanged(alertId)
            }
            (message.what == AlertEvent.BIN_FILE_START_READING.ordinal) -> {
                cbkInterface.onBinFileStartReading(alertId)
            }
            (message.what == AlertEvent.BIN_FILE_STOP_READING.ordinal) -> {
                cbkInterface.onBinFileStopReading(alertId)
            }
            (message.what == AlertEvent.VOICE_MEMO_DOWNLOADED.ordinal) -> {
                cbkInterface.onVoiceMemoDownloaded(alertId)
            }
	        (message.what == AlertEvent.NEW_IMAGE_RECEIVED.ordinal) -> {
				// The safe call also skips evaluating the cast, so with no image listener a wrong
				// obj type does not throw here.
				mISOSImageListener?.onNewImageReceived(alertId,message.obj as AttrImageFrame)
	        }
	        (message.what == AlertEvent.LIST_UPDATED.ordinal) -> cbkInterface.onAlertListUpdated()
            else -> {
				// Unmatched what values are only logged; nothing is delivered and nothing is
				// thrown.
				VeldaLiaLog.e("handleMessage - The event type is unknown (value : ${message.what} )")
			}
		}
	}
	
	fun interruptAlertFromId(alertId: Long, alertEndReason: AlertEndReason?) {
		SOSManager.get().interruptAlertFromId(alertId, alertEndReason)
	}
	
	fun inviteGroup(alertId: Long, itemId: Int, groupId: Int, role: Int, comment: String?): Boolean {
		return SOSManager.get().inviteGroup(alertId, itemId, groupId, role, comment)
	}
	
	fun inviteGuests(alertId: Long, itemId: Int, params: ActionInviteGuestsParams): Boolean {
		return SOSManager.get().inviteGuests(alertId, itemId, params)
	}
	
	fun isExerciseMode(): Boolean {
		return SOSManager.get().isExerciseMode()
	}
	
	fun isSOSActive(): Boolean {
		return SOSManager.get().isSOSActive()
	}
	
	fun joinSOS(alertId: Long) {
		SOSManager.get().joinAlert(alertId)
	}
	
	fun leaveSOS() {
		SOSManager.get().leaveSOS()
	}
	
	/**
	 * Replaces any previous listener; messages already queued go to the new one, since
	 * handleMessage reads the field when they are delivered.
	 */
	fun mapCallbackInterface(listener: ISOSListener) {
		mCbkInterface = listener
	}
	
	fun readVoiceMemo(alertId: Long) {
		SOSManager.get().readVoiceMemo(alertId)
	}
	
	fun refreshAlertList() {
		SOSManager.get().refreshAlertList()
	}
	
	/**
	 * Lets SOSManager reach fireEvent; events fired before mapCallbackInterface are discarded, so
	 * map the listener first.
	 */
	override fun registerHandler() {
		SOSManager.get().registerHandler(this)
	}
	
	fun sendCallContactReq(alertId: Long, itemId: Int, name: String, phoneNumber: String) {
		SOSManager.get().sendCallContactReq(alertId, itemId, name, phoneNumber)
	}
	
    /**
     * Forwards to SOSManager.sendAlertAction despite its name; the Int result is passed through
     * unchanged.
     */
    fun sendCrisisActionRequest(alertId: Long, itemId: Int, requestedState: ActionStatus?, comment: String?): Int {
        return SOSManager.get().sendAlertAction(alertId, itemId, requestedState, comment)
    }
    
    fun sendEmail(alertId: Long, itemId: Int, sendEmailParams: ActionSendEmailParams?): Boolean {
	    return SOSManager.get().sendEmail(alertId, itemId, sendEmailParams)
    }
    
    fun sendIsPresent(alertId: Long) {
		SOSManager.get().sendIsPresent(alertId)
	}

	fun sendQualification(sqi: Byte) {
		SOSManager.get().sendQualification(sqi)
	}
	
	fun sendQualificationFromReceiver(alertId: Long, qualification: Byte) {
		SOSManager.get().sendQualificationFromReceiver(alertId, qualification)
	}
	
	fun sendReport(alertId: Long, itemId: Int, reportAlertParams: ActionReportAlertParams?, comment: String): Boolean {
		return SOSManager.get().sendReport(alertId, itemId, reportAlertParams, comment)
	}

	fun sendSelectionFromAction(alertId: Long, itemId: Int, answerList: ArrayList<Byte>): Boolean {
		return SOSManager.get().sendSelectionFromAction(alertId, itemId, answerList)
	}
	
	fun sendSms(alertId: Long, itemId: Int, params: ActionSendSmsParams): Boolean {
		return SOSManager.get().sendSms(alertId, itemId, params)
	}
	
	fun sendTextInputAction(alertId: Long, itemId: Int, text: String?): Boolean {
		return SOSManager.get().sendTextInputAction(alertId, itemId, text)
	}

	/**
	 * Can be set or cleared independently of mapCallbackInterface, but images arrive only while an
	 * ISOSListener is also mapped.
	 */
	fun setSosImageListener(callbackInterface: ISOSImageListener?){
		mISOSImageListener = callbackInterface
	}
	
	/**
	 * Overloaded: this form sets the PTT button flag for an alert, and the single-argument form
	 * below reads it back.
	 */
	fun showPTTButton(alertId: Long, mustShow: Boolean) {
		SOSManager.get().showPTTButton(alertId, mustShow)
	}

    fun showPTTButton(alertId: Long): Boolean {
        return SOSManager.get().showPTTButton(alertId)
    }

	fun startPlaying(alertId: Long): Boolean {
		return SOSManager.get().startPlaying(alertId)
	}
	
	/**
	 * Same as the one-argument startPlaying, but also passes sosFrameGlobalId on to the manager.
	 */
	fun startPlaying(alertId: Long, sosFrameGlobalId: Int): Boolean {
		return SOSManager.get().startPlaying(alertId, sosFrameGlobalId)
	}
	
	fun startPlayingLive(alertId: Long): Boolean {
		return SOSManager.get().startPlayingLive(alertId)
	}
	
	/**
	 * The three startSOS overloads differ only in the arguments they pass. This one carries an
	 * explicit context id, area and rule id with a non-null interaction mode; the other two take a
	 * nullable mode.
	 */
	fun startSOS(triggerMode: Byte, sosContextId: Long, geographicArea: Int, alertRuleId: AttrObjectId, interactionMode: AlertInteractionMode) {
		SOSManager.get().startSOS(triggerMode, sosContextId, geographicArea, alertRuleId, interactionMode)
	}
	
	fun startSOS(triggerMode: Byte, interactionMode: AlertInteractionMode?) {
		SOSManager.get().startSOS(triggerMode, interactionMode)
	}
	
	fun startSOS(time: Long, triggerMode: Byte, interactionMode: AlertInteractionMode?) {
		SOSManager.get().startSOS(time, triggerMode, interactionMode)
	}
	
	fun stopAlertFromId(alertId:Long) {
		SOSManager.get().stopAlertFromId(alertId)
	}
    
    fun stopPlaying(alertId: Long) {
		SOSManager.get().stopPlaying(alertId)
	}
    
    fun stopReadingVoiceMemo(alertId: Long) {
		SOSManager.get().stopReadingVoiceMemo(alertId)
	}

	fun updateExerciseMode(isActivated: Boolean) {
		SOSManager.get().updateExerciseMode(isActivated)
	}

	enum class SosEvent {
		START,
		STOP,
		FIRST_LISTENER,
		NEW_REPORT,
		START_RESP,
		JOINED_OK,
		JOINED_KO,
		RECEIVED_START,
		RECEIVED_STOP,
		UNAUTHORIZED
	}

	/**
	 * Ordinals of these constants are the what codes that callers pass to fireEvent and that
	 * handleMessage matches.
	 */
	enum class AlertEvent {
		ALERT,
		ALERT_STATUS_CHANGED,
		SOS,
		ALERT_PROGRESS,
		SOS_SDS_RECEIVED,
		ALERT_ACTION_EVENT,
        CONNECTION_STATE_CHANGED,
        BIN_FILE_START_READING,
        BIN_FILE_STOP_READING,
        VOICE_MEMO_DOWNLOADED,
        NEW_IMAGE_RECEIVED,
		LIST_UPDATED
	}
}
