/*
 * Runs one SOS alert on the device. create() registers for location, beacon and call-audio
 * callbacks, then builds and sends the start request and arms delayed work for the backup SMS,
 * location and call checks, vibrations and the periodic sound. Each piece of alert data becomes a
 * numbered frame that is written to the alert's binary file and then sent to the gateway, so a
 * frame the gateway reports as missing can be resent from the file. A private state runs from
 * waiting for the start request, through active, to a stop state. Only the first three states
 * count as ongoing, and after that only the end frame is still sent. Gateway responses and reports
 * reach the onMsg methods, and close() releases handlers, timers, the file and the transmitter
 * service.
 */
package com.veldalia.sosmgr

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.os.Handler
import android.os.Looper
import android.telecom.TelecomManager
import android.telephony.SmsManager
import android.util.Base64
import com.veldalia.beacon.Beacon
import com.veldalia.beacon.BeaconHandler
import com.veldalia.beacon.IBeaconListener
import com.veldalia.callmgr.CallHandler
import com.veldalia.callmgr.CallManager.ReadPTTResult
import com.veldalia.callmgr.ICallListener
import com.veldalia.callmgr.TxContext
import com.veldalia.gtwinterface.GatewayClientHandler
import com.veldalia.gtwinterface.attrs.Attr
import com.veldalia.gtwinterface.attrs.AttrAudioFrame
import com.veldalia.gtwinterface.attrs.AttrBeacon
import com.veldalia.gtwinterface.attrs.AttrDBAlertRuleV4.InteractionModeEnum
import com.veldalia.gtwinterface.attrs.AttrImageFrame
import com.veldalia.gtwinterface.attrs.AttrIndoorLocation
import com.veldalia.gtwinterface.attrs.AttrList
import com.veldalia.gtwinterface.attrs.AttrLocation
import com.veldalia.gtwinterface.attrs.AttrMarker
import com.veldalia.gtwinterface.attrs.AttrMuxedAudioFragmentFrame
import com.veldalia.gtwinterface.attrs.AttrMuxedAudioFrame
import com.veldalia.gtwinterface.attrs.AttrObjectId
import com.veldalia.gtwinterface.attrs.AttrSOSEnd
import com.veldalia.gtwinterface.attrs.AttrSOSError
import com.veldalia.gtwinterface.attrs.AttrSOSFrame
import com.veldalia.gtwinterface.attrs.AttrSOSQualify
import com.veldalia.gtwinterface.attrs.AttrSOSReport
import com.veldalia.gtwinterface.attrs.AttrUnknown
import com.veldalia.gtwinterface.enums.AlertEndReason
import com.veldalia.gtwinterface.messages.call.MsgTxOnInd2
import com.veldalia.gtwinterface.messages.sos.MsgSOSFrameReq
import com.veldalia.gtwinterface.messages.sos.MsgSOSFrameResp
import com.veldalia.gtwinterface.messages.sos.MsgSOSReportInd
import com.veldalia.gtwinterface.messages.sos.MsgSOSStartReq2
import com.veldalia.gtwinterface.messages.sos.MsgSOSStartResp
import com.veldalia.health.HealthHandler
import com.veldalia.localdbmgr.LocalDBHandler
import com.veldalia.localdbmgr.dbObjects.AlertRule
import com.veldalia.locmgr.ILocListener
import com.veldalia.locmgr.LocHandler
import com.veldalia.securityrulemgr.SecurityRulesHandler
import com.veldalia.settings.AppConfiguration
import com.veldalia.settings.VeldaLiaSettingsProxy
import com.veldalia.sostriggermgr.TriggerMode
import com.veldalia.state.statemgr.SystemStateHandler
import com.veldalia.utils.DeviceUtils
import com.veldalia.utils.LightweightTimer
import com.veldalia.utils.PermissionUtils
import com.veldalia.utils.VeldaLiaAppContext
import com.veldalia.utils.VeldaLiaLog
import com.veldalia.utils.VeldaLiaServiceEnum
import com.veldalia.utils.VeldaLiaServiceHandler
import com.veldalia.utils.VeldaLiaSoundPlayer
import java.nio.ByteBuffer
import java.util.Collections
import java.util.Date
import java.util.HashMap
import kotlin.time.Duration.Companion.seconds

/**
 * Receives location, call-audio and beacon callbacks through the handlers that create() maps to
 * this instance.
 */
class SOSContext : ILocListener, ICallListener, IBeaconListener
{
    companion object
    {
        const val EXTRA_SOS_UNAUTHORIZED = "EXTRA_SOS_UNAUTHORIZED"
        const val EXTRA_SOS_EXERCISE = "EXTRA_SOS_EXERCISE"
        const val EXTRA_SOS_END_DATE =  "EXTRA_SOS_END_DATE"

        // Milliseconds of silence after which the receive session is closed. Each received frame
        // and each accepted PTT restarts this timer.
        private const val RX_SESSION_TIMEOUT = 3000 // ms

        private const val START_SMS_DELAY = 10_000L // Delay before sending the SMS after the start req
        private const val LOCATION_ERROR_TIMEOUT = 5000 // 5 seconds
        // Milliseconds, passed straight to postDelayed: 600_000 ms is ten minutes before the first
        // no-responder vibration.
        private const val NO_RESPONDER_VIBRATION_TIMEOUT = 600_000

        // Interval between two automatic-alert sounds in managePeriodicSound. Each tick schedules
        // the next one.
        private val AUTOMATIC_SOS_SOUND_DELAY = 10.seconds

    }

