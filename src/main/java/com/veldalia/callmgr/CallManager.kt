/*
 * Coordinates audio with the gateway. It records through at most one Tx context (PTT or ambience),
 * plays other users' talk bursts through Rx contexts keyed by context id, and plays downloaded
 * event recordings through a separate Rx context fed by a reader thread. The singleton subscribes
 * to call-management messages on the first get(). Each Tx on, frame or off indication is
 * acknowledged before it is acted on. The public start and stop methods and the message handlers
 * are synchronized on this instance, and status changes reach listeners through notify.
 */
package com.veldalia.callmgr

import com.veldalia.base.ManagerBase
import com.veldalia.gtwinterface.AbstractBinFile
import com.veldalia.gtwinterface.GatewayClientHandler
import com.veldalia.gtwinterface.GatewayClientManager
import com.veldalia.gtwinterface.GatewayClientMessage
import com.veldalia.gtwinterface.IGatewayClientListener
import com.veldalia.gtwinterface.Id
import com.veldalia.gtwinterface.attrs.AttrAudioFrame
import com.veldalia.gtwinterface.messages.call.MsgTxFrameConf
import com.veldalia.gtwinterface.messages.call.MsgTxFrameInd
import com.veldalia.gtwinterface.messages.call.MsgTxOffConf
import com.veldalia.gtwinterface.messages.call.MsgTxOffInd2
import com.veldalia.gtwinterface.messages.call.MsgTxOnConf
import com.veldalia.gtwinterface.messages.call.MsgTxOnInd2
import com.veldalia.gtwinterface.messages.miscellaneous.MsgClientLogReq
import com.veldalia.mediamgr.MediaHandler
import com.veldalia.mediamgr.MediaStatus
import com.veldalia.utils.VeldaLiaLog

/**
 * Owns the audio contexts: the one Tx context (PTT or ambience) recording the microphone, and the
 * Rx contexts playing received talk bursts or a downloaded recording (bin file).
 */
class CallManager : ManagerBase(), IGatewayClientListener {

    /**
     * The reason a PTT stopped. setPTTOff only logs it; in sendPttLog, a null cause means the
     * start.
     */
    enum class PttOffCause {
        USER_RELEASE,
        SERVER_RELEASE,
        VOICE_RECORDER_ERROR
    }

    /**
     * A listener's answer for an incoming burst: do not play it, or play it with the loudspeaker
     * on or off.
     */
    enum class ReadPTTResult {
        DONT_READ,
        READ_SPEAKER_ON,
        READ_SPEAKER_OFF
    }

    companion object {
        private var mInstance: CallManager? = null

        /** Longest PTT recording, in seconds. */
        private const val PTT_MAX_DURATION = 60

        /**
         * Creates and initialises the instance on the first call; every later call returns that
         * same instance.
         */
        @JvmStatic
        fun get(): CallManager {
            if (mInstance == null) {
                VeldaLiaLog.w("Instantiate CallManager")
                mInstance = CallManager().also { it.init() }
            }
            return mInstance!!
        }
    }

    private val gatewayClientHandler = GatewayClientHandler()
    private val mediaHandler = MediaHandler()
    private var txContext: TxContext? = null
    private var txStatus = TxStatus.OFF
    private val rxContexts = mutableMapOf<Long, RxContext>()
    private var binFileReader: Thread? = null
    private var binFileRxContext: RxContext? = null

    /**
     * Maps this object as the message callback and subscribes to SVC_CALL_MNGT before registering
     * both handlers.
     */
    private fun init() {
        gatewayClientHandler.mapCallbackInterface(this)
        gatewayClientHandler.registerMsgService(Id.Service.SVC_CALL_MNGT)
        gatewayClientHandler.registerHandler()
        mediaHandler.registerHandler()
    }

    fun getTxStatus(): TxStatus = txStatus

    private fun setTxStatus(status: TxStatus) {
        // The status is stored before notify, so a listener that calls getTxStatus sees the new
        // value.
        txStatus = status
        notify(CallHandler.CallEvent.TX_STATUS_CHANGED, status)
    }

    @Synchronized
    fun setPTTOnV2(pttType: TxContextPTT.PttType, eventId: Long, contextId: Long) {
        // Any current Tx context, PTT or ambience, is destroyed first, so only one context records
        // at a time.
        txContext?.destroy()
        val context = TxContextPTT(pttType, contextId, eventId)
        txContext = context
        context.create()
        // The recording is capped at PTT_MAX_DURATION, which is 60 seconds.
        context.startRecord(PTT_MAX_DURATION)
        setTxStatus(TxStatus.PTT_ON)
    }

