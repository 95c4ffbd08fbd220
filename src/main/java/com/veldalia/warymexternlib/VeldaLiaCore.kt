/*
 * Acts as the single entry point of the SDK. activate writes the settings, registers the internal
 * handlers and maps this object as their callback, and deactivate undoes that. Public calls are
 * mostly guarded by the activated flag and forwarded to a handler. Results and state changes come
 * back asynchronously through the overridden listener methods, which translate internal enums into
 * SDK types and pass them to the registered listener lists. During an alert, startCamera runs an
 * RxJava loop that grabs, shrinks and sends JPEG frames until stopCamera. Scheduled alerts are
 * saved through ScheduledAlertManager and fired by tagged alarms handled in onAlarm.
 */
package com.veldalia.warymexternlib

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Paint
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CameraMetadata
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.params.StreamConfigurationMap
import android.location.Location
import android.media.ImageReader
import android.os.BatteryManager
import android.os.Build
import android.util.Log
import android.util.Size

import com.veldalia.alarmmgr.AlarmManager
import com.veldalia.alarmmgr.IAlarmListener
import com.veldalia.callmgr.CallHandler
import com.veldalia.callmgr.ICallListener
import com.veldalia.callmgr.TxContextPTT
import com.veldalia.callmgr.ptt.IPttListener
import com.veldalia.callmgr.ptt.PttHandler
import com.veldalia.callmgr.ptt.PttState
import com.veldalia.gtwinterface.GatewayClientHandler
import com.veldalia.gtwinterface.GatewayClientMessage
import com.veldalia.gtwinterface.IGatewayClientListener
import com.veldalia.gtwinterface.Id
import com.veldalia.gtwinterface.attrs.AttrImageFrame
import com.veldalia.gtwinterface.attrs.AttrLocation
import com.veldalia.gtwinterface.attrs.AttrMarker
import com.veldalia.gtwinterface.attrs.AttrObjectId
import com.veldalia.gtwinterface.attrs.AttrPasswordCode
import com.veldalia.gtwinterface.attrs.AttrPasswordCodeChannel
import com.veldalia.gtwinterface.enums.FlowType
import com.veldalia.gtwinterface.messages.call.MsgTxOffResp
import com.veldalia.gtwinterface.messages.connection.MsgCreateUserResp2
import com.veldalia.gtwinterface.messages.connection.MsgDeleteUserResp
import com.veldalia.gtwinterface.messages.connection.MsgUpdateUserResp
import com.veldalia.gtwinterface.messages.event.MsgRegKeyReq
import com.veldalia.gtwinterface.messages.event.MsgRegKeyResp
import com.veldalia.gtwinterface.messages.miscellaneous.MsgClientLogReq
import com.veldalia.gtwinterface.messages.sos.MsgSOSSendAlertAudioByEMailReq
import com.veldalia.gtwinterface.messages.sos.MsgSOSSendAlertAudioByEMailResp
import com.veldalia.gtwinterface.messages.team.MsgPersonalAngelSetListResp
import com.veldalia.health.HealthHandler
import com.veldalia.identity.IIdentityListener
import com.veldalia.identity.IdentityHandler
import com.veldalia.identity.IdentityManager
import com.veldalia.localdbmgr.LocalDBHandler
import com.veldalia.localdbmgr.dbObjects.AlertRule
import com.veldalia.localdbmgr.dbObjects.DBObject
import com.veldalia.localeventmgr.ILocalEventListener
import com.veldalia.localeventmgr.LocalEventHandler
import com.veldalia.localeventmgr.events.Event
import com.veldalia.localeventmgr.events.SDS
import com.veldalia.locmgr.ILocListener
import com.veldalia.locmgr.LocHandler
import com.veldalia.mediamgr.MediaHandler
import com.veldalia.mediamgr.media.EventMedia
import com.veldalia.mediamgr.media.MediaType
import com.veldalia.crisismgr.CrisisHandler
import com.veldalia.securityrulemgr.ISecurityRulesListener
import com.veldalia.securityrulemgr.SecurityRulesHandler
import com.veldalia.securityrulemgr.SecurityRulesManager
import com.veldalia.settings.AppConfiguration
import com.veldalia.settings.VeldaLiaSettingsProxy
import com.veldalia.sosmgr.AlertInteractionMode
import com.veldalia.sosmgr.AlertStatus
import com.veldalia.sosmgr.ISOSListener
import com.veldalia.sosmgr.SOSContext
import com.veldalia.sosmgr.SOSHandler
import com.veldalia.sosmgr.SOSManager
import com.veldalia.sostriggermgr.ISOSTriggerListener
import com.veldalia.sostriggermgr.SOSTriggerHandler
import com.veldalia.sostriggermgr.TriggerMode
import com.veldalia.sostriggermgr.heartrate.HeartRateHandler
import com.veldalia.sostriggermgr.heartrate.HeartRateState
import com.veldalia.sostriggermgr.heartrate.IHeartRateListener
import com.veldalia.sostriggermgr.motiondetection.IMotionListener
import com.veldalia.sostriggermgr.motiondetection.MotionHandler
import com.veldalia.sostriggermgr.motiondetection.MotionState
import com.veldalia.sostriggermgr.scheduled.ScheduledAlert
import com.veldalia.sostriggermgr.scheduled.ScheduledAlertManager
import com.veldalia.state.state.SystemState
import com.veldalia.state.statemgr.AuthenticationFailedError
import com.veldalia.state.statemgr.IStatusListener
import com.veldalia.state.statemgr.SystemStateHandler
import com.veldalia.utils.AppModelEnum
import com.veldalia.utils.ClientLogCollectionUtils
import com.veldalia.utils.DeviceModelEnum
import com.veldalia.utils.Language
import com.veldalia.utils.PermissionUtils
import com.veldalia.utils.SimpleCompletableObserver
import com.veldalia.utils.SimpleResourceSubscriber
import com.veldalia.utils.VeldaLiaAppContext
import com.veldalia.utils.VeldaLiaLog
import com.veldalia.warymexternlib.authentication.ChannelType
import com.veldalia.warymexternlib.authentication.CharactersType
import com.veldalia.warymexternlib.authentication.LoginFlowResult
import com.veldalia.warymexternlib.authentication.LoginFlowType

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import io.reactivex.schedulers.Schedulers

import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * One instance both drives the handlers built below and receives their callbacks through the
 * thirteen listener interfaces it implements. A handler only reaches it once activate, or a
 * start...Monitoring method, has called that handler's mapCallbackInterface(this). The
 * applicationContext serves the camera, permission checks and the battery receiver, and becomes
 * the app context when none is set.
 */