    // ON keeps the sound loop rescheduling itself. STOPPED_BY_USER, set from outside through the
    // public setter, makes the next tick return without rescheduling. The loop sets OFF itself
    // once the alert is no longer ongoing.
    enum class PeriodSoundState
    {
        OFF,
        ON,
        STOPPED_BY_USER
    }

    // Flow: WAIT_FOR_SEND_SOS_START_REQ or WAIT_FOR_SOS_START_RESP, then ACTIVE after a successful
    // start response, then STOP_REQUESTED (user stop), STOP_ACKNOWLEDGED (the end frame was
    // acknowledged) or TERMINATED. isOngoing is true only for the first three.
    private enum class State
    {
        WAIT_FOR_SEND_SOS_START_REQ,
        WAIT_FOR_SOS_START_RESP,
        ACTIVE,
        STOP_REQUESTED,
        STOP_ACKNOWLEDGED,
        TERMINATED
    }

    private val locHandler = LocHandler()
    private val callHandler = CallHandler()
    private val localDBHandler = LocalDBHandler()
    private val beaconHandler = BeaconHandler()
    private val systemStateHandler = SystemStateHandler()
    private val healthHandler = HealthHandler()
    private val gatewayClientHandler = GatewayClientHandler()

    // Maps an rx context id to the id of its PTT begin marker, so the matching end marker can
    // point back to it.
    private val rxContextBeginMarkerMap = HashMap<Long, Int>()
    // Holds received PTT frames when the interaction mode is not walkie-talkie. sendAudioFrame
    // takes them out one at a time, oldest first, pairing each with an outgoing frame.
    private val pttAttrAudioFrameList = Collections.synchronizedList(ArrayList<AttrAudioFrame>())

    // Pre-incremented before use, so the first frame gets id 1. This leaves 0 free to mean "none"
    // in endFrameId and pendingImageId.
    private var lastFrameGlobalId : Int = 0
    private var imageSentCount = 0;
    var imageAcknowledgedCount = 0
        private set
    var imageNotSend = 0
        private set
    private var pendingImageId = 0; // Id of the last image
    // Global id of the last end frame sent. A frame response acknowledging exactly this id moves
    // the state to STOP_ACKNOWLEDGED.
    private var endFrameId : Int = 0 // Used to manage the stop interaction.
    private var state: State = State.WAIT_FOR_SEND_SOS_START_REQ

    @Transient
    private var rxSessionTimer : LightweightTimer? = null
    @Transient
    private var locationErrorTimer : LightweightTimer? = null
    @Transient
    private var sendSOSEndFrameTimer : LightweightTimer? = null

    // Per-type frame counter, keyed by frame type, that gives each frame its sosFrameTypeId. For
    // example, the third location frame gets type id 3.
    private var frameIdMap = HashMap<Byte, Int>()

    /////////// Parameters of the alert /////////////////

    private var alertId : Long = 0L
    // Originator of the last accepted PTT. It is stamped on forwarded rx frames and on the PTT
    // fragment of muxed frames.
    private var lastPTTOriginatorId : Int = 0
    var dateTime : Long = 0L
        private set
    var triggerMode : Byte = 0
    // Context id of the PTT accepted by playPTT. onRxFrame drops frames from any other context.
    private var rxCtxId : Long = 0L

    // Filled once by createMsgStartMessage and sent unchanged by every sendSOSStartReq. The backup
    // SMS also reads its location and area from it.
    private var msgSOSStartReq2 = MsgSOSStartReq2()

    private var interactionMode = InteractionModeEnum.WALKIE_TALKIE
    var alertRuleId = AttrObjectId()
        private set
    @Transient
    var lastReport : AttrSOSReport? = AttrSOSReport()
        private set

    var isExercise = false
        private set
    private var isRxSessionOn = false
    var alertInteractionMode : AlertInteractionMode = AlertInteractionMode.FULL
        private set // Default value. Could be another one
    var periodSoundState = PeriodSoundState.OFF
    @Transient
    private var alertBinFile: SOSAlertBinFile? = null

    fun getLastQualificationEvent() : QualificationEvent?
    {
        return lastReport?.getLastQualificationEvent()
    }

	// True in the two waiting states and in ACTIVE. sendFrame, the vibration loop and the sound
	// loop all use it to stop working once the alert has ended.
	fun isOngoing() : Boolean
    {
        return state == State.WAIT_FOR_SEND_SOS_START_REQ ||
               state == State.WAIT_FOR_SOS_START_RESP ||
               state == State.ACTIVE
    }

    fun getAlertId() : Long
    {
        return alertId
    }