    @Synchronized
    fun setPTTOff(cause: PttOffCause) {
        VeldaLiaLog.i("setPTTOff - $cause")
        // Does nothing unless PTT is on, so it cannot end an ambience recording, and a second call
        // has no effect.
        if (txStatus != TxStatus.PTT_ON) return
        txContext?.destroy()
        txContext = null
        setTxStatus(TxStatus.OFF)
    }

    @Synchronized
    fun setAmbienceOn(micGain: Int) {
        txContext?.destroy()
        val context = TxContextAmbience()
        // micGain becomes the voice-detection threshold before the context is created.
        context.voiceDetectThreshold = micGain
        txContext = context
        context.create()
        context.startRecord(0)
        setTxStatus(TxStatus.AMBIENCE_ON)
    }

    @Synchronized
    fun setAmbienceOff() {
        // Does nothing unless ambience is on, so it leaves a PTT recording alone.
        if (txStatus != TxStatus.AMBIENCE_ON) return
        txContext?.destroy()
        txContext = null
        setTxStatus(TxStatus.OFF)
    }

    fun onTxRecordingError(error: String) {
        notify(CallHandler.CallEvent.RECORDING_ERROR, error)
        // A PTT is stopped with VOICE_RECORDER_ERROR. Otherwise setAmbienceOff runs, which does
        // nothing if ambience is not on either.
        if (txStatus == TxStatus.PTT_ON) setPTTOff(PttOffCause.VOICE_RECORDER_ERROR) else setAmbienceOff()
    }

    fun onRxPlayingError() {
        notify(CallHandler.CallEvent.PLAYING_ERROR)
    }

    /**
     * Reports the end of a PTT (or its start, cause null) to the gateway log.
     */
    fun sendPttLog(reportInLog: Boolean, forceVoiceMemoClose: Boolean, cause: PttOffCause?, callError: Int, eventId: Long, contextId: Long) {
        // For example, event 12, context 3, a null cause, error 0 and false give "event 12 context
        // 3 cause START error 0 closeVoiceMemo false".
        val text = "event $eventId context $contextId cause ${cause ?: "START"} error $callError closeVoiceMemo $forceVoiceMemoClose"
        VeldaLiaLog.i("sendPttLog - $text")
        // The text is always logged locally; it is sent to the gateway only when reportInLog is
        // true.
        if (!reportInLog) return
        gatewayClientHandler.sendMessage(MsgClientLogReq().apply {
            tag1("PTT")
            tag2(cause?.name ?: "START")
            tag3(eventId.toString())
            log(text)
        })
    }

    // ---------------------------------------------------------------------------------------------
    // Recordings of an event (bin files)
    // ---------------------------------------------------------------------------------------------

    /** Starts downloading the recording unless it is already on the device. */
    fun downloadBinFile(eventId: Long, attachmentId: Long) {
        mediaHandler.getEventMedia(eventId, attachmentId)
    }

    @Synchronized
    fun isReadingBinFile(eventId: Long, attachmentId: Long): Boolean {
        val context = binFileRxContext ?: return false
        // True only for the same event and attachment, and only while that context is still
        // playing.
        return context.eventId() == eventId && context.mediaAttachmentId() == attachmentId && context.isPlaying
    }

    /**
     * Plays a downloaded recording: its audio frames are fed to an Rx context, which reports
     * RX_START_PLAYING and RX_STOP_PLAYING. Returns false while the file is not on the device.
     */
    @Synchronized
    fun readBinFile(eventId: Long, attachmentId: Long, fromAttachmentManager: Boolean): Boolean {
        val media = mediaHandler.getEventMedia(eventId, attachmentId)
        // If the media is missing or not yet AVAILABLE, the method returns false and leaves the
        // current playback running.
        if (media == null || media.mediaStatus != MediaStatus.AVAILABLE) {
            VeldaLiaLog.w("readBinFile - media $attachmentId of event $eventId not available")
            return false
        }
        // Any recording already playing is stopped first, so at most one bin file plays at a time.
        binFileRxContext?.let { stopReadingBinFile(it.eventId(), it.mediaAttachmentId()) }
        val file = AudioBinFile()
        // If opening or create fails, the method returns false and keeps no context; the earlier
        // playback has already been stopped by then.
        if (!file.openFileReadMode(media.mediaPath)) return false
        val context = RxContext()
        // The attachment id serves as both the Rx context id and the media attachment id.
        if (!context.create(attachmentId, eventId, attachmentId, false, fromAttachmentManager)) return false
        binFileRxContext = context
        // The thread feeds frames as fast as the file yields them, until the end of the file or an
        // interrupt, then closes the file and the context.
        binFileReader = Thread {
            var frame = file.nextAudioFrame()
            while (frame != null && !Thread.currentThread().isInterrupted) {
                context.addAudioFrame(frame)
                frame = file.nextAudioFrame()
            }
            file.close()
            context.close()
        }.apply { start() }
        return true
    }