class VeldaLiaCore (private val applicationContext: Context) : IStatusListener,
                                                             ISOSListener,
                                                             IIdentityListener,
                                                             ISecurityRulesListener,
                                                             ILocalEventListener,
                                                             IGatewayClientListener,
                                                             IPttListener,
                                                             ICallListener,
                                                             ISOSTriggerListener,
                                                             IAlarmListener,
                                                             ILocListener,
                                                             IMotionListener,
                                                             IHeartRateListener {

    companion object {

        /**
         * Counted in capture ticks, not time. cameraSkipFilter stops skipping once countImageTaken
         * reaches this value, and countImageTaken only goes back to 0 after a frame is sent. With
         * numberImagePerSeconds at 2 a tick lasts 500 ms, so at most 100 ticks, about 50 seconds,
         * pass without a new frame while earlier frames stay unacknowledged.
         */
        private const val TIMEOUT_ACK_IMAGE = 100
        /**
         * Used as the methodName field in sendLogToServer, so server logs can be grouped by
         * feature.
         */
        private const val LOG_VOICE_MEMO = "Voice memo"
        private const val LOG_TRIGGER_MODE = "Trigger mode"
        /**
         * Public so callers of sendLogToServer can fill the first field of tag3 the same way this
         * class does: Input for a request, Output for a completed step, Error for a failure.
         */
        const val METHOD_LOG_TYPE_INPUT = "Input"
        const val METHOD_LOG_TYPE_OUTPUT = "Output"
        const val METHOD_LOG_TYPE_ERROR = "Error"

    }

    // ** System **
    private val systemStateHandler = SystemStateHandler()
    /**
     * The handlers are built with the object and reused across activate and deactivate cycles.
     * Most are registered in activate; motionHandler and heartRateHandler are registered in the
     * start...Monitoring methods instead.
     */
    private val sosHandler = SOSHandler()
    private val identityHandler = IdentityHandler()
    private val securityRulesHandler = SecurityRulesHandler()
    private val crisisHandler = CrisisHandler()
    private val gatewayClientHandler = GatewayClientHandler()
    private val localEventHandler = LocalEventHandler()
    private val mediaHandler = MediaHandler()
    private val sosTriggerHandler = SOSTriggerHandler()
    private val motionHandler = MotionHandler()
    private val heartRateHandler = HeartRateHandler()
    /**
     * voiceMemoHandler and pttHandler are two separate PttHandler instances. voiceMemoHandler is
     * set up for TX_TYPE_VOICE_MEMO and driven by start/stopVoiceMemo, while pttHandler is only
     * read for txContextIdV2 when a MsgTxOffResp arrives.
     */
    private val voiceMemoHandler = PttHandler()
    private val callHandler = CallHandler()
    /**
     * locHandler feeds onLocationChanged and getLocationAccuracy. sdkLocHandler is registered and
     * deregistered alongside it but is never given a callback.
     */
    private val locHandler = LocHandler()
    private val sdkLocHandler = LocHandler()
    private val localDBHandler = LocalDBHandler()
    private val pttHandler = PttHandler()
    private val healthHandler = HealthHandler()

    // ** Listeners **
    private val veldaLiaCoreListeners = mutableListOf<IVeldaLiaCore>()
    /**
     * veldaLiaCoreListeners above receives connection, user, alert state and allowed trigger mode
     * events; activate adds its one listener and deactivate clears it. This list and the lists
     * below only change while activated, and deactivate does not clear them.
     */
    private val alertSummaryListListeners = mutableListOf<IAlertSummaryListListener>()
    private val alertListeners = mutableListOf<ISDKAlertListener>()
    private val alertInTransmissionListeners = mutableListOf<ISDKAlertInTransmissionListener>()
    private val alertRulesListeners = mutableListOf<IAlertRulesListener>()

    // ** General **
    private var activated = false
    /**
     * Cache rebuilt wholesale by refreshAlertSummaryList. Public getters return copies of its
     * entries, and onAlertEvent checks its content before a rebuild to choose the change type.
     */
    private val alertSummaryList: MutableList<AlertSummary> = mutableListOf()
    /**
     * Last live alert count sent to listeners, so notifyLiveAlertNumberChanged fires only when
     * sosHandler reports a different number.
     */
    private var lastNumberOfAlertEvents = 0
    /**
     * Alert id recorded on START and START_RESP, so the STOP event, which does not read the SOS
     * context, can still name the alert that ended.
     */
    private var lastSOSContextId: Long = 0
    /**
     * Reference for change detection in the alert context callbacks. Its provider is "No Loc" and
     * its coordinates start at zero, so the first real location differs from it.
     */
    private var lastCheckedAlertLocation: Location = Location("No Loc")
    /**
     * password and deviceCode hold the credentials of the last explicit connect so that
     * onSystemStatusChanged can log in again after a WRONG_TOKEN failure; both are wiped when
     * DownloadingSecurityRules is reached. connectWithPassword says whether that retry is allowed,
     * and forceLogin is passed back on the retry.
     */
    private var password = ""
    private var deviceCode = ""
    private var connectWithPassword = false
    private var forceLogin=false

    // ** Voice memo **
    private val voiceMemoListeners = mutableListOf<IVoiceMemoListener>()
    /**
     * True when a voice memo with a bin file is known locally. It is set at activate if one is
     * stored, set again on the VOICE_MEMO event, and cleared by deleteVoiceMemo.
     */
    private var voiceMemoAvailable = false

    // ** Camera **
    private var cameraReader: ImageReader? = null
    /**
     * Camera state is created by initCamera, filled in by cameraStateCallback and released by
     * stopCamera. cameraDimension also sizes the placeholder and white frames, so it must stay set
     * until those are built.
     */
    private var cameraDevice: CameraDevice? = null
    private var cameraDimension: Size? = null
    private val cameraCompositeDisposable = CompositeDisposable()
    /**
     * Passes a flag from the cameraGetBitmap stage to the cameraSendPicture stage: true means the
     * bitmap is a placeholder and must not be sent.
     */
    private var isCurrentBitmapNull = true
    /**
     * Ticks since the last frame was sent. It is incremented on the main thread for every tick,
     * checked in cameraSkipFilter and reset in cameraSendPicture after a send.
     */
    private var countImageTaken = 0
    /**
     * Set together with the VIDEO_START marker when the first frame is sent. stopCamera sends the
     * closing white frame and VIDEO_END marker only when it is true, then resets it for the next
     * alert.
     */
    private var atLeastOneImageFrameSent = false

    // ** Trigger mode **
    private val triggerModeListeners = mutableListOf<ITriggerModeListener>()

    // ** Version **
    var versionCode = 76

    /**
     * versionName is the second field of tag2 in every log sent by sendLogToServer.
     */
    var versionName = "76"

    /**
     * Local id of the last outgoing alert message. sendMessage increments it on every call, even
     * when no alert is active and nothing is sent.
     */
    private var sentSDSLocalId = 0

    // log
    private var logSequence = 0

    // battery
    private var baterryLevel = 100
    /**
     * Turns the broadcast's level and scale into a percentage with integer division: level 37 of
     * scale 100 gives 37, and level 150 of scale 200 gives 75. The field starts at 100 and keeps
     * its last value when a broadcast lacks either extra. It only feeds the battery field of
     * server logs.
     */
    private val batteryLevelReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (context == null || intent == null) return
            val level: Int = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
            val scale: Int = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)

            if (level > -1 && scale > -1) {
                baterryLevel = (level * 100) / scale
            }
        }
    }

    // ** Scheduled alert **
    private val scheduledAlertCompositeDisposable = CompositeDisposable()
    private val scheduledAlertListeners = mutableListOf<IScheduledAlertListener>()

    // Alarm
    private fun setupScheduledAlarm() {
        // Arms one exact alarm for each part of the stored schedule that has not passed yet, each
        // keyed by a tag string. onAlarm compares against the same two strings, so they must
        // change together. With no stored schedule, or with the feature disabled so that
        // getScheduledAlert returns null, only a warning is logged.
        val scheduledAlert = getScheduledAlert()
        if (scheduledAlert != null) {
            val alarmManager = AlarmManager.get()
            if(!scheduledAlert.reminderExpired) {
                VeldaLiaLog.d("setupAlarms : schedule reminder at ${scheduledAlert.reminderAt}")
                alarmManager.setExact(scheduledAlert.reminderAt.time, "ScheduledAlarmReminder")
            }
            if(!scheduledAlert.expired){
                VeldaLiaLog.d("setupAlarms : schedule alarm at ${scheduledAlert.expiredAt}")
                alarmManager.setExact(scheduledAlert.expiredAt.time, "ScheduledAlarmExpired")
            }
        } else {
            VeldaLiaLog.w("setupAlarms : no scheduledAlert")
        }
    }

    /**
     * Cancels both tags whether or not they were armed. It is called only after the server has
     * confirmed the cancellation in stopScheduledAlert.
     */
    private fun cancelScheduledAlarm() {
        val alarmManager = AlarmManager.get()
        alarmManager.cancel("ScheduledAlarmReminder")
        alarmManager.cancel("ScheduledAlarmExpired")
    }

    /**
     * Runs once per activation, in a fixed order: the app context and partner first, then the
     * migration and settings, then AppConfiguration.refreshAppConfiguration, and only then the
     * handlers. The order matters because the canCreateVoiceMemo, canUseTriggerModes and
     * canStartScheduledAlert checks below read that refreshed configuration. Auto login is
     * switched off here on every activation, and the connect methods switch it back on. The result
     * only says whether a login and an access token are already stored, for example
     * ACCOUNT_AVAILABLE after an earlier successful connect.
     */
    fun activate(listener: IVeldaLiaCore, serverAddress: String, serverPort: Int, deviceModel: DeviceModelEnum, partner: String): VeldaLiaCoreActivateResult {

        VeldaLiaLog.i("Activate")

        // A second call changes nothing: the new listener is not added and no handler is
        // registered again. Only the account check is repeated.
        if (activated) {
            VeldaLiaLog.w("Already activated : return true")
            return if (isUserAccountAvailable()) {
                VeldaLiaCoreActivateResult.ACCOUNT_AVAILABLE
            } else {
                VeldaLiaCoreActivateResult.ACCOUNT_UNAVAILABLE
            }
        }

        if (VeldaLiaAppContext.getContext() == null) {
            VeldaLiaAppContext.setContext(applicationContext)
        }

        // An unknown partner name throws before any setting is written, which leaves the object
        // inactive. Only the app context may already have been set.
        val partnerEnum = Partner.from(partner) ?: throw Exception("Unknown partner")

        // setup log
        VeldaLiaLog.setMinLogLevel(Log.WARN)

        // migrate app from previous version
        migrateAppFromPreviousVrsion()

        // ** Init settings **
        // set partner
        when (partnerEnum) {
            Partner.NO_PARTNER -> {
                VeldaLiaSettingsProxy.appModel(AppModelEnum.VELDALIA)
            }
            Partner.APP_ELLES -> {
                VeldaLiaSettingsProxy.appModel(AppModelEnum.APPELLES)
            }
            Partner.RTM -> {
                VeldaLiaSettingsProxy.appModel(AppModelEnum.RTM)
            }
        }
        // The partner id is stored only for the mobile SDK device model. activateOnOffMode later
        // compares the stored id with NO_PARTNER's id.
        if(deviceModel==DeviceModelEnum.DEVICE_MODEL_MOBILE_SDK){
            VeldaLiaSettingsProxy.partnerId(partnerEnum.partnerId)
        }
        // disable auto log
        VeldaLiaSettingsProxy.autoLogin(false)
        // set server address and port; the system properties veldalia.gateway.host/port point a run
        // or a test at another gateway, such as the stand-in on 127.0.0.1
        VeldaLiaSettingsProxy.serverAddress(System.getProperty("veldalia.gateway.host", serverAddress))
        VeldaLiaSettingsProxy.serverPort(System.getProperty("veldalia.gateway.port", serverPort.toString()))
        // force online
        VeldaLiaSettingsProxy.forceOnlineMode(true)
        // Set device model
        VeldaLiaSettingsProxy.deviceModel(deviceModel.value)
        // Set configuration
        AppConfiguration.refreshAppConfiguration()

        // ** Init handlers **

        // Msg
        gatewayClientHandler.registerHandler()
        // The gateway handler is registered first, given this object as its callback and then
        // subscribed to four services. onGtwMessageReceived dispatches the messages it passes on
        // by message type.
        gatewayClientHandler.mapCallbackInterface(this)
        gatewayClientHandler.registerMsgService(Id.Service.SVC_CONNECTION)
        gatewayClientHandler.registerMsgService(Id.Service.SVC_EVENT_MNGT)
        gatewayClientHandler.registerMsgService(Id.Service.SVC_MISCELLANEOUS)
        gatewayClientHandler.registerMsgService(Id.Service.SVC_SOS_MNGT)

        // Sdk
        localEventHandler.registerHandler()
        localEventHandler.mapCallbackInterface(this)
        sdkLocHandler.registerHandler()

        // Audio
        callHandler.registerHandler()

        //Memo PTT
        if (AppConfiguration.canCreateVoiceMemo()) {
            // callHandler only reports playback to this object when voice memos are enabled, so
            // onRxStartPlaying and onRxStopPlaying receive nothing otherwise.
            callHandler.mapCallbackInterface(this)
            voiceMemoHandler.initPttEventCtxId(0L, 0, TxContextPTT.PttType.TX_TYPE_VOICE_MEMO)
            voiceMemoHandler.mapCallbackInterface(this)
            voiceMemoHandler.registerHandler()
            voiceMemoHandler.onConfirmPttButton()
            val media = getVoiceMemoEventMedia()
            // If a voice memo event with a bin file is already stored locally, its file download
            // starts now and the memo counts as available. A missing event id falls back to 0.
            voiceMemoAvailable = if (media != null) {

                callHandler.downloadBinFile(getVoiceMemoEvent()?.eventId ?: 0L, media.id)
                true
            } else {
                false
            }
        }

        // Trigger mode
        if (AppConfiguration.canUseTriggerModes()) {
            // Trigger mode handling starts with start(false) only when the configuration allows
            // trigger modes; deactivate checks the same flag before deregistering.
            sosTriggerHandler.mapCallbackInterface(this)
            sosTriggerHandler.registerHandler()
            sosTriggerHandler.start(false)
        }

        sosHandler.registerHandler()
        sosHandler.mapCallbackInterface(this)

        systemStateHandler.registerHandler()
        systemStateHandler.mapCallbackInterface(this)

        securityRulesHandler.registerHandler()
        securityRulesHandler.mapCallbackInterface(this)

        crisisHandler.registerHandler()

        healthHandler.registerHandler()

        identityHandler.registerHandler()
        identityHandler.mapCallbackInterface(this)

        // init system location
        locHandler.registerHandler()
        locHandler.mapCallbackInterface(this)

        // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current level
        // right after registration rather than at the next change. deactivate unregisters it.
        applicationContext.registerReceiver(batteryLevelReceiver, IntentFilter(Intent.ACTION_BATTERY_CHANGED))

        if (AppConfiguration.canStartScheduledAlert()) {
            // This AlarmManager is the library's own class, not the platform's. onAlarm receives
            // its tagged alarms only after this registration.
            AlarmManager.get().registerListener(this)
        }

        // ** Init values **
        veldaLiaCoreListeners.add(listener)
        // The listener is added before these calls, so it hears the initial connection state and
        // an unprotected status.
        notifyUserConnectionStateChanged(getConnectionEnumStateFromIntState(systemStateHandler.systemState), getLastAuthentFailedError())
        notifyUserProtectionStatusChanged(false)
        activated = true
        return if (isUserAccountAvailable()) {
            VeldaLiaCoreActivateResult.ACCOUNT_AVAILABLE
        } else {
            VeldaLiaCoreActivateResult.ACCOUNT_UNAVAILABLE
        }
    }

    /**
     * Tears down what activate set up. disconnectUser runs while activated is still true, since it
     * does nothing otherwise, and before the handlers it uses are deregistered. Only
     * veldaLiaCoreListeners is cleared here; the other listener lists keep their entries. Always
     * returns true.
     */
    fun deactivate(): Boolean {

        VeldaLiaLog.i("Deactivate")

        if (!activated) {
            VeldaLiaLog.w("Already deactivated : return true")
            return true
        }

        if (AppConfiguration.canCreateVoiceMemo()) {
            voiceMemoHandler.onStopPtt()
            voiceMemoHandler.deregisterHandler()
        }
        //Disconnecting user
        disconnectUser()
        systemStateHandler.deregisterHandler()
        sosHandler.deregisterHandler()
        identityHandler.deregisterHandler()
        securityRulesHandler.deregisterHandler()
        crisisHandler.deregisterHandler()
        healthHandler.deregisterHandler()
        gatewayClientHandler.deregisterHandler()
        localEventHandler.deregisterHandler()
        callHandler.deregisterHandler()

        // Trigger mode
        if (AppConfiguration.canUseTriggerModes()) {
            sosTriggerHandler.deregisterHandler()
            motionHandler.deregisterHandler()
        }

        if (AppConfiguration.canStartScheduledAlert()) {
            AlarmManager.get().deregisterListener(this)
        }

        locHandler.deregisterHandler()
        sdkLocHandler.deregisterHandler()
        applicationContext.unregisterReceiver(batteryLevelReceiver)

        veldaLiaCoreListeners.clear()
        activated = false

        return true
    }

    fun isActivated(): Boolean {
        return activated
    }

    /**
     * Returns 0 while inactive. getCurrentUserDisplayName then looks up user 0 and returns an
     * empty string when no such user is stored.
     */
    fun getCurrentUserId(): Int {
        return if (activated) {
            VeldaLiaSettingsProxy.userId()
        } else {
            0
        }
    }

    fun getCurrentUserDisplayName(): String {
        val user = localDBHandler.getUser(getCurrentUserId(), 0)
        return user?.displayName ?: ""
    }

    fun getCurrentUserLogin(): String {
        return VeldaLiaSettingsProxy.login()
    }

    /**
     * Null unless both a login and an access token are stored. The two validity values are read
     * from settings and converted with toLong.
     */
    fun getUserAccount(): UserAccount? {
        return if (isUserAccountAvailable()) {
            UserAccount(
                login = VeldaLiaSettingsProxy.login(),
                authenticationValidityDateTime = VeldaLiaSettingsProxy.tokenValidityDateTime().toLong(),
                passwordValidityDateTime = VeldaLiaSettingsProxy.passwordValidityDateTime().toLong()
            )
        } else {
            null
        }
    }

    /**
     * Protected requires all of these: activated, a non-blank login, a system state other than
     * Disconnected, and a current alert rule in the security rules handler. Any missing part gives
     * false.
     */
    fun getUserProtectionStatus(): Boolean {
        return if (activated) {
            val login = VeldaLiaSettingsProxy.login()
            if (login.isNotBlank() && systemStateHandler.systemState !== SystemState.Disconnected) {
                securityRulesHandler.hasCurrentAlertRule()
            } else false
        } else false
    }

    fun getUserConnectionState(): ConnectionState {
        return if (activated) getConnectionEnumStateFromIntState(systemStateHandler.systemState) else ConnectionState.UNDEFINED
    }

    /**
     * The handler's error only has meaning in the AuthenticationFailed state. In every other
     * state, and while inactive, NO_ERROR is returned.
     */
    fun getLastAuthentFailedError(): AuthenticationFailedError {
        return if (activated && systemStateHandler.systemState === SystemState.AuthenticationFailed) {
            systemStateHandler.authenticationFailedError
        } else {
            AuthenticationFailedError.NO_ERROR
        }
    }

    /**
     * Activation On off mode but only for no partner
     */
    fun activateOnOffMode(onState: Boolean) {
        // onState true ends private life and false starts it. The check uses the partner id stored
        // in settings, which activate writes only for the mobile SDK model; any other id gets an
        // error log and no change.
        if (activated) {
            if (VeldaLiaSettingsProxy.partnerId() == Partner.NO_PARTNER.partnerId) {
                if (onState) {
                    systemStateHandler.stopPrivateLife()
                } else {
                    systemStateHandler.startPrivateLife()
                }
            } else {
                VeldaLiaLog.e("Method not allowed for this partner")
            }
        }
    }

    /**
     * Unlike pushNotificationReceived, this forwards the GUI presence signal without checking
     * activated.
     */
    fun leaveSleepingState() {
        systemStateHandler.guiPresence()
    }

    fun pushNotificationReceived() {
        if (activated) {
            systemStateHandler.guiPresence()
        }
    }

    fun locationPermissionEnabled() {
        if (activated) {
            locHandler.refreshLocationMode()
        }
    }

    /**
     * -1 marks the inactive case, since a real accuracy is never negative.
     */
    fun getLocationAccuracy(): Float {
        return if (activated) locHandler.getLocation().accuracy else -1.0f
    }

    /**************************************************************************************************************************************
     * Connection management
     */
    private fun getConnectionEnumStateFromIntState(state: SystemState): ConnectionState {
        // Collapses the internal states into the public enum. Disconnected and Disconnecting both
        // become DISCONNECTED, Authenticating and DownloadingSecurityRules become AUTHENTICATING,
        // and DownloadingEvents and Ready become AUTHENTICATED. The when has no else branch, so a
        // new SystemState value fails compilation until it is mapped here.
        return if (!activated) {
            ConnectionState.UNDEFINED
        } else {
            when (state) {
                SystemState.Disconnected,
                SystemState.Disconnecting -> ConnectionState.DISCONNECTED
                SystemState.CreatingUser -> ConnectionState.CREATING_USER
                SystemState.Connecting -> ConnectionState.CONNECTING
                SystemState.Authenticating,
                SystemState.DownloadingSecurityRules -> ConnectionState.AUTHENTICATING
                SystemState.SessionRequest -> ConnectionState.SESSION_REQUEST
                SystemState.AuthenticationFailed -> ConnectionState.AUTHENT_FAILED
                SystemState.DownloadingEvents,
                SystemState.Ready -> ConnectionState.AUTHENTICATED
                SystemState.ConnectionLost -> ConnectionState.CONNEXION_LOST
                SystemState.Sleeping -> ConnectionState.SLEEPING
                SystemState.NoInternet -> ConnectionState.NO_INTERNET
                SystemState.CreationFailed -> ConnectionState.CREATE_FAILED
                SystemState.Redirect -> ConnectionState.REDIRECT
            }
        }
    }


    // User
    fun connectWithDeviceCode(deviceCode: String, forceLogin: Boolean = false) {

        // Stores the device code and enables the WRONG_TOKEN retry. On a retry,
        // onSystemStatusChanged uses a non-empty deviceCode in preference to the password.
        VeldaLiaLog.w("connect with device code")
        if (activated) {
            VeldaLiaLog.w("Activated, so let's connect with device code")

            // Enable auto login
            VeldaLiaSettingsProxy.autoLogin(true)
            this.deviceCode = deviceCode
            this.forceLogin = forceLogin
            connectWithPassword = true
            //Connecting user
            systemStateHandler.loginWithDeviceCode(forceLogin, deviceCode)
        } else {
            VeldaLiaLog.w("Deactivated : Can't connect user")
        }
    }

    /**
     * Stores the trimmed login and the push key in settings and keeps the password in memory for a
     * WRONG_TOKEN retry, then starts the login; the outcome comes back through
     * onSystemStatusChanged. The optional passwordCode only reaches this first attempt, because
     * the retry calls login without it.
     */
    fun connect(login: String, password: String, pushNotificationKey: String, passwordCode: String = "", forceLogin: Boolean=false) {

        VeldaLiaLog.i("connect with login $login")

        if (activated) {
            // Enable auto login
            VeldaLiaSettingsProxy.autoLogin(true)
            VeldaLiaSettingsProxy.login(login.trim())
            VeldaLiaSettingsProxy.firebaseToken(pushNotificationKey)
            this.password = password
            this.forceLogin=forceLogin
            connectWithPassword = true
            //Connecting user
            systemStateHandler.login(forceLogin, password, passwordCode)
        } else {
            VeldaLiaLog.w("Deactivated : Can't connect user")
        }
    }


    /**
     * Uses the stored session instead of credentials. connectWithPassword is set to false, so a
     * WRONG_TOKEN failure is reported to listeners rather than retried.
     */
    fun connect(pushNotificationKey: String, forceLogin: Boolean = false) {

        VeldaLiaLog.i("connect")

        if (activated) {
            // Enable auto login
            VeldaLiaSettingsProxy.autoLogin(true)
            VeldaLiaSettingsProxy.firebaseToken(pushNotificationKey)
            connectWithPassword = false
            this.forceLogin=forceLogin
            //Connecting user
            systemStateHandler.requestSession(forceLogin)
        } else {
            VeldaLiaLog.w("Deactivated : Can't connect user")
        }
    }

    /**
     * connectUserWithMD5 and connectUserWithoutMD5 both pass the password unchanged to connect,
     * with an empty passwordCode. The second checks activated itself, which connect also does.
     */
    fun connectUserWithMD5(login: String, password: String, pushNotificationKey: String, forceLogin: Boolean = false) {
        connect(login, password, pushNotificationKey, forceLogin = forceLogin)
    }

    fun connectUserWithoutMD5(login: String, password: String, pushNotificationKey: String, forceLogin: Boolean = false) {
        if (activated) {
            connect(login, password, pushNotificationKey, forceLogin = forceLogin)
        } else {
            VeldaLiaLog.w("Deactivated : Can't connect user")
        }
    }

    /**
     * Auto login is turned off before the logout so that the Disconnected state that follows does
     * not make onSystemStatusChanged log in again. Stored authentication data is cleared before
     * the logout request.
     */
    fun disconnectUser() {
        if (activated) {
            // Disable auto login
            VeldaLiaSettingsProxy.autoLogin(false)
            // Disconnect user
            systemStateHandler.clearUserAuthenticationData(false)
            systemStateHandler.logout()
        }
    }

    /**
     * The outcome arrives as a MsgCreateUserResp2 in onGtwMessageReceived and is passed on through
     * onUserCreationResult.
     */
    fun createUser(login: String, password: String, phoneNumber: String, mailAddress: String, displayName: String, pushNotificationKey: String) {
        if (activated) {
            VeldaLiaSettingsProxy.firebaseToken(pushNotificationKey)
            //Creating user
            systemStateHandler.createUser(login, password, phoneNumber, mailAddress, displayName)
        }
    }

    /**
     * Replies arrive through onUpdateUserResponse. changeUserPassword below is answered by
     * onChangePasswordResponse or onChangePasswordTimeout.
     */
    fun updateUser(displayName: String, phoneNumber: String, mailAddress: String) {
        if (activated) {
            identityHandler.updateUser(displayName, phoneNumber, mailAddress)
        }
    }

    fun changeUserPassword(oldPassword: String, newPassword: String) {
        if (activated) {
            identityHandler.sendChangePasswordReq(oldPassword, newPassword)
        }
    }

    /**
     * The login is written to settings before the request, because getLoginFlow takes no argument;
     * the answer comes through onLoginFlowResponse. The stored login stays changed even if the
     * flow fails.
     */
    fun getLoginFlow(login: String) {
        if (activated) {
            VeldaLiaSettingsProxy.login(login)
            identityHandler.getLoginFlow()
        }
    }

    /**
     * Answered by onPersonalAngelSetListResponse, which carries the same protected user id.
     */
    fun setPersonalAngels(protectedUserId: Int, personalAngelIds: List<Int>) {
        if (activated) {
            identityHandler.setPersonalAngelList(protectedUserId, personalAngelIds)
        }
    }

    /**
     * The key is saved and then read back from settings for the request. The server's
     * MsgRegKeyResp is reported to listeners as SUCCESS.
     */
    fun updatePushNotificationKey(pushNotificationKey: String) {
        if (activated) {
            VeldaLiaSettingsProxy.firebaseToken(pushNotificationKey)
            sendRegistrationToServer(VeldaLiaSettingsProxy.firebaseToken())
        }
    }

    // Trigger mode available depending on user
    fun getCurrentAllowedTriggerModeList(): Set<TriggerMode> {
        // Translates internal modes into the ones shown to SDK users. ON_OFF becomes WATCH_ON_OFF,
        // PHONE_IMMOBILITY becomes WATCH_IMMOBILITY, HEART_RATE and SCHEDULED stay as they are,
        // and continue skips any other mode. For example, an authorization list of ON_OFF,
        // PHONE_IMMOBILITY and SCHEDULED yields WATCH_ON_OFF, WATCH_IMMOBILITY and SCHEDULED, and
        // the set removes duplicates.
        val triggerModeList = mutableSetOf<TriggerMode>()
        for (mode in sosTriggerHandler.getTriggerModesAuthorizationList()) {
            triggerModeList += when (mode) {
                TriggerMode.ON_OFF -> TriggerMode.WATCH_ON_OFF
                TriggerMode.PHONE_IMMOBILITY -> TriggerMode.WATCH_IMMOBILITY
                TriggerMode.HEART_RATE -> TriggerMode.HEART_RATE
                TriggerMode.SCHEDULED -> TriggerMode.SCHEDULED
                else -> continue
            }
        }
        return triggerModeList
    }

    // Trigger mode available depending on configuration
    fun getCurrentAlwaysOnTriggerModeList(): Set<TriggerMode> {
        // Same translation as getCurrentAllowedTriggerModeList, except that SCHEDULED is also
        // skipped, so a scheduled mode is never reported as always on.
        val triggerModeList = mutableSetOf<TriggerMode>()
        for (mode in sosTriggerHandler.getAlwaysOnTriggerModeList()) {
            triggerModeList += when (mode) {
                TriggerMode.ON_OFF -> TriggerMode.WATCH_ON_OFF
                TriggerMode.PHONE_IMMOBILITY -> TriggerMode.WATCH_IMMOBILITY
                TriggerMode.HEART_RATE -> TriggerMode.HEART_RATE
                else -> continue
            }
        }
        return triggerModeList
    }

    /**
     * Tests every TriggerMode value against the handler, WATCH_ variants included, without the
     * translation the two list methods above apply.
     */
    fun getTriggerModesOn(): List<TriggerMode> {
        return TriggerMode.values().filter { sosTriggerHandler.isTriggerModeEnabled(it) }
    }

    fun isModeOnMainActivity(triggerMode: TriggerMode): Boolean {
        return sosTriggerHandler.isModeOnMainActivity(triggerMode)
    }

    fun restartTriggerMode(triggerMode: TriggerMode) {
        sosTriggerHandler.restartTriggerMode(triggerMode)
    }

    fun getCurrentWatchStatus(): Int {
        return heartRateHandler.currentWatchStatus
    }

    fun isTriggerModeEnabled(mode: TriggerMode): Boolean {
        return sosTriggerHandler.isTriggerModeEnabled(mode)
    }

    fun enableRogerBeep(enable: Boolean) {
        VeldaLiaSettingsProxy.isRogerBeepEnabled(enable)
    }

    // User trigger mode
    // Returns 0 on success, 1 if unauthorized, 2 if always on
    fun enableTriggerMode(triggerMode: TriggerMode, enable: Boolean): Int {
        // startOnOffTriggering, start/stopImmobilityMonitoring and start/stopHeartRateMonitoring
        // read these same codes, and each treats only 0 as success.
        return sosTriggerHandler.enableMode(triggerMode, enable)
    }


    /**************************************************************************************************************************************
     * Alert Configuration management
     */
    fun getAlertRules(): List<VeldaLiaAlertRule> {
        // issuerAlertRuleList is converted on each call, so the current-rule flag reflects the
        // handler's state at the time of the call.
        return securityRulesHandler.issuerAlertRuleList.toVeldaLiaAlertRules()
    }

    private fun List<AlertRule>.toVeldaLiaAlertRules(): List<VeldaLiaAlertRule> {
        // currentAlertRuleId may be null, and then no rule is flagged as current. Each rule's
        // geographic area is looked up by its area id and change increment.
        val currentAlertRuleId = securityRulesHandler.currentAlertRuleId?.objectDbId()
        return map { alertRule ->
            VeldaLiaAlertRule.fromAlertRule(
                alertRule,
                currentAlertRuleId != null && alertRule.id == currentAlertRuleId,
                securityRulesHandler.getAlertGeographicArea(alertRule.geographicAreaId, alertRule.geographicAreaChangeInc)
            )
        }
    }

    fun grantAlertRule(alertRuleId: Int, grant: Boolean) {
        securityRulesHandler.grantAlertRule(alertRuleId, grant)
    }

    /**
     * Fills the cache on first use, then returns copies so callers cannot change the cached
     * entries. While inactive it returns an empty list.
     */
    fun getAlertSummaryList(): List<AlertSummary> {
        return if (activated) {
            if (alertSummaryList.isEmpty()) {
                refreshAlertSummaryList()
            }
            alertSummaryList.map { it.copy() }
        } else {
            emptyList()
        }
    }

    fun getAlertSummary(alertId: Long): AlertSummary? {
        return if (activated) {
            // Returns null when no cached summary has this id. Unlike
            // getAlertSummaryList, this does not fill an empty cache first.
            return alertSummaryList.firstOrNull {
                it.alertId == alertId
            }?.copy()
        } else null
    }

    /**
     * Built from the live SOS context rather than from the cache. Responders come from the last
     * report, the qualification defaults to 0 when there is no report, and responderNumber is the
     * size of that list. Null when inactive, when no SOS is active, or when the context is
     * missing.
     */
    fun getCurrentAlertInTransmission(): AlertSummary? {
        return if (!activated || !sosHandler.isSOSActive()) {
            null
        } else {
            sosHandler.getSOSContext()?.let { sosContext ->
                val responderList = sosContext.lastReport?.responderList()?.map {
                    AlertResponder(
                        userId = it.userId().objectDbId(),
                        isPresent = it.isResponderPresent()
                    )
                } ?: emptyList()
                AlertSummary(
                    alertId = sosHandler.getSOSContextId(),
                    userId = getCurrentUserId(),
                    isOngoing = true,
                    startDateTime = sosContext.dateTime,
                    qualificationId = (sosContext.lastReport?.sosCurrentQualifier() ?: 0).toByte(),
                    responderList = responderList.toMutableList(),
                    responderNumber = responderList.size,
                    alertInteractionMode = sosContext.alertInteractionMode,
                    endReason = null,
                    endMessage = null,
                    triggerMode = TriggerMode.fromValue(sosContext.triggerMode),
                    periodSoundState = sosContext.periodSoundState
                )
            }
        }
    }

    /**
     * A context id of 0 means no alert is in transmission and is returned as null.
     */
    fun getCurrentAlertInTransmissionId(): Long? {
        return if (!activated || sosHandler.getSOSContextId() == 0L) {
            null
        } else {
            sosHandler.getSOSContextId()
        }
    }

    fun getLiveAlertNumber(): Int {
        return if (activated) sosHandler.getNumberOfLiveAlerts() else 0
    }

    // Get list of qualification to qualify alert by the transmiter
    fun getAlertQualificationList(alertId: Long): List<AlertQualification> {
        // Looks in this order: the active SOS context's alert rule, then the rule of the
        // descriptor found for alertId, then an empty list. While an SOS context exists, its rule
        // is used whatever alertId is passed.
        sosHandler.getSOSContext()?.let {
            return getAlertQualificationListFromAlertRule(it.alertRuleId.objectDbId())
        } ?: sosHandler.getAlertDescriptorFromId(alertId)?.let {
            return getAlertQualificationListFromAlertRule(it.alertRuleId())
        } ?: return emptyList()
    }

    /**
     * Prefers the frame being played over the last received frame. With neither frame, with no
     * context status, or while inactive, it returns a location with provider "No Loc" and zero
     * coordinates.
     */
    fun getAlertLocation(alertId: Long): Location {
        var location = Location("No Loc")
        if (activated) {
            sosHandler.getAlertContextFromId(alertId)?.let { alertContext ->
                alertContext.getAlertContextStatus()?.let { alertContextStatus ->
                    val sosFrameLocation: Location = if (alertContextStatus.playingSOSLocationFrame() == null) {
                        // Because let is inline, this return leaves getAlertLocation itself and
                        // returns the default location.
                        if (alertContextStatus.lastSOSLocationFrame() == null) return location
                        alertContextStatus.lastSOSLocationFrame().sosFrameLocation?.getLocation() ?: Location("No Loc")
                    } else {
                        alertContextStatus.playingSOSLocationFrame().sosFrameLocation?.getLocation() ?: Location("No Loc")
                    }
                    location = sosFrameLocation
                }
            }
        }
        return location
    }

    // Delete not running alert
    fun deleteAlert(alertId: Long) {
        // Only finished alerts are deleted. The summary must be in the cache, since first throws
        // otherwise. It is read before the refresh so that the ALERT_DELETED notification still
        // carries the removed entry. The local event is deleted before sosHandler and the cache
        // are refreshed.
        if (activated && sosHandler.getAlertDescriptorFromId(alertId) != null) {
            sosHandler.getAlertDescriptorFromId(alertId)?.let { alert ->
                if (!alert.isOngoing()) {
                    val alertSummary = alertSummaryList.first {
                        it.alertId == alertId
                    }
                    localEventHandler.deleteSOSEvent(alertId)
                    sosHandler.refreshAlertList()
                    refreshAlertSummaryList()
                    notifyAlertSummaryListChanged(alertSummary, AlertSummaryChangeType.ALERT_DELETED)
                }
            }
        }
    }

    /**
     * The result comes back as JOINED_OK or JOINED_KO in onSOSEvt and reaches listeners through
     * onJoinAlertResult.
     */
    fun joinAlert(alertId: Long) {
        if (activated) {
            VeldaLiaLog.i("Join Alert")
            sosHandler.joinSOS(alertId)
        }
    }

    // ** Listeners **
    fun isAlertConnectionOn(alertId: Long): Boolean {
        return if (activated) {
            sosHandler.getConnectionState(alertId)
        } else false
    }

    /**
     * The register and deregister methods below only act while activated, so calls made before
     * activate are lost. The lists allow duplicates: registering twice notifies twice, and one
     * deregister removes one occurrence.
     */
    fun deregisterSDKAlertListener(listener: ISDKAlertListener) {
        if (activated) {
            alertListeners.remove(listener)
        }
    }

    fun deregisterAlertInTransmissionListener(listener: ISDKAlertInTransmissionListener) {
        if (activated) {
            alertInTransmissionListeners.remove(listener)
        }
    }

    fun deregisterAlertSummaryListListener(listener: IAlertSummaryListListener) {
        if (activated) {
            alertSummaryListListeners.remove(listener)
        }
    }

    fun deregisterAlertRulesListener(listener: IAlertRulesListener) {
        if (activated) {
            alertRulesListeners.remove(listener)
        }
    }

    fun registerSDKAlertListener(listener: ISDKAlertListener) {
        if (activated) {
            alertListeners.add(listener)
        }
    }

    fun registerAlertInTransmissionListener(listener: ISDKAlertInTransmissionListener) {
        if (activated) {
            alertInTransmissionListeners.add(listener)
        }
    }

    fun registerAlertSummaryListListener(listener: IAlertSummaryListListener) {
        if (activated) {
            alertSummaryListListeners.add(listener)
        }
    }

    fun registerAlertRulesListener(listener: IAlertRulesListener) {
        if (activated) {
            alertRulesListeners.add(listener)
        }
    }

    /**
     * Trigger mode listeners also need the trigger mode feature; with it off, the call is ignored.
     */
    fun registerTriggerModeListener(listener: ITriggerModeListener) {
        if (activated && AppConfiguration.canUseTriggerModes()) {
            triggerModeListeners.add(listener)
        }
    }

    fun deregisterTriggerModeListener(listener: ITriggerModeListener) {
        if (activated && AppConfiguration.canUseTriggerModes()) {
            triggerModeListeners.remove(listener)
        }
    }


    /**************************************************************************************************************************************
     * Alert management
     */

    fun startAlert(triggerMode: TriggerMode, alertInteractionMode: AlertInteractionMode): Boolean {

        // Returns false when inactive or in the Disconnected state. true only means the request
        // was handed to sosHandler; progress follows through onSOSEvt as START, START_RESP,
        // FIRST_LISTENER and STOP.
        if (activated && systemStateHandler.systemState !== SystemState.Disconnected) {

            VeldaLiaLog.i("Start Alert")

            if (!activated) {
                VeldaLiaLog.e("Not activated")
                return false
            }

            sosHandler.startSOS(triggerMode.value, alertInteractionMode)
            return true
        }
        return false
    }

    fun stopCurrentAlertPeriodicSound() {
        // Only changes the stored sound state of the active SOS context, which
        // getCurrentAlertInTransmission also reports.
        if (activated && sosHandler.isSOSActive()) {
            sosHandler.getSOSContext()
                ?.periodSoundState = SOSContext.PeriodSoundState.STOPPED_BY_USER
        }
    }

    fun stopAlert() {

        // Logs the stop request to the server before leaving the SOS. The STOP event that follows
        // closes the camera and reports ALERT_TERMINATED.
        if (activated) {

            VeldaLiaLog.i("Stop Alert")

            if (!activated) {
                VeldaLiaLog.e("Not activated")
                return
            }

            sendLogToServer(METHOD_LOG_TYPE_INPUT, "Alert", "stop")

            sosHandler.leaveSOS()
        }
    }

    // **** Trigger Mode ****

    fun startOnOffTriggering(): Boolean {
        // Both return false when trigger modes are disabled or enableMode returns a non-zero code.
        // Unlike the immobility and heart rate methods, they notify no error and send no log.
        return AppConfiguration.canUseTriggerModes() && sosTriggerHandler.enableMode(TriggerMode.ON_OFF, true) == 0
    }

    fun stopOnOffTriggering(): Boolean {
        return AppConfiguration.canUseTriggerModes() && sosTriggerHandler.enableMode(TriggerMode.ON_OFF, false) == 0
    }

    fun startImmobilityMonitoring(): Boolean {
        // The motion handler is registered, with this object as its callback, before enableMode is
        // called. Codes 1 and 2 become IMMOBILITY_UNAUTHORIZED and IMMOBILITY_ALWAYS_ON errors for
        // trigger mode listeners; any other non-zero code only returns false. Each step is logged
        // to the server under LOG_TRIGGER_MODE.
        if (AppConfiguration.canUseTriggerModes()) {
            motionHandler.mapCallbackInterface(this)
            motionHandler.registerHandler()
            sendLogToServer(METHOD_LOG_TYPE_INPUT, LOG_TRIGGER_MODE, "activate immo")
            val ret = sosTriggerHandler.enableMode(TriggerMode.PHONE_IMMOBILITY, true)

            if (ret != 0) {
                when (ret) {
                    1 -> {
                        VeldaLiaLog.e("immobility monitoring unauthorized")
                        notifyTriggerModeError(TriggerModeError.IMMOBILITY_UNAUTHORIZED)
                        sendLogToServer(METHOD_LOG_TYPE_ERROR, LOG_TRIGGER_MODE, "immo activate failed:  unauthorized")
                    }
                    2 -> {
                        VeldaLiaLog.e("immobility monitoring always on")
                        notifyTriggerModeError(TriggerModeError.IMMOBILITY_ALWAYS_ON)
                        sendLogToServer(METHOD_LOG_TYPE_ERROR, LOG_TRIGGER_MODE, "immo activate failed: always on")
                    }
                }
            } else {
                sendLogToServer(METHOD_LOG_TYPE_OUTPUT, LOG_TRIGGER_MODE, "immo start")

            }
            return (ret == 0)
        } else return false
    }

    fun stopImmobilityMonitoring(): Boolean {
        // The motion handler is deregistered before the mode is disabled, even if enableMode then
        // fails. The error codes are handled as in startImmobilityMonitoring.
        if (AppConfiguration.canUseTriggerModes()) {
            motionHandler.deregisterHandler()
            sendLogToServer(METHOD_LOG_TYPE_INPUT, LOG_TRIGGER_MODE, "deactivate immo")

            val ret = sosTriggerHandler.enableMode(TriggerMode.PHONE_IMMOBILITY, false)
            if (ret != 0) {
                when (ret) {
                    1 -> {
                        VeldaLiaLog.e("immobility monitoring unauthorized")
                        notifyTriggerModeError(TriggerModeError.IMMOBILITY_UNAUTHORIZED)
                        sendLogToServer(METHOD_LOG_TYPE_ERROR, LOG_TRIGGER_MODE, "immo deactivate failed:  unauthorized")
                    }
                    2 -> {
                        VeldaLiaLog.e("immobility monitoring always on")
                        notifyTriggerModeError(TriggerModeError.IMMOBILITY_ALWAYS_ON)
                        sendLogToServer(METHOD_LOG_TYPE_ERROR, LOG_TRIGGER_MODE, "immo deactivate failed:  on")
                    }
                }
            } else {
                sendLogToServer(METHOD_LOG_TYPE_OUTPUT, LOG_TRIGGER_MODE, "immo stop")
            }
            return (ret == 0)
        } else return false
    }

    fun getImmobilityPreAlertTime(): Int {
        // Returns 0 when trigger modes are disabled; getHeartRatePreAlertTime does the same for
        // HEART_RATE.
        return if (AppConfiguration.canUseTriggerModes()) sosTriggerHandler.getTriggerModeMonitoringPreAlertTime(TriggerMode.PHONE_IMMOBILITY) else 0
    }

    fun startHeartRateMonitoring(): Boolean {
        // Mirrors startImmobilityMonitoring, with the heart rate handler and the HEART_RATE_ error
        // values.
        if (AppConfiguration.canUseTriggerModes()) {

            heartRateHandler.mapCallbackInterface(this)
            heartRateHandler.registerHandler()
            VeldaLiaLog.w("activate heart rate")
            sendLogToServer(METHOD_LOG_TYPE_INPUT, LOG_TRIGGER_MODE, "activate heart rate")
            val ret = sosTriggerHandler.enableMode(TriggerMode.HEART_RATE, true)

            if (ret != 0) {
                when (ret) {
                    1 -> {
                        VeldaLiaLog.e("heart rate monitoring unauthorized")
                        notifyTriggerModeError(TriggerModeError.HEART_RATE_UNAUTHORIZED)
                        sendLogToServer(METHOD_LOG_TYPE_ERROR, LOG_TRIGGER_MODE, "heart rate activate failed:  unauthorized")
                    }
                    2 -> {
                        VeldaLiaLog.e("heart rate monitoring always on")
                        notifyTriggerModeError(TriggerModeError.HEART_RATE_ALWAYS_ON)
                        sendLogToServer(METHOD_LOG_TYPE_ERROR, LOG_TRIGGER_MODE, "heart rate activate failed: always on")
                    }
                }
            } else {
                sendLogToServer(METHOD_LOG_TYPE_OUTPUT, LOG_TRIGGER_MODE, "heart rate start")
            }
            return (ret == 0)
        } else return false
    }

    fun stopHeartRateMonitoring(): Boolean {
        // Mirrors stopImmobilityMonitoring: the heart rate handler is deregistered first, then
        // enableMode's code is mapped to the HEART_RATE_ errors.
        if (AppConfiguration.canUseTriggerModes()) {
            heartRateHandler.deregisterHandler()

            sendLogToServer(METHOD_LOG_TYPE_INPUT, LOG_TRIGGER_MODE, "deactivate heart rate")

            val ret = sosTriggerHandler.enableMode(TriggerMode.HEART_RATE, false)
            if (ret != 0) {
                when (ret) {
                    1 -> {
                        VeldaLiaLog.e("heart rate monitoring unauthorized")
                        notifyTriggerModeError(TriggerModeError.HEART_RATE_UNAUTHORIZED)
                        sendLogToServer(METHOD_LOG_TYPE_ERROR, LOG_TRIGGER_MODE, "heart rate deactivate failed:  unauthorized")
                    }
                    2 -> {
                        VeldaLiaLog.e("heart monitoring always on")
                        notifyTriggerModeError(TriggerModeError.HEART_RATE_ALWAYS_ON)
                        sendLogToServer(METHOD_LOG_TYPE_ERROR, LOG_TRIGGER_MODE, "heart rate deactivate failed:  on")
                    }
                }
            } else {
                sendLogToServer(METHOD_LOG_TYPE_OUTPUT, LOG_TRIGGER_MODE, "heart rate stop")
            }
            return (ret == 0)
        } else return false
    }


    /**************************************************************************************************************************************
     * Media management
     */
    /**
     * return true if login and access token are available
     */
    private fun isUserAccountAvailable(): Boolean {
        // Both a login and an access token must be non-empty. activate and getUserAccount rely on
        // this test.
        val login = VeldaLiaSettingsProxy.login()
        return if (login.isNotEmpty()) {
            VeldaLiaSettingsProxy.accessToken().isNotEmpty()
        } else false
    }

    /*
        Create loop take picture
     */
    fun startCamera(): Boolean {
        // Needs the camera permission and the camera-in-alert feature. The capture loop starts as
        // soon as openCamera has been requested, before the camera is open, so the first ticks
        // find no image and produce placeholders that are not sent.
        return if (!isCameraPermissionGranted() || !AppConfiguration.canUseCameraInAlert()) {
            false
        } else {
            initCamera()
            takePicture()
            true
        }
    }

    /*
        Opens the camera and creates the image reader.
     */
    @SuppressLint("MissingPermission")
    private fun initCamera() {
        // A CameraAccessException is logged and leaves the camera unopened, while the capture loop
        // still runs on placeholders. openCamera is asynchronous and, with a null handler, calls
        // back on this thread's looper.
        val cameraManager = applicationContext.getSystemService(Context.CAMERA_SERVICE) as CameraManager

        try {
            // Second camera when there are exactly two, otherwise the first one
            val cameraId = if (cameraManager.cameraIdList.size == 2) cameraManager.cameraIdList[1] else cameraManager.cameraIdList[0]
            val characteristics = cameraManager.getCameraCharacteristics(cameraId)
            //get the cameraDimensions, it will later decide the image size
            val map: StreamConfigurationMap? = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
            // The reader holds at most 10 images, in JPEG format.
            cameraDimension = map?.getOutputSizes(ImageFormat.JPEG)!![0] //take first one, we don't care that much
            cameraReader = ImageReader.newInstance(cameraDimension!!.width, cameraDimension!!.height, ImageFormat.JPEG, 10)
            cameraManager.openCamera(cameraId, cameraStateCallback, null)
        } catch (e: CameraAccessException) {
            VeldaLiaLog.e(e.message, e)
        }
    }

    /**
     * onOpened keeps the device and builds the capture session. onDisconnected closes the stored
     * device, and onError closes the one passed in.
     */
    private val cameraStateCallback = object : CameraDevice.StateCallback() {
        override fun onOpened(camera: CameraDevice) {
            cameraDevice = camera
            createCameraPreview()
        }

        override fun onDisconnected(camera: CameraDevice) {
            cameraDevice?.close()
        }

        override fun onError(camera: CameraDevice, error: Int) {
            camera.close()

        }
    }


    /**
     * Builds one session whose only output is the reader's surface, so every frame the repeating
     * request produces lands in cameraReader for cameraGetBitmap. Nothing happens when the reader
     * or the device is missing, and a failed configuration leaves the loop on placeholders.
     */
    private fun createCameraPreview() {
        try {
            cameraReader?.let {
                val builder = cameraDevice?.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW)
                builder?.addTarget(it.surface)

                cameraDevice?.let { device ->
                    device.createCaptureSession(listOf(it.surface), object : CameraCaptureSession.StateCallback() {
                        override fun onConfigured(cameraCaptureSession: CameraCaptureSession) {
                            // The camera is already closed
                            if (null == cameraDevice) {
                                return
                            }
                            updateCameraPreview(builder!!, cameraCaptureSession)
                        }

                        override fun onConfigureFailed(cameraCaptureSession: CameraCaptureSession) {
                        }
                    }, null)
                }
            }
        } catch (e: Exception) {
            VeldaLiaLog.e(e.message, e)
        }
    }

    /**
     * Sets automatic control with continuous picture autofocus, then starts a repeating request
     * that keeps filling the reader until the device is closed. Access and state errors are
     * logged, not rethrown.
     */
    private fun updateCameraPreview(requestBuilder: CaptureRequest.Builder, captureSession: CameraCaptureSession) {
        var exception: Exception? = null
        var error = "Failed to start camera preview."

        cameraDevice ?: return

        // Focus mode on photo settings
        requestBuilder.run {
            set(CaptureRequest.CONTROL_MODE, CameraMetadata.CONTROL_MODE_AUTO)
            set(CaptureRequest.CONTROL_AF_MODE, CameraMetadata.CONTROL_AF_MODE_CONTINUOUS_PICTURE)
        }

        try {
            captureSession.setRepeatingRequest(requestBuilder.build(), null, null)
        } catch (e: CameraAccessException) {
            error = "Failed to start camera preview because it couldn't access camera"
            exception = e
        } catch (e: IllegalStateException) {
            exception = e
        }

        exception?.let { VeldaLiaLog.e(error, it) }
    }

    // Skips the tick while previous images are not acknowledged, up to TIMEOUT_ACK_IMAGE ticks
    private val cameraSkipFilter = Predicate<Long> {
        // For example, with countImageTaken at 5 and images still unacknowledged, the tick is
        // dropped and the context's count of unsent images grows by one; at 100 the tick passes
        // anyway. Without an SOS context every tick passes.
        val sosContext = sosHandler.getSOSContext()
        sosContext?.let {
            if (!it.allImagesSent() && countImageTaken < TIMEOUT_ACK_IMAGE) {
                it.incrementNumberOfNotSentImages()
                return@Predicate false
            }
        }
        return@Predicate true
    }

    private fun pictureTakenHandler(value: Any?) {

    }

    /**
     * Runs on the computation scheduler. It takes the newest image from the reader, copies plane
     * 0's JPEG bytes, decodes them and rotates the result; acquireLatestImage drops older pending
     * images, which keeps the reader under its limit of 10. When nothing decodes, it returns a
     * blank bitmap of the camera size, or 36 by 64 without one, filled with color 0, and sets
     * isCurrentBitmapNull so the next stage skips it.
     */
    private val cameraGetBitmap = Function<Long, Bitmap> {
        var bitmapRaw: Bitmap? = null
        try {
            val image = cameraReader?.acquireLatestImage()
            image?.let {
                val buffer: ByteBuffer = image.planes[0].buffer
                // The buffer's capacity is taken as the JPEG length, so the whole buffer is copied
                // into a new array.
                val bytes = ByteArray(buffer.capacity())
                buffer.get(bytes, 0, bytes.size)
                bitmapRaw = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                image.close()

            }
        } catch (e: Exception) {
            VeldaLiaLog.w(e.message)
        }

        if (bitmapRaw == null) {
            isCurrentBitmapNull = true
            createImage(cameraDimension?.width ?: 36, cameraDimension?.height ?: 64, 0)
        } else {
            isCurrentBitmapNull = false
            rotateBitmap(bitmapRaw!!)
        }
    }

    /**
     * Encodes the bitmap to JPEG, decodes it again with inSampleSize 4, and re-encodes it at the
     * configured quality. For example, a 1920 by 1080 capture, rotated to 1080 by 1920, is sent at
     * about 270 by 480. Returns the number of bytes sent, or 0 for a placeholder.
     */
    private val cameraSendPicture = Function<Bitmap, Int> {
        if (isCurrentBitmapNull || null == it) {
            0
        } else {

            val originalWidth = it.width
            val originalHeight = it.height
            val options = BitmapFactory.Options()
            // downsample by a factor of 4
            options.inSampleSize = 4
            val streamTemp = ByteArrayOutputStream()
            it.compress(Bitmap.CompressFormat.JPEG, VeldaLiaSettingsProxy.compressionImageQualityLevel(), streamTemp)
            val originalWeight = streamTemp.toByteArray().size

            // The first JPEG only exists to be decoded at reduced size; its byte length is logged
            // as the original weight.
            val bitmap = BitmapFactory.decodeByteArray(streamTemp.toByteArray(), 0, streamTemp.toByteArray().size, options)

            val compressedHeight = bitmap.height
            val compressedWidth = bitmap.width

            val stream = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, VeldaLiaSettingsProxy.compressionImageQualityLevel(), stream)

            VeldaLiaLog.d("Original   dimensions: " + originalWidth + " " + originalHeight + " " + originalWeight)
            VeldaLiaLog.d("Compressed dimensions: " + compressedHeight + " " + compressedWidth + " " + stream.toByteArray().size)
            val attrImage = AttrImageFrame()
            attrImage.format(1)
            attrImage.width(compressedWidth)
            attrImage.height(compressedHeight)

            attrImage.imageFrame(stream.toByteArray())

            // Sending resets countImageTaken. Without an SOS context the frame is built but
            // dropped, and the counter keeps growing. The first frame of a session also sends a
            // VIDEO_START marker.
            sosHandler.getSOSContext()?.let {
                it.sendImageFrame(attrImage)

                countImageTaken = 0

                if (!atLeastOneImageFrameSent) {
                    val attrMarker = AttrMarker()
                    attrMarker.type(AttrMarker.TYPE_STANDALONE)
                    attrMarker.eventType(AttrMarker.EVENT_VIDEO_START)
                    attrMarker.dateTime(Date().time)
                    it.sendMarkerFrame(attrMarker)
                    atLeastOneImageFrameSent = true
                }
            }

            stream.toByteArray().size // image weight
        }
    }

    private fun createImage(c_width: Int, c_height: Int, c_color: Int): Bitmap {
        // Fills the whole bitmap with c_color: color 0 sets every channel to zero, and Color.WHITE
        // gives an opaque white frame.
        val bm = Bitmap.createBitmap(c_width, c_height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bm)
        val cpaint = Paint()
        cpaint.color = c_color
        canvas.drawRect(0f, 0f, c_width.toFloat(), c_height.toFloat(), cpaint)
        return bm
    }


    /**
     * Turns the image a quarter turn, so width and height swap: 64 by 36 becomes 36 by 64. filter
     * set to true smooths the result.
     */
    private fun rotateBitmap(bm: Bitmap): Bitmap {
        // rotate by -90 degrees
        val matrix = Matrix()
        matrix.postRotate(-90F)
        return Bitmap.createBitmap(bm, 0, 0, bm.width, bm.height, matrix, true)
    }

    // Periodically captures a frame and sends it to the current alert
    private fun takePicture() {
        // The period is 1000 divided by numberImagePerSeconds in integer arithmetic: 2 gives 500
        // ms and 3 gives 333 ms. The counter runs on the main thread, capture and sending on the
        // computation scheduler, and the final handler back on the main thread. Ticks that arrive
        // while the chain has not requested more are dropped rather than queued. stopCamera ends
        // the loop by clearing cameraCompositeDisposable.
        val cameraDisposable = Flowable.interval((1000 / VeldaLiaSettingsProxy.numberImagePerSeconds()).toLong(), TimeUnit.MILLISECONDS)
            // Drop ticks while downstream is busy
            .onBackpressureDrop()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { countImageTaken++ }
            .observeOn(Schedulers.computation())
            .filter(cameraSkipFilter)
            .map(cameraGetBitmap)
            .observeOn(Schedulers.computation())
            .map(cameraSendPicture)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { pictureTakenHandler(it) }
            .subscribeWith(SimpleResourceSubscriber<Any>())
        cameraCompositeDisposable.add(cameraDisposable)
    }

    private fun isCameraPermissionGranted(): Boolean {
        return PermissionUtils.isCameraPermissionGranted(applicationContext)
    }


    /**
     * Builds a white frame of the camera size, or 36 by 64, rotates it like the real frames and
     * sends it at JPEG quality 20 to the active SOS context. It reads cameraDimension, so
     * stopCamera calls it before clearing that field.
     */
    private fun sendWhitePicture() {
        val attrImage = AttrImageFrame()
        val bitmap = rotateBitmap(createImage(cameraDimension?.width
            ?: 36, cameraDimension?.height ?: 64, Color.WHITE))
        val byteArrayOutputStream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 20, byteArrayOutputStream)
        attrImage.format(1)
        attrImage.width(bitmap.width)
        attrImage.height(bitmap.height)

        attrImage.imageFrame(byteArrayOutputStream.toByteArray())

        sosHandler.getSOSContext()?.let {
            it.sendImageFrame(attrImage)
        }
    }

    /**
     * Closes the device first and then clears the loop, so no further frames are sent. The white
     * frame and VIDEO_END marker go out only after a VIDEO_START did, and the reader and size are
     * released last. Does nothing when the camera feature is off; always returns true.
     */
    fun stopCamera(): Boolean {

        if (AppConfiguration.canUseCameraInAlert()) {
            cameraDevice?.close()
            cameraDevice = null
            cameraCompositeDisposable.clear()
            if (atLeastOneImageFrameSent) {
                // send white picture
                sendWhitePicture()
                val attrMarker = AttrMarker()
                attrMarker.type(AttrMarker.TYPE_STANDALONE)
                attrMarker.eventType(AttrMarker.EVENT_VIDEO_END)
                attrMarker.dateTime(Date().time)
                sosHandler.getSOSContext()?.sendMarkerFrame(attrMarker)
                atLeastOneImageFrameSent = false
            }
            cameraReader?.close()
            cameraReader = null
            cameraDimension = null
        }
        return true
    }

    /**
     * Authorized only when the alert rule of the active SOS context carries this metadata with a
     * value of exactly 1. No context, no rule, or any other value gives false.
     */
    fun isAlertVideoAuthorized(): Boolean {
        var alertVideoAuthorization = false
        sosHandler.getSOSContext()?.let { sosContext ->
            val alertRule: DBObject? = localDBHandler.getAlertRule(sosContext.alertRuleId.objectDbId(), sosContext.alertRuleId.objectChangeInc())
            alertRule?.let {
                val metaValue = it.getMetaDataLongValue("ALERT_VIDEO_AUTHORIZED")
                if (metaValue != null && metaValue == 1L) {
                    alertVideoAuthorization = true
                }
            }
        }
        return alertVideoAuthorization
    }

    /**
     * Counts only responders marked present; returns 0 when inactive or without a context.
     */
    fun getAlertInTransmissionNumberOfUsersListening(): Int {
        if (activated) {
            sosHandler.getSOSContext()?.let {
                return it.getPresentResponderNumber()
            }
        }
        return 0
    }

    /**
     * The id of the latest qualification event, or 0 when there is none, when no context exists,
     * or while inactive.
     */
    fun getLastAlertInTransmissionQualificationId(): Byte {
        if (activated) {
            sosHandler.getSOSContext()?.let {
                val lastQualification = it.getLastQualificationEvent()
                return lastQualification?.id ?: 0
            }
        }
        return 0
    }

    /**
     * The transmitter path needs an active SOS, while the receiver path below addresses any alert
     * by its id.
     */
    fun qualifyAlertFromTransmitter(qualificationId: Byte) {
        if (activated && sosHandler.isSOSActive()) {
            sosHandler.sendQualification(qualificationId)
        }
    }

    fun qualifyAlertFromReceiver(alertId: Long, qualificationId: Byte) {
        if (activated) {
            sosHandler.sendQualificationFromReceiver(alertId, qualificationId)
        }
    }

    /**
     * Checks in priority order: waiting for the server gives ROUTING, any present responder gives
     * MONITORED, still ongoing gives RECEIVED, and anything else gives TERMINATED. For example, an
     * ongoing context with two present responders and no pending reply is MONITORED. No context,
     * or inactive, also gives TERMINATED.
     */
    fun getAlertState(): AlertState {
        sosHandler.getSOSContext()?.let {
            if (activated) {
                return when {
                    it.isWaitingServerResponse -> {
                        AlertState.ALERT_ROUTING
                    }
                    it.getPresentResponderNumber() != 0 -> {
                        AlertState.ALERT_MONITORED
                    }
                    it.isOngoing() -> {
                        AlertState.ALERT_RECEIVED
                    }
                    else -> {
                        AlertState.ALERT_TERMINATED
                    }
                }
            }
        }
        return AlertState.ALERT_TERMINATED
    }

    /**
     * Unlike most getters here it does not check activated; with no context or no report it
     * returns an empty list.
     */
    fun getCurrentAlertInTransmissionResponderList(): List<AlertResponder> {
        sosHandler.getSOSContext()?.lastReport?.responderList()?.let { responders ->
            return responders.map {
                AlertResponder(userId = it.userId().objectDbId(), isPresent = it.isResponderPresent())
            }
        }
        return mutableListOf()
    }

    /**
     * Looks the rule up with change increment 0 and narrows each qualification id with toByte,
     * which keeps the low 8 bits, so 300 becomes 44. No rule, or no qualifications, gives an empty
     * list.
     */
    private fun getAlertQualificationListFromAlertRule(alertRuleId: Int): List<AlertQualification> {
        val alertRule = localDBHandler.getAlertRule(alertRuleId, 0)
        val alertQualificationList = mutableListOf<AlertQualification>()
        alertRule?.getQualificationList()?.let { qualifications ->
            for (qualification in qualifications) {
                alertQualificationList.add(AlertQualification(id = qualification.id.toByte(), label = qualification.label))
            }
        }
        return alertQualificationList
    }

    /**************************************************************************************************************************************
     * Send message
     */
    fun sendMessage(message: String) {
        // Messages are only sent during an active alert. The SDS is tied to the alert id, and its
        // status updates come back through onSDSStatusChanged.
        if (activated) {
            sentSDSLocalId++

            val alertId = sosHandler.getSOSContextId()
            if (alertId != 0L) {
                val sds = SDS()
                sds.relativeEventId = alertId
                sds.message = message
                sds.eventLocalId = sentSDSLocalId
                sds.eventDateTime = Date().time

                // send message
                localEventHandler.sendAlertMessage(sds)
            }
        }
    }

    fun cancelMessage(sdsId: Int) {
        if (activated) {
            localEventHandler.cancelMessage(sdsId)
        }
    }

    fun getVeldaLiaMessageList(alertId: Long): List<VeldaLiaMessage> {
        // Empty while inactive; otherwise wraps each stored message of that alert.
        val list = mutableListOf<VeldaLiaMessage>()
        if (activated) {
            localEventHandler.getCurrentAlertMessages(alertId).forEach { sds ->
                list.add(VeldaLiaMessage(sds))
            }
        }

        return list
    }

    fun sendAlertAudioByEMail(alertId: Long, mailAddress: String, mailLanguage: Language) {
        if (activated) {
            // Only the user who sent the alert may request its audio; any other case is answered
            // locally with UNAUTHORIZED, without contacting the server. The server's answer
            // arrives as a MsgSOSSendAlertAudioByEMailResp in onGtwMessageReceived.
            val alertDescriptor = sosHandler.getAlertDescriptorFromId(alertId)
            if (alertDescriptor != null && alertDescriptor.user() != null && alertDescriptor.user().objectDbId() == VeldaLiaSettingsProxy.userId()) {
                val msg = MsgSOSSendAlertAudioByEMailReq()
                msg.alertId = alertId
                msg.mailAddress.string(mailAddress)
                msg.mailLanguage = mailLanguage.byte
                gatewayClientHandler.sendMessage(msg)
            } else {
                notifySendAlertAudioByEMailResult(alertId, SendAudioByEMailResult.UNAUTHORIZED)
            }
        }
    }

    private fun sendRegistrationToServer(key: String) {
        // Sent only while activated; the reply, MsgRegKeyResp, triggers notifyUpdatePushNotifKey.
        // Used by updatePushNotificationKey and by the REGISTER_KEY_REKNEW event.
        if (activated) {
            val msg = MsgRegKeyReq()
            msg.regKeyPlatform(0)
            msg.regKeyResult(0)
            msg.regKey(key)
            gatewayClientHandler.sendMessage(msg)
        }
    }


    /**************************************************************************************************************************************
     * Handler listener methods
     */

    override fun onSystemStatusChanged(systemState: SystemState) {

        // Takes one of two paths. A WRONG_TOKEN retry is not reported to listeners. Otherwise the
        // state is reported, Ready refreshes the alert list and the live count, and Disconnected
        // may start auto login.
        VeldaLiaLog.w("onSystemStatusChanged systemState : $systemState")

        // On a wrong token after a login with credentials, log in again with them
        if (systemState == SystemState.AuthenticationFailed
            && systemStateHandler.authenticationFailedError === AuthenticationFailedError.WRONG_TOKEN
            && connectWithPassword
        ) {

            // Old authentication data is cleared before the retry. The retry's own state changes
            // come back through this method.
            systemStateHandler.clearUserAuthenticationData(false)
            if(this.deviceCode.isNotEmpty()){
                systemStateHandler.loginWithDeviceCode(forceLogin, this.deviceCode)
            } else {
                systemStateHandler.login(forceLogin, password)
            }

        } else {

            // The credentials are wiped at this state, so they are only held in memory between a
            // connect call and this point.
            if(systemState==SystemState.DownloadingSecurityRules) {
                // Forget the stored credentials
                password = ""
                deviceCode = ""
            }
            notifyUserConnectionStateChanged(getConnectionEnumStateFromIntState(systemState), getLastAuthentFailedError())

            if (systemState == SystemState.Ready) {
                sosHandler.refreshAlertList()
                // The live count is compared with the last notified value, so listeners only hear
                // actual changes.
                if (sosHandler.getNumberOfLiveAlerts() != lastNumberOfAlertEvents) {
                    lastNumberOfAlertEvents = sosHandler.getNumberOfLiveAlerts()
                    notifyLiveAlertNumberChanged(lastNumberOfAlertEvents)
                }
            }

            // log in again when disconnected, unless private life is on
            if (systemState == SystemState.Disconnected) {
                VeldaLiaLog.d("onSystemStatusChanged with OFF state")
                // Private life, or auto login turned off, leaves the user disconnected;
                // disconnectUser turns auto login off first for this reason.
                if (!VeldaLiaSettingsProxy.privateLifeOn() && VeldaLiaSettingsProxy.autoLogin()) {
                    systemStateHandler.autoLogin()
                }
            }
        }
    }

    override fun onProtectionStatusChanged(protected: Boolean) {
        // Runs the interface's default implementation first, then notifies listeners.
        super<ISecurityRulesListener>.onProtectionStatusChanged(protected)
        notifyUserProtectionStatusChanged(protected)
    }

    override fun onSOSEvt(sosEvent: Int) {
        // sosEvent is compared with SosEvent ordinals, so reordering that enum changes which
        // branch runs. START and START_RESP record the alert id that STOP reports later, and STOP
        // also closes the camera. Other values are ignored.
        when (sosEvent) {
            SOSHandler.SosEvent.JOINED_OK.ordinal -> notifyJoinAlertResult(true)
            SOSHandler.SosEvent.JOINED_KO.ordinal -> notifyJoinAlertResult(false)
            SOSHandler.SosEvent.START.ordinal -> {
                sosHandler.getSOSContext()?.let {
                    lastSOSContextId = it.getAlertId()
                    notifyAlertStateChanged(it.getAlertId(), AlertState.ALERT_ROUTING)
                }
            }
            SOSHandler.SosEvent.STOP.ordinal -> {
                stopCamera()
                notifyAlertStateChanged(lastSOSContextId, AlertState.ALERT_TERMINATED)
            }
            SOSHandler.SosEvent.START_RESP.ordinal -> {
                sosHandler.getSOSContext()?.let {
                    lastSOSContextId = it.getAlertId()
                    notifyAlertStateChanged(it.getAlertId(), AlertState.ALERT_RECEIVED)
                }
            }
            SOSHandler.SosEvent.FIRST_LISTENER.ordinal -> {
                sosHandler.getSOSContext()?.let {
                    notifyAlertStateChanged(it.getAlertId(), AlertState.ALERT_MONITORED)
                }
            }
            SOSHandler.SosEvent.NEW_REPORT.ordinal -> {
                sosHandler.getSOSContext()?.let {
                    val lastQualification = it.getLastQualificationEvent()
                    // A new report sends both the latest qualification, 0 when there is none, and
                    // the current responder list to alert-in-transmission listeners.
                    notifyAlertOutQualificationChanged(lastQualification?.id ?: 0)
                    val alterResponderList = it.lastReport
                        ?.responderList()
                        ?.map {
                            AlertResponder(
                                userId = it.userId().objectDbId(),
                                isPresent = it.isResponderPresent()
                            )
                        } ?: emptyList()
                    notifyAlertOutResponderListChanged(alterResponderList)
                }
            }
        }
    }

    override fun onEventNotification(event: Event) {
        // Handles three event types and only logs the others. A VOICE_MEMO event means the memo
        // reached the server: listeners get SUCCESS, the bin file download starts when its media
        // is found, and the memo becomes available.
        when (event.type) {
            Event.EventType.LOG_COLLECTION -> {
                VeldaLiaLog.i("LogCollectionEvent received, try to send logs")
                // LOG_COLLECTION sends the collected client logs to the address carried by the
                // event.
                ClientLogCollectionUtils.sendClientLogCollection(event.getLogCollectionDestinationEmail())
            }

            // REGISTER_KEY_REKNEW sends the stored push notification key again, unchanged.
            Event.EventType.REGISTER_KEY_REKNEW -> {
                val key = VeldaLiaSettingsProxy.firebaseToken()
                sendRegistrationToServer(key)
            }
            Event.EventType.VOICE_MEMO -> {
                /* Serveur has received the voice memo */
                notifyVoiceMemoStateChanged(VoiceMemoState.SUCCESS)
                val media = getVoiceMemoEventMedia()

                if (media != null) {
                    callHandler.downloadBinFile(getVoiceMemoEvent()?.eventId ?: 0L, media.id)
                }
                voiceMemoAvailable = true
                sendLogToServer(METHOD_LOG_TYPE_OUTPUT, LOG_VOICE_MEMO, "saved")
            }
            else -> VeldaLiaLog.w("onEventNotification ${event.type} not implemented")
        }
    }

    override fun onSecurityStatusChanged(newState: SecurityRulesManager.State) {
        // The protection status is recomputed on every change, but the rule list is only sent once
        // the handler reports READY. The handler's own state is read here, not newState.
        notifyUserProtectionStatusChanged(getUserProtectionStatus())
        if (securityRulesHandler.state === SecurityRulesManager.State.SECURITY_RULE_STATE_READY) {
            notifyAlertRulesUpdated(getAlertRules())
        }
    }

    override fun onAlertCtxStatusChangedEvent(alertContextId: Long, status: AlertStatus) {
        // Notifies only when longitude, latitude or accuracy differ from the last recorded
        // location, and records the new one, so a repeated status at the same position stays
        // silent.
        val alertLocation = getAlertLocation(alertContextId)

        if (alertLocation.longitude != lastCheckedAlertLocation.longitude ||
                alertLocation.latitude != lastCheckedAlertLocation.latitude ||
                alertLocation.accuracy != lastCheckedAlertLocation.accuracy
        ) {
            lastCheckedAlertLocation = alertLocation
            notifyAlertLocationChanged(alertContextId, alertLocation)
        }
    }

    override fun onAlertCtxProgressEvent(alertContextId: Long, status: AlertStatus) {

        // Uses the same comparison as onAlertCtxStatusChangedEvent, but leaves
        // lastCheckedAlertLocation unchanged, so the reference remains the location last recorded
        // by a status event.
        val alertLocation = getAlertLocation(alertContextId)
        if (alertLocation.longitude != lastCheckedAlertLocation.longitude || alertLocation.latitude != lastCheckedAlertLocation.latitude || alertLocation.accuracy != lastCheckedAlertLocation.accuracy) {
            notifyAlertLocationChanged(alertContextId, alertLocation)
        }
    }

    override fun onCurrentAlertRuleChanged(alertRuleId: Int) {

        // A rule change can change protection, so both the status and the full rule list are sent.
        notifyUserProtectionStatusChanged(getUserProtectionStatus())
        notifyAlertRulesUpdated(getAlertRules())
    }

    override fun onGtwMessageReceived(msg: GatewayClientMessage) {
        // Dispatches on message type. A successful user creation returns early with the server's
        // user id. Every other result is mapped and reported with user id 0, and unknown results
        // become UNKNOWN_ERROR.
        if (msg is MsgCreateUserResp2) {
            val msgCreateUserResp: MsgCreateUserResp2 = msg
            val result = when (msgCreateUserResp.result) {
                MsgCreateUserResp2.Result.ALREADY_EXIST -> UserCreationResult.LOGIN_ALREADY_EXISTING
                MsgCreateUserResp2.Result.SUCCESS -> {
                    notifyUserCreationResult(UserCreationResult.USER_CREATED, msgCreateUserResp.userId)
                    return
                }
                MsgCreateUserResp2.Result.BAD_REQUEST ->  UserCreationResult.BAD_REQUEST
                MsgCreateUserResp2.Result.INTERNAL_ERROR ->  UserCreationResult.INTERNAL_ERROR
                MsgCreateUserResp2.Result.REDIRECT -> UserCreationResult.REDIRECT
                MsgCreateUserResp2.Result.UNAUTHORIZED -> UserCreationResult.UNAUTHORIZED
                MsgCreateUserResp2.Result.UNSUPPORTED_VERSION -> UserCreationResult.UNSUPPORTED_VERSION
                else -> UserCreationResult.UNKNOWN_ERROR
            }
            notifyUserCreationResult(result, 0)

        } else if (msg is MsgRegKeyResp) {
            notifyUpdatePushNotifKey()

        } else if (msg is MsgSOSSendAlertAudioByEMailResp) {
            notifySendAlertAudioByEMailResult(msg)

        } else if (msg is MsgTxOffResp) {
            // Only a failed transmit-off whose context matches pttHandler.txContextIdV2 is treated
            // as a rejected voice memo; successes and other contexts are ignored.
            if (msg.result() != MsgTxOffResp.TX_OFF_RESP_SUCCESS && msg.contextId() == pttHandler.txContextIdV2) {
                notifyVoiceMemoStateChanged(VoiceMemoState.REJECTED_BY_SERVER)
                sendLogToServer(METHOD_LOG_TYPE_ERROR, LOG_VOICE_MEMO, "rejected by server")
            }
        }


    }

    override fun onTriggerModesUpdate(){
        // Recomputes the translated list, so listeners get the same view as
        // getCurrentAllowedTriggerModeList.
        notifyCurrentAllowedTriggerModeListChanged(getCurrentAllowedTriggerModeList())

    }

    override fun onLoginFlowResponse(result: IdentityManager.LoginResult, flowType: FlowType, charactersCode: Byte, channelList: List<*>, flowCode: Byte) {
        // Translates the identity handler's answer into SDK enums. Both CREATE_PASSWORD and
        // AUTO_GENERATE_PASSWORD become AUTO_GENERATE_PASSWORD, and any characters code other than
        // DIGITAL means ALPHANUMERIC.
        val loginResult = when (result) {
            IdentityManager.LoginResult.SUCCESS -> LoginFlowResult.SUCCESS
            IdentityManager.LoginResult.BAD_REQUEST -> LoginFlowResult.BAD_REQUEST
            IdentityManager.LoginResult.UNKNOWN_LOGIN -> LoginFlowResult.UNKNOWN_LOGIN
            IdentityManager.LoginResult.UNSUPPORTED_VERSION -> LoginFlowResult.UNSUPPORTED_VERSION
            IdentityManager.LoginResult.INCOMPATIBLE_APP -> LoginFlowResult.INCOMPATIBLE_APP
            IdentityManager.LoginResult.INTERNAL_ERROR -> LoginFlowResult.INTERNAL_ERROR
            IdentityManager.LoginResult.TIMEOUT -> LoginFlowResult.TIMEOUT
            IdentityManager.LoginResult.CONNECTION_LOST -> LoginFlowResult.CONNECTION_LOST
            IdentityManager.LoginResult.UNKNOWN_ERROR -> LoginFlowResult.UNKNOWN_ERROR
        }
        val loginFlowType = when (flowType) {
            FlowType.UNKNOWN -> LoginFlowType.UNKNOWN
            FlowType.CREATE_PASSWORD -> LoginFlowType.AUTO_GENERATE_PASSWORD
            FlowType.AUTO_GENERATE_PASSWORD -> LoginFlowType.AUTO_GENERATE_PASSWORD
            FlowType.ENTER_PASSWORD -> LoginFlowType.ENTER_PASSWORD
        }
        val loginCharactersType = when (charactersCode) {
            AttrPasswordCode.CharactersType.DIGITAL.value -> CharactersType.DIGITAL
            else -> CharactersType.ALPHANUMERIC
        }
        val loginChannelList = mutableListOf<Pair<ChannelType, String>>()
        // Each item is expected to be a Pair of a channel type byte and a contact string. An item
        // that is not a pair, or whose type is not the SMS value, counts as MAIL, and a missing
        // contact becomes an empty string.
        channelList.forEach { item ->
            val channel = item as? Pair<*, *>
            val type = channel?.first as? Byte
            val channelType = when (type) {
                AttrPasswordCodeChannel.ChannelType.SMS.value -> ChannelType.SMS
                else -> ChannelType.MAIL
            }
            val contact = channel?.second as? String ?: ""
            loginChannelList.add(Pair(channelType, contact))
        }
        notifyLoginFlowResponse(loginResult, loginFlowType, loginCharactersType, loginChannelList, flowCode)
    }

    override fun onChangePasswordResponse() {
        // A result code of 0 is reported as success, while a timeout is always reported as
        // failure.
        notifyUserChangePasswordResult(result = identityHandler.getChangePasswordResult() == 0)
    }

    override fun onChangePasswordTimeout() {
        notifyUserChangePasswordResult(false)

    }

    override fun onAlertEvent(alertContextId: Long, event: Event?) {

        // Filter and notify alert summary list if necessary
        val isAlertContextIdPresent = alertSummaryList.filter {
            it.alertId == alertContextId
        }.isNotEmpty()
        // Presence is checked before the rebuild: an id already cached gives ALERT_MODIFIED, and a
        // new one gives ALERT_ADDED_TO_LIST. If the alert is not in the rebuilt cache, no summary
        // notification is sent, but the live count check below still runs.
        refreshAlertSummaryList()
        alertSummaryList.firstOrNull {
            it.alertId == alertContextId
        }?.let { alertSummary ->
            notifyAlertSummaryListChanged(
                alertSummary,
                if (isAlertContextIdPresent) AlertSummaryChangeType.ALERT_MODIFIED else AlertSummaryChangeType.ALERT_ADDED_TO_LIST)
        }

        // Notify live alert number if necessary
        if (sosHandler.getNumberOfLiveAlerts() != lastNumberOfAlertEvents) {
            lastNumberOfAlertEvents = sosHandler.getNumberOfLiveAlerts()
            notifyLiveAlertNumberChanged(lastNumberOfAlertEvents)
        }
    }

    override fun onConnectionStateChanged(alertContextId: Long){
        notifyAlertConnectionStateChanged(alertContextId, sosHandler.getConnectionState(alertContextId))
    }

    private fun refreshAlertSummaryList() {
        // Rebuilds the cache from scratch in the index order of the time-ordered map, and skips
        // null entries. Responders come from the alert context's report and are empty without a
        // context, while responderNumber comes from the descriptor, so the two can differ.
        alertSummaryList.clear()
        val alertDescriptors = sosHandler.getTimeOrderedAlertDescriptorMap()

        for (i in 0 until alertDescriptors.size()) {
            val alert = alertDescriptors.valueAt(i)
            alert?.let { alertDescriptor ->
                val responderList = sosHandler.getAlertContextOrNull(alertDescriptor.sosCtxId())?.getSOSReport()?.responderList()?.map {
                    AlertResponder(userId = it.userId().objectDbId(), isPresent = it.isResponderPresent())
                } ?: mutableListOf()

                alertSummaryList.add(
                    AlertSummary(
                        alertId = alertDescriptor.sosCtxId(),
                        userId = alertDescriptor.user().objectDbId(),
                        isOngoing = alertDescriptor.isOngoing(),
                        startDateTime = alertDescriptor.eventDateTime(),
                        interruptedDateTime = alertDescriptor.interruptDateTime(),
                        endDateTime = alertDescriptor.stoppedDateTime(),
                        qualificationId = (alertDescriptor.getLastQualificationEvent()?.id ?: 0).toByte(),
                        responderList = responderList.toMutableList(),
                        responderNumber = alertDescriptor.responderNumber(),
                        alertInteractionMode = alertDescriptor.alertInteractionMode(),
                        endReason = alertDescriptor.getAlertEndReason(),
                        endMessage = alertDescriptor.getAlertEndMessage()
                    )
                )
            }
        }
    }

    override fun onSDSNotification(sds: SDS) {
        // Only messages tied to an alert reach listeners here; status changes below are forwarded
        // for every message.
        if (sds.relativeEventType == Event.RelativeEventType.ALERT_RELATIVE_EVENT) {
            val message = VeldaLiaMessage(sds = sds)
            notifyVeldaLiaMessageReceived(message)
        }
    }

    override fun onSDSStatusChanged(sds: SDS) {
        super<ILocalEventListener>.onSDSStatusChanged(sds)
        val message = VeldaLiaMessage(sds)
        notifyOnVeldaLiaMessageStatusChanged(message)
    }

    override fun onLocationChanged(loc: Location) {
        // Forwards only the accuracy; the position itself is not passed on.
        notifyLocationAccuracyChanged(loc.accuracy)
    }

    override fun onPersonalAngelSetListResponse(protectedUserId: Int, result: Byte) {
        // Result bytes not listed here become UNDEFINED.
        val personalAngelSetResult = when (result) {
            MsgPersonalAngelSetListResp.PERSONALANGEL_SETLIST_RESULT_SUCCESS -> PersonalAngelSetResult.SUCCESS
            MsgPersonalAngelSetListResp.PERSONALANGEL_SETLIST_RESULT_DBERROR -> PersonalAngelSetResult.DBERROR
            MsgPersonalAngelSetListResp.PERSONALANGEL_SETLIST_RESULT_DBUNAVAILABLE -> PersonalAngelSetResult.DBUNAVAILABLE
            MsgPersonalAngelSetListResp.PERSONALANGEL_SETLIST_RESULT_TOOMANYANGELS -> PersonalAngelSetResult.TOOMANYANGELS
            MsgPersonalAngelSetListResp.PERSONALANGEL_SETLIST_RESULT_UNAUTHORIZED -> PersonalAngelSetResult.UNAUTHORIZED
            MsgPersonalAngelSetListResp.PERSONALANGEL_SETLIST_RESULT_UNKNOWNUSER -> PersonalAngelSetResult.UNKNOWNUSER
            else -> PersonalAngelSetResult.UNDEFINED
        }
        notifyPersonalAngelSet(protectedUserId, personalAngelSetResult)
    }

    override fun onDeleteUserResponse(result: MsgDeleteUserResp.Result) {
        val deleteUserResult = when(result) {
            MsgDeleteUserResp.Result.DB_ERROR -> DeleteUserResult.DB_ERROR
            MsgDeleteUserResp.Result.DB_UNAVAILABLE -> DeleteUserResult.DB_UNAVAILABLE
            MsgDeleteUserResp.Result.SUCCESS -> DeleteUserResult.SUCCESS
            MsgDeleteUserResp.Result.UNAUTHORIZED -> DeleteUserResult.UNAUTHORIZED
            MsgDeleteUserResp.Result.UNKNOWN -> DeleteUserResult.UNKNOWN
        }
        notifyDeleteUserResponse(deleteUserResult)
    }

    override fun onPttTxStatusChanged(st: PttState) {
        // Only four states reach voice memo listeners. A finished recording makes the memo
        // AVAILABLE, a press shorter than the minimum gives TOO_SHORT, and both a server stop and
        // no server response become NETWORK_PROBLEM. The error cases are also logged to the
        // server.
        when (st) {
            PttState.Terminated -> notifyVoiceMemoStateChanged(VoiceMemoState.AVAILABLE)
            PttState.MinPressDurationUnreached -> {
                notifyVoiceMemoStateChanged(VoiceMemoState.TOO_SHORT)
                sendLogToServer(METHOD_LOG_TYPE_ERROR, LOG_VOICE_MEMO, "too short")

            }
            PttState.StopByServer -> {
                notifyVoiceMemoStateChanged(VoiceMemoState.NETWORK_PROBLEM)
                sendLogToServer(METHOD_LOG_TYPE_ERROR, LOG_VOICE_MEMO, "server issue")

            }
            PttState.NotResponseServer -> {
                notifyVoiceMemoStateChanged(VoiceMemoState.NETWORK_PROBLEM)
                sendLogToServer(METHOD_LOG_TYPE_ERROR, LOG_VOICE_MEMO, "server issue")
            }
            else -> {
            }
        }
    }

    override fun onRxStopPlaying(serverCtxId: Long, eventId: Long, mediaId: Long) {
        // Test if it is the Vocal memo
        val event = getVoiceMemoEvent()
        // Playback events for other events or other media are ignored; only the stored voice
        // memo's bin file produces START_PLAYING or STOP_PLAYING, here and in onRxStartPlaying.
        if (event != null && eventId == event.eventId) {
            val media = getVoiceMemoEventMedia()
            if (media != null && media.id == mediaId) {
                notifyVoiceMemoStateChanged(VoiceMemoState.STOP_PLAYING)
            }
        }
    }

    override fun onRxStartPlaying(serverCtxId: Long, eventId: Long, mediaId: Long) {
        // Test if it is the Vocal memo
        val event = getVoiceMemoEvent()
        if (event != null && eventId == event.eventId) {
            val media = getVoiceMemoEventMedia()
            if (media != null && media.id == mediaId) {
                notifyVoiceMemoStateChanged(VoiceMemoState.START_PLAYING)
            }
        }
    }

    override fun onHeartRateStateChanged(state: HeartRateState) {
        var event: TriggerModeEvent? = null

        // Only the monitoring, pre-alert and alert states are forwarded as trigger mode events;
        // other states are logged at debug level.
        when (state) {
            HeartRateState.HEART_RATE_MONITORING -> event = TriggerModeEvent.HEART_RATE_MONITORING
            HeartRateState.HEART_RATE_PREALERT -> event = TriggerModeEvent.HEART_RATE_PREALERT
            HeartRateState.HEART_RATE_ALERT -> event = TriggerModeEvent.HEART_RATE_ALERT
            else -> VeldaLiaLog.d("$state is not notified by SDK")
        }

        event?.let {
            notifyTriggerModeEvent(it)
        }
    }

    override fun onMotionStateChanged() {
        var event: TriggerModeEvent? = null
        // The state is read from the handler, because this callback carries none; a null status is
        // ignored.
        val status = motionHandler.status
        when (status) {
            MotionState.PHONE_MONITORING -> event = TriggerModeEvent.IMMOBILITY_MONITORING
            MotionState.PHONE_IMMOBILITY_SUSPICION -> event = TriggerModeEvent.IMMOBILITY_SUSPECTED
            MotionState.IMMOBILITY -> event = TriggerModeEvent.IMMOBILITY_DETECTED
            null -> { }
            else -> VeldaLiaLog.d("$status is not notified by SDK")
        }

        event?.let {
            notifyTriggerModeEvent(it)
        }
    }

    override fun onAlarm(tag: String) {
        // The tags must match those armed in setupScheduledAlarm. The reminder tag passes the
        // stored sound and vibration choices to listeners. The expiry tag notifies listeners and
        // then, when activated, starts an SOS with the schedule's own context id, area and rule in
        // FULL interaction mode, and clears the scheduled flag. A null schedule at alarm time does
        // nothing.
        if (tag == "ScheduledAlarmReminder") {
            VeldaLiaLog.d("Scheduled alert reminder expired")
            getScheduledAlert()?.let { scheduledAlert ->
                notifyScheduledAlertReminderExpired(scheduledAlert.reminderSound, scheduledAlert.reminderVibration)
            }
        } else if(tag == "ScheduledAlarmExpired") {
            VeldaLiaLog.d("Scheduled alert expired")
            getScheduledAlert()?.let { scheduledAlert ->
                notifyScheduledAlertExpired()
                VeldaLiaLog.i("Start Alert")

                if (!activated) {
                    VeldaLiaLog.e("Not activated")
                    return
                }

                sosHandler.startSOS(TriggerMode.SCHEDULED.value,scheduledAlert.sosContextId,scheduledAlert.geographicArea,AttrObjectId(scheduledAlert.alertRuleId, 0),AlertInteractionMode.FULL)
                VeldaLiaSettingsProxy.triggerModesOptionScheduledAlert(false)
            }
        }
    }

    override fun onUpdateUserResponse(
        result: MsgUpdateUserResp.Result,
        displayName: String,
        phoneNumber: String,
        mailAddress: String
    ) {
        // Each server result maps one to one onto UserUpdateResult; the returned user fields are
        // not passed on.
        val updateUserResult = when (result) {
            MsgUpdateUserResp.Result.BAD_REQUEST -> UserUpdateResult.BAD_REQUEST
            MsgUpdateUserResp.Result.SUCCESS -> UserUpdateResult.SUCCESS
            MsgUpdateUserResp.Result.DB_ERROR -> UserUpdateResult.DB_ERROR
            MsgUpdateUserResp.Result.UNKNOWN_USER -> UserUpdateResult.UNKNOWN_USER
            MsgUpdateUserResp.Result.UNDEFINED -> UserUpdateResult.UNDEFINED
        }
        notifyUpdateUserResponse(updateUserResult)
    }


    /**************************************************************************************************************************************
     * Notifications
     */
    // System notifications
    private fun notifyUserConnectionStateChanged(connectionState: ConnectionState, authentFailedError: AuthenticationFailedError) {
        // Every notifier calls listeners synchronously on the caller's thread while iterating a
        // plain MutableList. A listener must therefore not register or deregister from inside its
        // callback, which would throw ConcurrentModificationException.
        VeldaLiaLog.i("notifyUserConnectionStateChanged - connectionState: $connectionState, authentFailedError: $authentFailedError")
        for (wmListener in veldaLiaCoreListeners) {
            wmListener.onUserConnectionStateChanged(connectionState, authentFailedError)
        }
    }

    private fun notifyDeleteUserResponse(result: DeleteUserResult) {
    }

    private fun notifyUserCreationResult(result: UserCreationResult, userId: Int) {
        VeldaLiaLog.i("notifyUserCreationResult - result: $result userId: $userId")

        for (wmListener in veldaLiaCoreListeners) {
            wmListener.onUserCreationResult(result, userId)
        }
    }

    private fun notifyUserProtectionStatusChanged(protectionStatus: Boolean) {
        VeldaLiaLog.i("notifyUserProtectionStatusChanged - userProtected: $protectionStatus")
        for (wmListener in veldaLiaCoreListeners) {
            wmListener.onUserProtectionStatusChanged(protectionStatus)
        }
    }

    private fun notifyUserChangePasswordResult(result: Boolean) {
        VeldaLiaLog.i("notifyUserChangePasswordResult - result: $result")

        for (wmListener in veldaLiaCoreListeners) {
            wmListener.onUserChangePasswordResult(result)
        }
    }

    private fun notifyLoginFlowResponse(result: LoginFlowResult, loginFlowType: LoginFlowType, charactersType: CharactersType, channelList: List<Pair<ChannelType, String>>, flowCode: Byte) {
        VeldaLiaLog.i("notifyLoginFlowResponse - result: $result")

        for (wmListener in veldaLiaCoreListeners) {
            wmListener.onLoginFlowResponse(result, loginFlowType, charactersType, channelList, flowCode)
        }
    }

    private fun notifyJoinAlertResult(result: Boolean) {
        VeldaLiaLog.i("notifyJoinAlertResult - result: $result")
        for (wmListener in veldaLiaCoreListeners) {
            wmListener.onJoinAlertResult(result)
        }
    }

    private fun notifyAlertLocationChanged(alertContextId: Long, newAlertLocation: Location) {

        VeldaLiaLog.i("notifyAlertLocationChanged - alertContextId: $alertContextId location: $newAlertLocation")

        for (sdkAlertListener in alertListeners) {
            sdkAlertListener.alertTransmitterLocationChanged(alertContextId, newAlertLocation)
        }
    }

    private fun notifyAlertConnectionStateChanged(alertContextId: Long, connected: Boolean) {
        VeldaLiaLog.i("notifyAlertConnectionStateChanged")
        for (sdkAlertListener in alertListeners) {
            sdkAlertListener.alertConnectionStateChanged(alertContextId, connected)
        }
    }

    private fun notifyAlertStateChanged(alertContextId: Long, alertState: AlertState) {

        VeldaLiaLog.i("notifyAlertStateChanged - alertContextId: $alertContextId alertState: $alertState")

        for (wmListener in veldaLiaCoreListeners) {
            wmListener.onAlertStateChanged(alertContextId, alertState)
        }
    }

    private fun notifyAlertSummaryListChanged(summary: AlertSummary, changeType: AlertSummaryChangeType) {
        VeldaLiaLog.i("notifyAlertSummaryListChanged")
        for (summaryListener in alertSummaryListListeners) {
            summaryListener.alertSummaryListChanged(summary, changeType)
        }
    }

    private fun notifyAlertRulesUpdated(alertRuleList: List<VeldaLiaAlertRule>) {
        for (alertRulesListener in alertRulesListeners) {
            alertRulesListener.onAlertRulesUpdated(alertRuleList)
        }
    }

    private fun notifyAlertOutQualificationChanged(qualification: Byte) {
        VeldaLiaLog.i("notifyAlertOutQualificationChanged")
        for (alertListener in alertInTransmissionListeners) {
            alertListener.alertQualificationChanged(qualification)
        }
    }

    private fun notifyAlertOutResponderListChanged(responderList: List<AlertResponder>) {

        VeldaLiaLog.i("notifyAlertOutResponderListChanged")
        for (alertListener in alertInTransmissionListeners) {
            alertListener.alertResponderListChanged(responderList)
        }
    }

    private fun notifyLiveAlertNumberChanged(liveAlertNumber: Int) {
        VeldaLiaLog.i("notifyLiveAlertNumberChanged - liveAlertNumber: $liveAlertNumber")
        for (wmListener in veldaLiaCoreListeners) {
            wmListener.onLiveAlertNumberChanged(liveAlertNumber)
        }
    }

    private fun notifyPersonalAngelSet(protectedUserId: Int, result: PersonalAngelSetResult) {
        VeldaLiaLog.i("notifyPersonalAngelSet - protectedUserId: $protectedUserId result: $result")
        for (wmListener in veldaLiaCoreListeners) {
            wmListener.onPersonalAngelsSet(protectedUserId, result)
        }
    }

    /**
     * Always reports SUCCESS, since it is only reached when a MsgRegKeyResp arrives; the
     * response's content is not read.
     */
    private fun notifyUpdatePushNotifKey() {
        VeldaLiaLog.i("notifyUpdatePushNotifKey")
        for (wmListener in veldaLiaCoreListeners) {
            wmListener.onUpdatePushNotifKey(UpdatePushNotifKeyResult.SUCCESS)
        }
    }

    private fun notifySendAlertAudioByEMailResult(msgSOSSendAlertAudioByEMailResp: MsgSOSSendAlertAudioByEMailResp) {
        VeldaLiaLog.i("notifySendAlertAudioByEMailResult")

        // Unknown codes become UNDEFINED, and the UNAVIABLE constant maps to DBUNAVAILABLE.
        val result: SendAudioByEMailResult =
            when (msgSOSSendAlertAudioByEMailResp.result) {
                MsgSOSSendAlertAudioByEMailResp.SEND_ALERT_AUDIO_BY_EMAIL_RESULT_SUCCESS -> SendAudioByEMailResult.SUCCESS
                MsgSOSSendAlertAudioByEMailResp.SEND_ALERT_AUDIO_BY_EMAIL_RESULT_UNAUTHORIZED -> SendAudioByEMailResult.UNAUTHORIZED
                MsgSOSSendAlertAudioByEMailResp.SEND_ALERT_AUDIO_BY_EMAIL_RESULT_UNKNOWNCTX -> SendAudioByEMailResult.UNKNOWNCTX
                MsgSOSSendAlertAudioByEMailResp.SEND_ALERT_AUDIO_BY_EMAIL_RESULT_DBERROR -> SendAudioByEMailResult.DBERROR
                MsgSOSSendAlertAudioByEMailResp.SEND_ALERT_AUDIO_BY_EMAIL_RESULT_UNAVIABLE -> SendAudioByEMailResult.DBUNAVAILABLE
                else -> SendAudioByEMailResult.UNDEFINED
            }

        notifySendAlertAudioByEMailResult(msgSOSSendAlertAudioByEMailResp.alertId, result)
    }

    /**
     * Shared by the server path above and the local UNAUTHORIZED answer in sendAlertAudioByEMail.
     */
    private fun notifySendAlertAudioByEMailResult(alertId: Long, sendAudioByEMailResult: SendAudioByEMailResult) {
        VeldaLiaLog.i("notifySendAlertAudioByEMailResult")

        for (listener in alertListeners) {
            listener.sendAlertAudioByEMailResult(alertId, sendAudioByEMailResult)
        }
    }

    private fun notifyVeldaLiaMessageReceived(sds: VeldaLiaMessage) {
        for (alertListener in alertInTransmissionListeners) {
            alertListener.veldaLiaMessageReceived(sds)
        }
    }

    private fun notifyOnVeldaLiaMessageStatusChanged(sds: VeldaLiaMessage) {

        for (alertListener in alertInTransmissionListeners) {
            alertListener.onVeldaLiaMessageStatusChanged(sds)
        }
    }

    /**
     * Voice memo listeners are only added while activated with voice memos enabled, so with the
     * feature off this loop has no one to call.
     */
    private fun notifyVoiceMemoStateChanged(newState: VoiceMemoState) {
        for (voiceMemoListener in voiceMemoListeners) {
            voiceMemoListener.voiceMemoStateChanged(newState)
        }
    }

    private fun notifyUpdateUserResponse(result: UserUpdateResult) {
        VeldaLiaLog.i("notifyUpdateUserResponse - result: $result")
        for (wmListener in veldaLiaCoreListeners) {
            wmListener.onUpdateUserResponse(result)
        }
    }

    private fun notifyTriggerModeEvent(event: TriggerModeEvent) {
        for (triggerModeListener in triggerModeListeners) {
            triggerModeListener.onTriggerModeEvent(event)
        }
    }

    private fun notifyTriggerModeError(error: TriggerModeError) {
        for (triggerModeListener in triggerModeListeners) {
            triggerModeListener.onTriggerModeError(error)
        }
    }
    private fun notifyCurrentAllowedTriggerModeListChanged(currentAllowedTriggerModeList: Set<TriggerMode>) {

        VeldaLiaLog.i("notifyCurrentAllowedTriggerModeListChanged")

        for (wmListener in veldaLiaCoreListeners) {
            wmListener.onCurrentAllowedTriggerModeListChanged(currentAllowedTriggerModeList)
        }
    }

    private fun notifyLocationAccuracyChanged(currentLocationAccuracy: Float) {
        for (wmListener in veldaLiaCoreListeners) {
            wmListener.onLocationAccuracyChanged(currentLocationAccuracy)
        }
    }

    // *** Voice memo ***

    fun deregisterVoiceMemoListener(listener: IVoiceMemoListener) {
        if (activated && AppConfiguration.canCreateVoiceMemo()) {
            voiceMemoListeners.remove(listener)
        }
    }

    fun registerVoiceMemoListener(listener: IVoiceMemoListener) {
        if (activated && AppConfiguration.canCreateVoiceMemo()) {
            voiceMemoListeners.add(listener)
        }
    }

    /**
     * true starts reading the memo's bin file and false stops it. Both need the memo's media,
     * otherwise nothing happens, and a missing event id falls back to 0.
     */
    private fun replayVoiceMemo(replay: Boolean) {
        if (activated && AppConfiguration.canCreateVoiceMemo()){
            val media = getVoiceMemoEventMedia()
            if (media != null) {
                if (replay) {
                    callHandler.readBinFile(getVoiceMemoEvent()?.eventId ?: 0L, media.id, false)
                } else {
                    callHandler.stopReadingBinFile(getVoiceMemoEvent()?.eventId ?: 0L, media.id)
                }
            }
        }
    }

    private fun getVoiceMemoEvent(): Event? {
        // The most recent voice memo event is the last one in the handler's list; earlier ones are
        // ignored.
        return localEventHandler.getEvents(Event.EventType.VOICE_MEMO).lastOrNull()
    }

    private fun getVoiceMemoEventMedia(): EventMedia? {
        // Returns the first media of type VOICE_MEMO_BIN_FILE in that event, or null when there is
        // no event or no such media.
        var voiceMemoEventMedia: EventMedia? = null
        getVoiceMemoEvent()?.mediaList?.let { mediList ->
            for (media in mediList) {
                if ((media as EventMedia).type == MediaType.VOICE_MEMO_BIN_FILE) {
                    voiceMemoEventMedia = media
                    break
                }
            }
        }
        return voiceMemoEventMedia
    }

    fun startVoiceMemo(): Boolean {
        // true only means the press was forwarded. The recording's outcome arrives through
        // onPttTxStatusChanged and later as a VOICE_MEMO event.
        return if (activated && AppConfiguration.canCreateVoiceMemo()) {

            sendLogToServer(METHOD_LOG_TYPE_INPUT, LOG_VOICE_MEMO, "start recording")

            voiceMemoHandler.onButtonPress(true)
            true
        } else false
    }

    fun stopVoiceMemo(): Boolean {
        return if (activated && AppConfiguration.canCreateVoiceMemo()) {
            sendLogToServer(METHOD_LOG_TYPE_OUTPUT, LOG_VOICE_MEMO, "stop recording")

            voiceMemoHandler.onButtonRelease()
            true
        } else false
    }

    fun deleteVoiceMemo() {
        // Playback is stopped before the event is deleted. DELETED is notified, and availability
        // cleared, only when an event existed.
        if (activated && AppConfiguration.canCreateVoiceMemo()) {
            replayVoiceMemo(false)
            getVoiceMemoEvent()?.let { event ->
                localEventHandler.deleteEvent(event.eventId, 1, true)
                notifyVoiceMemoStateChanged(VoiceMemoState.DELETED)
                voiceMemoAvailable = false
            }
        }
    }

    /**
     * Both values come from the latest voice memo event and are null when there is none.
     */
    val voiceMemoEventDateTime: Long?
        get() = getVoiceMemoEvent()?.eventDateTime

    val voiceMemoValidityDateTime: Long?
        get() = getVoiceMemoEvent()?.validityDateTime

    val isVoiceMemoAvailable: Boolean
        get() = voiceMemoAvailable

    fun replayVoiceMemo() {
        // Toggles playback: a memo that is being read is stopped, otherwise it starts playing.
        if (activated && AppConfiguration.canCreateVoiceMemo()) {
            replayVoiceMemo(!isReplayingMemo())
        }
    }

    /**
     * False when no memo media exists.
     */
    private fun isReplayingMemo(): Boolean {
        val media = getVoiceMemoEventMedia()

        return if (media != null) {
            callHandler.isReadingBinFile(getVoiceMemoEvent()?.eventId ?: 0L, media.id)
        } else {
            false
        }
    }

    fun sendLogToServer(methodLogType: String, methodName: String, log: String){
        // Sends nothing unless activated and allowed by the configuration; logSequence only grows
        // for logs actually sent and doubles as the localId. For example, with logSequence
        // becoming 7, versionName 76 and the battery at 55 percent, tag2 is 7;76;55, and the first
        // log of startImmobilityMonitoring has tag3 Input;Trigger mode;activate immo. tag1 joins
        // the device model name and Build.MODEL.
        if(AppConfiguration.canSendLogToServer() && activated){
            logSequence++
            val msg = MsgClientLogReq()
            msg.tag1(DeviceModelEnum.getFromValue(VeldaLiaSettingsProxy.deviceModel()).toString() + " : " + Build.MODEL)
            msg.tag2("$logSequence;$versionName;$baterryLevel")
            msg.tag3("$methodLogType;$methodName;$log")
            msg.localId(logSequence)
            gatewayClientHandler.sendMessage(msg)
        } else {
            VeldaLiaLog.e("device not authorized to send log, make sure the sdk is activated and if it is see AppConfiguration.canSendLogToServer()")
        }
    }

    /**
     * The sound boost is a multiplier of the sound levels.
     */
    fun setAudioBoost(multiplier: Float) {
        VeldaLiaSettingsProxy.audioBoostMultiplier(multiplier)
    }

    /**
     * The immobility sensibility is the limit used by the motion detector.
     */
    fun setImmobilitySensibility(motionDetectorLimit: Double) {
        VeldaLiaSettingsProxy.setMotionDetectorLimit(motionDetectorLimit)
    }

    fun getTimeSinceImmobility(): Int {
        return motionHandler.timeSinceImmobility
    }

    fun getCurrentBpm(): Int {
        return heartRateHandler.currentBpm
    }

    /**
     * Writes the value straight into the heart rate handler; getCurrentBpm reads the same field.
     */
    fun setCurrentBpm(value: Int) {
        heartRateHandler.currentBpm = value
    }

    fun getHeartRateOK(): Boolean {
        return heartRateHandler.heartRateOK
    }

    fun getHeartRatePreAlertTime(): Int {
        return if (AppConfiguration.canUseTriggerModes()) sosTriggerHandler.getTriggerModeMonitoringPreAlertTime(TriggerMode.HEART_RATE) else 0
    }

    fun heartrateGetTimeSinceAbnormal(): Int {
        return heartRateHandler.timeSinceAbnormal
    }

    fun heartRatePreAlertCancelled() {
        heartRateHandler.onPreAlertCancelled()
    }

    fun heartRateWatchWorn() {
        heartRateHandler.onWatchWorn()
    }

    fun heartRateWatchNotWorn() {
        heartRateHandler.onWatchNotWorn()
    }

    fun setMinHeartRate(value: Int) {
        VeldaLiaSettingsProxy.setMinHeartRateValue(value)
    }

    fun getMinHeartRate(): Int {
        return VeldaLiaSettingsProxy.getMinHeartRateValue()
    }

    fun setMaxHeartRate(value: Int) {
        VeldaLiaSettingsProxy.setMaxHeartRateValue(value)
    }

    fun getMaxHeartRate(): Int {
        return VeldaLiaSettingsProxy.getMaxHeartRateValue()
    }

    fun immobilityWatchNotWorn() {
        motionHandler.onWatchNotWorn()
    }

    fun immobilityWatchWorn() {
        motionHandler.onWatchWorn()
    }

    /**************************************************************************************************************************************
     * Scheduled alert management
     */
    fun isAlertScheduled(): Boolean {
        // Reads the stored flag, which onAlarm clears once an expired schedule has started its
        // alert.
        return VeldaLiaSettingsProxy.triggerModesOptionScheduledAlert()
    }

    fun startScheduledAlert(reminderMinutes: Int, expiryMinutes: Int, sound: Boolean, vibration: Boolean) {

        // reminderMinutes must be strictly greater than expiryMinutes: 30 and 10 pass, while 10
        // and 10 give REMINDER_TOO_LONG. Both are stored in seconds, so 30 minutes becomes 1800.
        // Without a current alert rule the rule id is -1, and an empty AttrLocation is sent as the
        // position.
        if (!AppConfiguration.canStartScheduledAlert()) return
        if(reminderMinutes <= expiryMinutes) {
            notifyScheduleAlertError(ScheduledAlertError.REMINDER_TOO_LONG)
            return
        }

        val scheduledAlert = ScheduledAlert(
            SOSManager.generateSosContextId(),
            securityRulesHandler.currentAlertRuleId?.objectDbId() ?: -1,
            securityRulesHandler.currentAlertGeographicAreaId,
            reminderMinutes * 60L,
            expiryMinutes * 60L,
            sound,
            vibration,
            false,
            System.currentTimeMillis()
        )

        val userPosition = AttrLocation()

        // Local alarms are armed only after the save completes, and then listeners hear that it
        // completed. A failure goes through onScheduleAlertError, as NO_CONNECTION when the
        // gateway is disconnected. Either way the composite is cleared, which disposes everything
        // it holds.
        val disposable = ScheduledAlertManager.saveSchedule(scheduledAlert, userPosition)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete {
                setupScheduledAlarm()
                notifyScheduleAlertComplete()
                scheduledAlertCompositeDisposable.clear()
            }

        scheduledAlertCompositeDisposable.add(disposable
            .doOnError {
                val error = if (!gatewayClientHandler.isConnected()) ScheduledAlertError.NO_CONNECTION else ScheduledAlertError.UNDEFINED
                notifyScheduleAlertError(error)
                scheduledAlertCompositeDisposable.clear()
            }
            .subscribeWith(SimpleCompletableObserver()))
    }

    fun stopScheduledAlert() {
        if (!AppConfiguration.canStartScheduledAlert()) return

        // Alarms are cancelled only once the server confirms. On failure they stay armed, and the
        // error goes through onScheduledAlertError, a different callback from the one the start
        // path uses.
        val disposable = ScheduledAlertManager.cancelSchedule()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete {
                cancelScheduledAlarm()
                notifyScheduledAlertStopped()
                scheduledAlertCompositeDisposable.clear()
            }

        scheduledAlertCompositeDisposable.add(disposable
            .doOnError {
                val error = if (!gatewayClientHandler.isConnected()) ScheduledAlertError.NO_CONNECTION else ScheduledAlertError.UNDEFINED
                notifyScheduledAlertError(error)
                scheduledAlertCompositeDisposable.clear()
            }
            .subscribeWith(SimpleCompletableObserver()))
    }

    fun registerScheduledAlertListener(listener: IScheduledAlertListener) {
        if (activated && AppConfiguration.canStartScheduledAlert()) {
            scheduledAlertListeners.add(listener)
        }
    }

    fun deregisterScheduledAlertListener(listener: IScheduledAlertListener) {
        if (activated && AppConfiguration.canStartScheduledAlert()) {
            scheduledAlertListeners.remove(listener)
        }
    }

    fun getScheduledAlert(): ScheduledAlert? {
        // Null when scheduled alerts are disabled, which also makes setupScheduledAlarm and
        // onAlarm do nothing.
        return if (AppConfiguration.canStartScheduledAlert()) ScheduledAlertManager.scheduledAlert else null
    }

    /**************************************************************************************************************************************
     * Scheduled alert listener methods
     */
    private fun notifyScheduledAlertError(error: ScheduledAlertError) {
        // notifyScheduledAlertError serves stopScheduledAlert and notifyScheduleAlertError serves
        // startScheduledAlert; they call different listener methods.
        for (scheduledAlertListener in scheduledAlertListeners) {
            scheduledAlertListener.onScheduledAlertError(error)
        }
    }

    private fun notifyScheduleAlertError(error: ScheduledAlertError) {
        for (scheduledAlertListener in scheduledAlertListeners) {
            scheduledAlertListener.onScheduleAlertError(error)
        }
    }

    private fun notifyScheduledAlertReminderExpired(reminderSound: Boolean, reminderVibration: Boolean) {
        for (scheduledAlertListener in scheduledAlertListeners) {
            scheduledAlertListener.onScheduledAlertReminderExpired(reminderSound, reminderVibration)
        }
    }

    private fun notifyScheduledAlertExpired() {
        for (scheduledAlertListener in scheduledAlertListeners) {
            scheduledAlertListener.onScheduledAlertExpired()
        }
    }

    private fun notifyScheduledAlertStopped() {
        for (scheduledAlertListener in scheduledAlertListeners) {
            scheduledAlertListener.onScheduledAlertStopped()
        }
    }

    private fun notifyScheduleAlertComplete() {
        for (scheduledAlertListener in scheduledAlertListeners) {
            scheduledAlertListener.onScheduleAlertComplete()
        }
    }

    /**************************************************************************************************************************************
     * Compatibility
     */
    private fun migrateAppFromPreviousVrsion() {

        // Each step checks the value the previous step wrote, so one call walks from any stored
        // version up to 5 in order. For example, a stored 3 deletes the old media directory and
        // becomes 4, then migrates the access token and ends at 5. The steps from 0 to 3 only
        // raise the number. Runs during activate, before any other setting is written.
        if (VeldaLiaSettingsProxy.lastMigrationVersion() == 0) { // !!! si c'est la première fois
            VeldaLiaSettingsProxy.setLastMigrationVersion(1)
        }

        if (VeldaLiaSettingsProxy.lastMigrationVersion() == 1) {
            VeldaLiaSettingsProxy.setLastMigrationVersion(2)
        }

        if (VeldaLiaSettingsProxy.lastMigrationVersion() == 2) {
            VeldaLiaSettingsProxy.setLastMigrationVersion(3)
        }

        if (VeldaLiaSettingsProxy.lastMigrationVersion() == 3) {
            // Delete the old media directory
            mediaHandler.deleteOldMediaDir(applicationContext)
            VeldaLiaSettingsProxy.setLastMigrationVersion(4)
        }

        if (VeldaLiaSettingsProxy.lastMigrationVersion() == 4) {
            // Migrate the access token
            VeldaLiaSettingsProxy.accessTokenMigration()
            VeldaLiaSettingsProxy.setLastMigrationVersion(5)
        }
    }

    /**
     * partnerName is the exact, case-sensitive string that activate accepts; partnerId is the
     * value activate stores for the mobile SDK model.
     */
    private enum class Partner(val partnerName: String, val partnerId: Int) {
        NO_PARTNER("NoPartner", 0),
        APP_ELLES("AppElles", 3),
        RTM("RTM", 4);

        companion object {
            // Returns the partner with the given name, or null if it is unknown
            fun from(partner: String): Partner? {
                // Searches the three values in order; a name that matches none gives null, which
                // activate turns into an exception.
                for (p in values()) {
                    if (p.partnerName == partner) return p
                }
                return null
            }
        }
    }
}