    // Frames are accepted only for the current PTT context while the session is on. In
    // walkie-talkie mode they are forwarded at once under the PTT originator; otherwise they are
    // queued for muxing. Each accepted frame pushes the session timeout back.
    override fun onRxFrame(msg: AttrAudioFrame)
    {
        if (rxCtxId == msg.ctxId && isRxSessionOn)
        {
            val audioFrame = msg.audioFrame

            VeldaLiaLog.v("SOSContext.onTxFrame - Rx Audio Frame. Frame length = " + audioFrame?.size + " bytes" )

            if (this.interactionMode == InteractionModeEnum.WALKIE_TALKIE)
            {
                msg.originatorId = this.lastPTTOriginatorId
                sendAudioFrame(msg)
            }
            else
            {
                pttAttrAudioFrameList.add(msg)
            }

            rxSessionTimer?.start()
        }
    }

    // Emits a begin marker frame, whose id is remembered for this ctxId.
    override fun onRxStartPlaying(ctxId: Long, extra1: Long, extra2: Long)
    {
        sendPTTMarkerFrame(true, ctxId)
    }

    // Closes the receive session before sending the end marker. From then on, ambience frames pass
    // through onTxFrame again.
    override fun onRxStopPlaying(ctxId: Long, eventId: Long, extra2: Long)
    {
        isRxSessionOn = false

        sendPTTMarkerFrame(false, ctxId)
    }

    // An error frame is sent only when the record-audio permission is granted, so a refused
    // permission produces no recorder error frame.
    override fun onRecordingError(errorDescription: String)
    {
        val context = VeldaLiaAppContext.getContext()
        if (context != null && PermissionUtils.isRecordAudioPermissionGranted(context))
        {
            sendErrorFrame(errorDescription, AttrSOSError.Code.SOUND_RECORDER)
        }
    }

    override fun onPlayingError()
    {
        sendErrorFrame("Error while start playing a PTT", AttrSOSError.Code.SOUND_PLAYER)
    }

    // The main activity is shown only when the stop did not come from requestStop (previous state
    // was not STOP_REQUESTED or STOP_ACKNOWLEDGED) and SOSManager reports no other active SOS.
    fun onStopConfirmed()
    {
        val previousState = state

        this.stop(State.TERMINATED)

        if (previousState != State.STOP_REQUESTED &&  previousState != State.STOP_ACKNOWLEDGED && !SOSManager.get().isSOSActive())
        {
            showMainActivity()
        }
    }

    // stop() runs first, so the alert is no longer ongoing when the end frame goes out. The end
    // type is the one frame sendFrame still accepts, and it arms the resend timer.
    fun requestStop()
    {
        stop(State.STOP_REQUESTED)
        sendSOSEndFrame()

        this.showMainActivity()
    }

    override fun onLocationChanged(loc: Location)
    {
        VeldaLiaLog.v("SOSContext.onLocationChanged - Location = $loc")

        sendLocationFrame(loc)
    }

    override fun onBeaconDiscovered(beacon: Beacon)
    {
        sendBeaconFrame(beacon)
    }

    // Returns DONT_READ for PTTs of other alerts. In walkie-talkie mode the speaker is on; in any
    // other mode it is off.
    override fun playPTT(msg: MsgTxOnInd2) : ReadPTTResult
    {
        // Originator and context id are stored only when the event belongs to this alert.
        // onRxFrame then filters on rxCtxId together with isRxSessionOn.
        if (msg.eventId() == alertId)
        {
            lastPTTOriginatorId = msg.originator
            rxCtxId = msg.contextId()

            isRxSessionOn = true

            rxSessionTimer?.start()

            return if (interactionMode == InteractionModeEnum.WALKIE_TALKIE) ReadPTTResult.READ_SPEAKER_ON else ReadPTTResult.READ_SPEAKER_OFF
        }
        else
        {
            return ReadPTTResult.DONT_READ
        }
    }

    // Only ambience frames are sent. In walkie-talkie mode they are held back while a PTT is being
    // received, because the rx frames are forwarded instead. In phone mode they always go out, and
    // sendAudioFrame muxes them with queued rx frames.
    override fun onTxFrame(txType: Int, msg: AttrAudioFrame)
    {
        if (txType == TxContext.Type.AMBIENCE.value && (!isRxSessionOn || this.interactionMode == InteractionModeEnum.PHONE))
        {
            val audioFrame = msg.audioFrame

            VeldaLiaLog.v("SOSContext.onTxFrame - Ambience Audio Frame. Frame length = " + audioFrame?.size + " bytes" )

            sendAudioFrame(msg)
        }
    }

    fun sendMarkerFrame(marker: AttrMarker)
    {
        sendFrame(111.toByte(), marker) // marker frame
    }

    // Sends the qualifier together with the local user id as a qualification frame, type 60.
    fun sendQualification(qualifier: Byte)
    {
        val qualify = AttrSOSQualify()
        qualify.sOSQualifier(qualifier)
        qualify.userId(VeldaLiaSettingsProxy.userId())

        sendFrame(60.toByte(), qualify) // qualification frame
    }

    // Counted before sending. If the alert is no longer ongoing, sendFrame drops the frame, but
    // the count still rises.
    fun sendImageFrame(imageFrame: AttrImageFrame)
    {
        imageSentCount++;

        sendFrame(100.toByte(), imageFrame) // image frame
    }