    @Synchronized
    fun stopReadingBinFile(eventId: Long, attachmentId: Long) {
        val context = binFileRxContext ?: return
        if (context.eventId() != eventId || context.mediaAttachmentId() != attachmentId) return
        // The reader sees the interrupt at its next check between frames; this method destroys the
        // context without waiting for the thread.
        binFileReader?.interrupt()
        binFileReader = null
        binFileRxContext = null
        context.destroy()
    }

    /** Stops playing the talk bursts received in the event. */
    @Synchronized
    fun stopReadingRx(eventId: Long) {
        // filter first collects the matching contexts into a new list, so the map can be changed
        // inside forEach.
        rxContexts.values.filter { it.eventId() == eventId }.forEach {
            rxContexts.remove(it.rxContextId())
            it.destroy()
        }
    }

    private class AudioBinFile : AbstractBinFile() {
        /** The next audio frame of the file, skipping the other frames; null at its end. */
        fun nextAudioFrame(): AttrAudioFrame? {
            while (true) {
                // Non-audio frames are skipped; a file with no audio frames returns null.
                val frame = readNextFrame() ?: return null
                val data = frame.sosFrameData()
                if (data is AttrAudioFrame) return data
            }
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Talk bursts of the other users
    // ---------------------------------------------------------------------------------------------

    override fun onGtwMessageReceived(msg: GatewayClientMessage) {
        when (msg) {
            is MsgTxOnInd2 -> onMsgTxOnInd2(msg)
            is MsgTxFrameInd -> onMsgTxFrameInd(msg)
            is MsgTxOffInd2 -> onMsgTxOffInd2(msg)
        }
    }

    override fun onGtwStatusChanged(gatewayClientStatus: GatewayClientManager.GatewayClientStatus) {}

    /** Asks the call listeners whether to play the burst, and how. */
    private fun readPTTResult(msg: MsgTxOnInd2): ReadPTTResult {
        // Every CallHandler is asked, in list order, and the first answer other than DONT_READ
        // wins. For example, DONT_READ, READ_SPEAKER_OFF, READ_SPEAKER_ON gives READ_SPEAKER_OFF,
        // and no handlers at all gives DONT_READ.
        synchronized(handlerList) {
            return handlerList.filterIsInstance<CallHandler>()
                .map { it.playPTT(msg) }
                .firstOrNull { it != ReadPTTResult.DONT_READ } ?: ReadPTTResult.DONT_READ
        }
    }

    @Synchronized
    private fun onMsgTxOnInd2(msg: MsgTxOnInd2) {
        // Every Tx-on is confirmed with result 0, even when the burst will not be played.
        gatewayClientHandler.sendMessage(MsgTxOnConf(msg.exchangeId).apply {
            contextId(msg.contextId())
            result(0)
        })
        val result = readPTTResult(msg)
        // An id that already has a context keeps it; no second context is created.
        if (result == ReadPTTResult.DONT_READ || rxContexts.containsKey(msg.contextId())) return
        // create's flag is handed to the player as its loudspeaker choice
        val context = RxContextWithRogerBeep()
        // A context that fails to create is not stored, so frames for that id are not played.
        if (context.create(msg, result == ReadPTTResult.READ_SPEAKER_ON)) rxContexts[msg.contextId()] = context
    }

    @Synchronized
    private fun onMsgTxFrameInd(msg: MsgTxFrameInd) {
        // Each frame is confirmed with its frame id before it is examined.
        gatewayClientHandler.sendMessage(MsgTxFrameConf(msg.exchangeId).apply {
            contextId(msg.contextId())
            frameId(msg.frameId())
        })
        val audioFrame = msg.frame()?.sosFrameData() as? AttrAudioFrame ?: return
        // Frames for an unknown context are not played, but they are still reported to listeners
        // as RX_FRAME.
        rxContexts[msg.contextId()]?.addAudioFrame(audioFrame)
        notify(CallHandler.CallEvent.RX_FRAME, audioFrame)
    }

    @Synchronized
    private fun onMsgTxOffInd2(msg: MsgTxOffInd2) {
        gatewayClientHandler.sendMessage(MsgTxOffConf(msg.exchangeId).apply { contextId(msg.contextId()) })
        // An unknown context id does nothing beyond the confirmation.
        rxContexts.remove(msg.contextId())?.close()
    }
}