    // pendingImageId is reset to 0 when a frame response covers the last image id with nothing
    // missing.
    fun allImagesSent() : Boolean
    {
        return this.pendingImageId == 0
    }

    // Order matters. Handlers are registered and the bin file is opened before the start request
    // is sent. The backup SMS is scheduled after the request, so its isWaitingServerResponse check
    // sees the state that sendSOSStartReq set.
    fun create(triggerMode: Byte, alertId: Long, geographicAreaId: Int, currentAlertRuleId: AttrObjectId, isExercise: Boolean, interactionMode: AlertInteractionMode?)
    {
        this.triggerMode = triggerMode
        this.alertRuleId = currentAlertRuleId
        this.alertId = alertId
        this.dateTime = Date().time
        this.isExercise = isExercise
        this.alertInteractionMode = interactionMode ?: AlertInteractionMode.FULL

        this.locHandler.mapCallbackInterface(this)
        this.locHandler.registerHandler()

        this.beaconHandler.mapCallbackInterface(this)
        this.beaconHandler.registerHandler()

        this.callHandler.mapCallbackInterface(this)
        this.callHandler.requestTxFrames(true)
        this.callHandler.registerHandler()

        // If the rule is not found in the local database, the mode falls back to walkie-talkie and
        // no beacon filter scanning is started.
        val alertRule = localDBHandler.getAlertRule(currentAlertRuleId.objectDbId(), currentAlertRuleId.objectChangeInc())

        this.interactionMode = alertRule?.getInteractionMode() ?: InteractionModeEnum.WALKIE_TALKIE

        if (alertRule?.getBeaconFilterActivationMode() == AlertRule.BeaconFilterActivationMode.ALERT)
        {
            beaconHandler.startScanning(alertRule.getBeaconFilterList())
        }

        // In the case of an automatic trigger mode, activates the periodic sound.
        if(TriggerMode.fromValue(triggerMode).isAutomaticMode() && VeldaLiaSettingsProxy.partnerId() == 0)
        {
            periodSoundState = PeriodSoundState.ON
            managePeriodicSound()
        }

        alertBinFile = SOSAlertBinFile()
        // Frames are stored in this file so that onMsgSosFrameResp can resend missing ones by
        // global id.
        alertBinFile!!.openFileWriteMode(SOSManager.getSOSFile(alertId))

        createMsgStartMessage(geographicAreaId)

        this.sendSOSStartReq()

        this.sendSMS()

        this.locHandler.activateHighAccuracyLocationUpdate()
        // The ambience setting passed to the call handler differs between phone mode and the other
        // modes.
        this.callHandler.setAmbienceOn(if (this.interactionMode == InteractionModeEnum.PHONE) 7 else 1 )

        VeldaLiaServiceHandler.startService(VeldaLiaServiceEnum.SOS_TRANSMITTER_SERVICE)

        // One immediate 500 ms vibration. The next call then schedules the first no-responder
        // vibration ten minutes later.
        DeviceUtils.vibrate(500)
        vibrate(NO_RESPONDER_VIBRATION_TIMEOUT, true)

        // When the timer fires, it closes the rx session and tells the call handler to stop
        // reading this alert's PTT.
        this.rxSessionTimer = LightweightTimer(RX_SESSION_TIMEOUT,
        {
            rxSessionTimer?.stop()

            isRxSessionOn = false
            callHandler.stopReadingRx(alertId)
        })

        // Paired with the true value that stop() passes when the alert ends.
        VeldaLiaSettingsProxy.voicePlayerChangeAudioManagerMode(false)

        checkLocationErrors()
        checkCallState()
    }

    // Releases the resources without changing the state. Any delayed SMS, sound or vibration
    // already posted to a Looper still runs and checks the state itself.
    fun close()
    {
        locHandler.deregisterHandler()
        beaconHandler.deregisterHandler()
        callHandler.deregisterHandler()

        alertBinFile?.close()
        alertBinFile = null

        rxSessionTimer?.stop()
        rxSessionTimer = null

        sendSOSEndFrameTimer?.stop()
        sendSOSEndFrameTimer = null

        locationErrorTimer?.stop()
        locationErrorTimer = null

        VeldaLiaServiceHandler.stopService(VeldaLiaServiceEnum.SOS_TRANSMITTER_SERVICE)
    }

    fun incrementNumberOfNotSentImages()
    {
        this.imageNotSend++
    }

    ///////////////////////////// Messages ///////////////////////////////

    fun onMsgSosStartResp(msg: MsgSOSStartResp)
    {
        // SUCCESS makes the alert ACTIVE and sends the current location and the last seen beacon
        // right away. Any other result opens the main activity with the result under
        // EXTRA_SOS_UNAUTHORIZED (if the configuration allows it), notifies UNAUTHORIZED and
        // terminates the alert.
        when (msg.result())
        {
            MsgSOSStartResp.START_SOS_RESULT_SUCCESS ->
                {
                this.state = State.ACTIVE

                val loc = locHandler.getLocation()

                VeldaLiaLog.v("SOSContext.onMsgSosStartResp - Current Location = $loc")

                sendLocationFrame(loc)

                val lastBeacon = beaconHandler.getLastBeacon()
                if (lastBeacon != null)
                {
                    this.sendBeaconFrame(lastBeacon)
                }
            }


            else ->
            {
                if (AppConfiguration.canOpenMainActivityWhenAlertStartsOrStops())
                {
                    val data = HashMap<String, Any>()
                    data[EXTRA_SOS_UNAUTHORIZED] = msg.result()

                    if (!VeldaLiaAppContext.startMainActivity.invoke(data) )
                    {
                        VeldaLiaLog.e("Error : Unable to start the application main activity")
                    }
                }

                SOSManager.get().notify(SOSHandler.AlertEvent.SOS, null, SOSHandler.SosEvent.UNAUTHORIZED.ordinal, 0)

                this.stop(State.TERMINATED)
            }
        }
    }

     fun getPresentResponderNumber() : Int
     {
        // Returns 0 when there is no report.
        return this.lastReport?.presentResponderNumber() ?: 0
     }

    // Returns the responder with the most recent presence date, if any.
    fun getMostRecentlyPresentResponder() : Responder?
    {
        // maxByOrNull returns null for a null or empty list. On ties it keeps the first responder
        // with the latest date.
        val attrResponder =  lastReport?.responderList()?.maxByOrNull { it.lastPresenceDateTime() }

        if(attrResponder != null)
        {
            return Responder(attrResponder.isResponderPresent(), attrResponder.userId(), attrResponder.lastPresenceDateTime())
        }
        else
        {
            return null
        }
    }

    // Looks up each responder's user in the local database before notifying. FIRST_LISTENER is
    // raised only on the move from no responders to some; the comparison uses the previous
    // lastReport, which is replaced only at the end. NEW_REPORT is raised for every report.
    fun onMsgSosReportInd(msg: MsgSOSReportInd)
    {
        val sosReport = msg.sosReport()

        for (responder in sosReport.responderList())
        {
            this.localDBHandler.getUser(responder.userId().objectDbId(),responder.userId().objectChangeInc())
        }

        if (this.lastReport?.responderList().isNullOrEmpty() && sosReport.responderList().isNotEmpty())
        {
            SOSManager.get().notify(SOSHandler.AlertEvent.SOS, null, SOSHandler.SosEvent.FIRST_LISTENER.ordinal, 0)
        }

        SOSManager.get().notify(SOSHandler.AlertEvent.SOS, null, SOSHandler.SosEvent.NEW_REPORT.ordinal, 0)

        this.alertInteractionMode = msg.sosReport().alertInteractionMode()
        this.lastReport = sosReport
    }

    // The three checks are independent. For example, with pendingImageId 42, a response with last
    // id 45 and missing id 0 counts the image as acknowledged. A response with missing id 17
    // resends frame 17 instead.
    fun onMsgSosFrameResp(msg: MsgSOSFrameResp)
    {
        if (this.endFrameId != 0 && msg.lastSosFrameGlobalId() == this.endFrameId)
        {
            this.state = State.STOP_ACKNOWLEDGED
        }

        if (msg.lastSosFrameGlobalId() >= pendingImageId && msg.missingFrameGlobalId() == 0 && pendingImageId != 0)
        {
            imageAcknowledgedCount++
            pendingImageId = 0
        }

        if (msg.missingFrameGlobalId() != 0)
        {
            this.sendFrame(msg.missingFrameGlobalId())
        }
    }

    fun onSystemStatusChanged()
    {
        // Resends the start request whenever it has not been answered yet and the user is
        // authenticated or sleeping. This includes WAIT_FOR_SOS_START_RESP, so the request may go
        // out more than once.
        if ((this.state == State.WAIT_FOR_SEND_SOS_START_REQ || this.state == State.WAIT_FOR_SOS_START_RESP) && systemStateHandler.isUserAuthenticatedOrSleeping())
        {
            sendSOSStartReq()
        }
    }

    ///////////////////////////// privates ///////////////////////////////

    @SuppressLint("MissingPermission")
    private fun checkCallState()
    {
        // Returns silently when no application context is available.
        val context = VeldaLiaAppContext.getContext() ?: return
        val telecomManager = context.getSystemService(Context.TELECOM_SERVICE) as TelecomManager

        // Reports an ongoing call only when the phone permission is granted.
        if (PermissionUtils.isPhonePermissionGranted(context) && telecomManager.isInCall)
        {
           sendErrorFrame("User is in a call", AttrSOSError.Code.ISSUER_IS_IN_CALL)
        }
    }

    private fun checkLocationErrors()
    {
        // Runs once, five seconds after creation. An error frame is sent only when a location
        // provider is enabled, fine location is granted and the location is still exactly 0.0,
        // 0.0. Disabled providers or a refused permission produce no frame.
        this.locationErrorTimer = LightweightTimer(LOCATION_ERROR_TIMEOUT,
        {
            locationErrorTimer?.stop()

            val context = VeldaLiaAppContext.getContext()

            if (context != null)
            {
                val currentLoc = locHandler.getLocation()

                if ((locHandler.isNetworkEnabled() || locHandler.isGpsEnabled()) && PermissionUtils.isFineLocationPermissionGranted(context))
                {
                    if (currentLoc.latitude == 0.0 && currentLoc.longitude == 0.0)
                    {
                        sendErrorFrame("location error", AttrSOSError.Code.LOCATION)
                    }
                }
            }
        }).apply { start() }
    }

    // Increments the counter for the frame type and uses the new value as the per-type id. The
    // global id is supplied by the caller, so a resent placeholder can reuse a missing id.
    private fun createFrame(frameType: Byte, attr: Attr, globalId: Int) : AttrSOSFrame
    {
        frameIdMap[frameType] = (frameIdMap[frameType] ?: 0) + 1;

        val frame =  AttrSOSFrame()

        frame.alertId = this.alertId
        frame.sosFrameDateTime = Date().time
        frame.sosFrameGlobalId = globalId
        frame.sosFrameTypeId = frameIdMap[frameType] ?: 0
        frame.sosFrameType = frameType
        frame.sosFrameData = attr

        return frame
    }

    // When the trigger-mode service is restricted, the request reports
    // recordAudioPermissionGranted as 0.
    private fun createMsgStartMessage(geographicAreaId: Int)
    {
        msgSOSStartReq2.sosCtxId(alertId)
        msgSOSStartReq2.sosDateTime(dateTime)
        msgSOSStartReq2.triggerMode(triggerMode)
        msgSOSStartReq2.geographicArea(geographicAreaId)
        msgSOSStartReq2.alertRuleId(alertRuleId.objectDbId())

        val currentLoc = AttrLocation()
        currentLoc.setLocation(locHandler.getLocation())

        msgSOSStartReq2.initialLocation(currentLoc)
        msgSOSStartReq2.exercise(isExercise)
        msgSOSStartReq2.alertInteractionMode(this.alertInteractionMode)

        if (healthHandler.isTriggerModeServiceRestricted())
        {
            msgSOSStartReq2.recordAudioPermissionGranted(0)
        }
    }

    // Posts to the calling thread's Looper; without a Looper, no sound is ever scheduled. Each
    // tick stops on an ended alert or a user stop, skips the sound while a PTT is being received,
    // and then reschedules itself.
    private fun managePeriodicSound()
    {
        val looper = Looper.myLooper()

        // Call this method only if there's a Looper associated with the current thread.
        if(looper != null)
        {
            Handler(looper).postDelayed(
            {
                VeldaLiaLog.d("managePeriodicSound : isOngoing ${isOngoing()} - isRxSessionOn $isRxSessionOn - periodSoundState $periodSoundState")

                if(!isOngoing())
                {
                    periodSoundState = PeriodSoundState.OFF
                    return@postDelayed
                }

                if(periodSoundState == PeriodSoundState.STOPPED_BY_USER)
                {
                    return@postDelayed
                }

                VeldaLiaLog.d("Play automatic trigger mode sound")

                if (!isRxSessionOn)
                {
                    VeldaLiaSoundPlayer.playSound(VeldaLiaSoundPlayer.SoundType.AUTOMATIC_ALERT_SOUND, 100, DeviceUtils.VIBRATION_DURATION, false, 0)
                }

                managePeriodicSound() // schedule the next sound
            }, AUTOMATIC_SOS_SOUND_DELAY.inWholeMilliseconds)
        }
    }

    private fun sendAudioFrame(audioFrame: AttrAudioFrame)
    {
        // With a queued rx frame, one frame of type 25 is sent holding two fragments: the given
        // frame under the local user id, then the oldest queued frame under the last PTT
        // originator. With an empty queue, the given frame goes alone as type 20.
        if (pttAttrAudioFrameList.isNotEmpty())
        {
            val ambienceFrame = pttAttrAudioFrameList[0]
            pttAttrAudioFrameList.removeAt(0)

            val audioFragmentList = ArrayList<AttrMuxedAudioFragmentFrame>()
            val ambienceAttr = AttrMuxedAudioFragmentFrame(audioFrame, VeldaLiaSettingsProxy.userId())
            audioFragmentList.add(ambienceAttr)
            val pttAttr = AttrMuxedAudioFragmentFrame(ambienceFrame, lastPTTOriginatorId)// add buffered audio frame during most recent playing
            audioFragmentList.add(pttAttr)

            val attrList = AttrList<AttrMuxedAudioFragmentFrame>(AttrMuxedAudioFragmentFrame::class.java)
            attrList.set(audioFragmentList)

            val muxedAudioFrame = AttrMuxedAudioFrame()
            muxedAudioFrame.attrMuxedAudioFragmentFrameList = attrList

            sendFrame(25.toByte(), muxedAudioFrame) // muxed audio frame
        }
        else
        {
            sendFrame(20.toByte(), audioFrame) // audio frame
        }
    }

    // Sends only the detection time and device id of the beacon, wrapped as an indoor location,
    // type 11.
    private fun sendBeaconFrame(beacon: Beacon)
    {
        val indoorLocation = AttrIndoorLocation()
        indoorLocation.detectionDateTime = beacon.detectionDateTime

        val beaconFrame = AttrBeacon()
        beaconFrame.deviceId = beacon.deviceId
        indoorLocation.attrBeacon = beaconFrame

        sendFrame(11.toByte(), indoorLocation) // beacon frame
    }

    // The description goes in the identifier field, with the local user id and the numeric code.
    private fun sendErrorFrame(errorDescription: String, code: AttrSOSError.Code)
    {
        val frame = AttrSOSError()
        frame.userId = VeldaLiaSettingsProxy.userId()
        frame.identifier = errorDescription
        frame.code = code.value

        sendFrame(121.toByte(), frame) // error frame
    }

    // Synchronized so that the global id increment, the file insert and the end or image id
    // bookkeeping happen together.
    @Synchronized
    private fun sendFrame(frameType: Byte, attr: Attr)
    {
        // Only the end frame (30) may be sent once the alert is no longer ongoing
        if (!this.isOngoing() && frameType != 30.toByte()) return

        // Stored in the file even when sendFrame(frame) skips the network, so the gateway can
        // still ask for it later by its global id.
        val frame = createFrame(frameType, attr, ++this.lastFrameGlobalId)

        this.alertBinFile?.insertSOSFrame(frame)
        this.sendFrame(frame)

        if (frameType == 30.toByte())
        {
            this.endFrameId = this.lastFrameGlobalId
        }
        else if (frameType == 100.toByte())
        {
            pendingImageId = this.lastFrameGlobalId // keep the track of the id of the last image requested
        }
    }

    // Resends a stored frame by global id, and is not limited to ongoing alerts. If the file has
    // no such frame, an unknown frame (type 120) is sent under the same global id and is not
    // stored.
    @Synchronized
    private fun sendFrame(globalId: Int)
    {
        val frame = alertBinFile?.getSOSFrame(globalId)
        if (frame != null)
        {
            this.sendFrame(frame)
        }
        else
        {
            VeldaLiaLog.w("SOSContext.sendFrame - Frame requested : $globalId not found, send unknownFrame")
            sendFrame(createFrame(120.toByte(), AttrUnknown(), globalId))
        }
    }

    // Sends nothing unless the user is authenticated or sleeping. Skipped frames can still be
    // resent from the bin file.
    private fun sendFrame(frame: AttrSOSFrame)
    {
        if (systemStateHandler.isUserAuthenticatedOrSleeping())
        {
            val msgSOSFrameReq = MsgSOSFrameReq()
            msgSOSFrameReq.sosCtxId(alertId)
            msgSOSFrameReq.sosFrame(frame)

            gatewayClientHandler.sendMessage(msgSOSFrameReq)
        }
    }

    private fun sendLocationFrame(loc: Location)
    {
        val locationFrame = AttrLocation()
        locationFrame.setLocation(loc)

        sendFrame(10.toByte(), locationFrame) // location frame
    }

    // The marker id is the current marker counter plus one, which equals the type id createFrame
    // gives this marker frame. For example, after two markers the next one gets id 3. An end
    // marker whose context has no stored begin marker is sent without a beginMarkerId.
    private fun sendPTTMarkerFrame(isStartMarker: Boolean, ctxId: Long)
    {
        val attrMarker = AttrMarker()
        val beginMarkerId =  frameIdMap[111.toByte()] ?: 0

        attrMarker.id(beginMarkerId + 1)
        attrMarker.dateTime(Date().time)

        if (isStartMarker)
        {
            attrMarker.type(AttrMarker.TYPE_BEGIN)
            attrMarker.eventType(AttrMarker.EVENT_PTT_START)

            rxContextBeginMarkerMap[ctxId] = attrMarker.id()
        }
        else
        {
            attrMarker.type(AttrMarker.TYPE_END)
            attrMarker.eventType(AttrMarker.EVENT_PTT_END)

            rxContextBeginMarkerMap[ctxId]?.let { attrMarker.beginMarkerId(it) }
        }

        this.sendMarkerFrame(attrMarker)
    }

    // Posts to the calling thread's Looper; without a Looper, no backup SMS is ever considered.
    private fun sendSMS()
    {
        // No backup SMS is sent for an exercise
        if(!isExercise)
        {
            val looper = Looper.myLooper()
            // Call this method only if there's a Looper associated with the current thread.
            if(looper != null)
            {
                Handler(looper).postDelayed(
                {
                    // In case the server haven't respond in a certain amount of time and that the user has subscribe to the backupSMS option
                    if (isWaitingServerResponse && SecurityRulesHandler().backupSMSEnabled())
                    {
                        // Runs 10 seconds after the start request, only if the start response
                        // still has not arrived.
                        sendSOSbySMS(msgSOSStartReq2.getInitialLocation(), msgSOSStartReq2.getGeographicAreaId())
                    }
                }, START_SMS_DELAY)
            }
        }
    }

    private fun sendSOSbySMS(userLoc: AttrLocation, geographicAreaId: Int)
    {
        val handler = SecurityRulesHandler()

        // Fixed part: 1 + 4 + 8 + 8 + 1 + 4 + 4 = 30 bytes, followed by the location. ByteBuffer
        // writes in big-endian order by default.
        val payload = ByteBuffer.allocate(
            1 + // Message Type
            4 + // User ID
            8 + // Alert ID
            8 + // Windows time
            1 + // Trigger Mode
            4 + // Geographic Area ID
            4 + // Alert rule ID
            userLoc.length()) // Location length variable

        payload.put(1) // Message Type
        payload.putInt(VeldaLiaSettingsProxy.userId()) // User ID
        payload.putLong(this.alertId) // Alert ID
        // The creation date, converted to Windows time before being written.
        payload.putLong(VeldaLiaAppContext.convertTimeFromLinuxToWindows(this.dateTime))
        payload.put(triggerMode)
        payload.putInt(geographicAreaId) // Geographic area Id
        payload.putInt(this.alertRuleId.objectDbId())
        userLoc.writeBuffer(payload)

        // Base64.DEFAULT inserts line breaks into long output, so they become part of the SMS
        // text.
        val smsText  = "Sentinel Alert - Backup SMS = " + Base64.encodeToString(payload.array(), Base64.DEFAULT)

        // A failed send is only logged. There is no retry.
        try
        {
            SmsManager.getDefault().sendTextMessage(handler.backUpSMSPhoneNumber(), null, smsText, null, null)
            VeldaLiaLog.v("SMS Sent : \"$smsText\"")
        }
        catch (e: Exception)
        {
            VeldaLiaLog.e("Cant send an SMS : " + e.message, e)
        }
    }

    // The end frame records the id in endFrameId. The timer resends it by that id while the state
    // stays STOP_REQUESTED. Once any other state is reached, the timer stops itself and is
    // cleared.
    private fun sendSOSEndFrame()
    {
        // Creates a frame of type end
         val attr = AttrSOSEnd()
        attr.setEndReason(AlertEndReason.USER_TERMINATED)
        sendFrame(30.toByte(), attr)

        sendSOSEndFrameTimer = LightweightTimer(10000,
        {
            if (state == State.STOP_REQUESTED) // alert ended, but server hasnt received all frames
            {
                sendFrame(endFrameId)
            }
            else
            {
                sendSOSEndFrameTimer?.stop()
                sendSOSEndFrameTimer = null
            }
        }).apply { start() }
    }

    // The state always shows whether the request actually went out, so onSystemStatusChanged can
    // retry later.
    private fun sendSOSStartReq()
    {
        if (systemStateHandler.isUserAuthenticatedOrSleeping())
        {
            gatewayClientHandler.sendMessage(msgSOSStartReq2)

            this.state = State.WAIT_FOR_SOS_START_RESP
        }
        else
        {
            this.state = State.WAIT_FOR_SEND_SOS_START_REQ
        }
    }

    // Passes whether this was an exercise and the current time as the end date. This runs only
    // when the configuration allows opening the main activity.
    private fun showMainActivity()
    {
        if (AppConfiguration.canOpenMainActivityWhenAlertStartsOrStops())
        {
            val data = HashMap<String, Any>()
            data[EXTRA_SOS_EXERCISE] = isExercise
            data[EXTRA_SOS_END_DATE] = Date().time


            if (!VeldaLiaAppContext.startMainActivity.invoke(data) )
            {
                VeldaLiaLog.e("Unable to start the application main activity")
            }
        }
    }

    // Sets the new state first, so sendFrame and the Looper loops see the alert as ended. It then
    // stops location updates, ambience audio and beacon scanning, notifies STOP, and sets the
    // audio manager mode back to true.
    private fun stop(newState : State)
    {
        this.state = newState
        this.locHandler.deregisterHandler()
        this.callHandler.setAmbienceOff()

        SOSManager.get().notify(SOSHandler.AlertEvent.SOS, null, SOSHandler.SosEvent.STOP.ordinal, 0)

        VeldaLiaSettingsProxy.voicePlayerChangeAudioManagerMode(true);

        beaconHandler.stopScanning()
    }

    // Each burst vibrates and, when it is marked last, schedules three more: after 2 s, 4 s and 60
    // s, with only the 60 s one marked last. From the tenth minute this gives vibrations at T,
    // T+2, T+4 and then T+60 again, until a responder appears or the alert ends.
    private fun vibrate(delay: Int, isLastVibration: Boolean)
    {
        val looper = Looper.myLooper()

        // Call this method only if there's a Looper associated with the current thread.
        if(looper != null)
        {
            Handler(looper).postDelayed(
            {
                // Keeps vibrating while no responder has joined the ongoing alert
                if (lastReport?.responderList()?.isNotEmpty() != true && isOngoing())
                {
                    // Here the responder list is null or empty and the alert is still ongoing.
                    DeviceUtils.vibrate(DeviceUtils.VIBRATION_DURATION)

                    if (isLastVibration)
                    {
                        this.vibrate(2000, false)
                        this.vibrate(4000, false)
                        this.vibrate(60000, true)
                    }
                }
            }, delay.toLong())
        }
    }

    // Sent minus acknowledged images. Images that sendFrame drops still count as sent.
    val numberOfImagesNotAcknowledged: Int
        get() = imageSentCount - imageAcknowledgedCount

    // True in both states before the start response. The backup SMS uses it to decide whether to
    // send.
    val isWaitingServerResponse: Boolean
        get() = state == State.WAIT_FOR_SOS_START_RESP || state == State.WAIT_FOR_SEND_SOS_START_REQ
}
