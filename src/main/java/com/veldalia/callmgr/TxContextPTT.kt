/*
 * Sends recorded push-to-talk audio straight to the gateway. Each encoded frame is wrapped in an
 * AttrFrame inside a MsgTxFrameReq tagged with the PTT context id and numbered from a local
 * counter. When recording stops, a Tx-off request with the user-release reason is sent for the
 * same context. Silence frames are not sent. A failed recorder start is reported through
 * CallManager.sendPttLog with eventId and the context id.
 */
package com.veldalia.callmgr

import com.veldalia.gtwinterface.GatewayClientHandler
import com.veldalia.gtwinterface.attrs.AttrAudioFrame
import com.veldalia.gtwinterface.attrs.AttrFrame
import com.veldalia.gtwinterface.enums.Codec
import com.veldalia.gtwinterface.messages.call.MsgTxFrameReq
import com.veldalia.gtwinterface.messages.call.MsgTxOffReq2
import com.veldalia.settings.VeldaLiaSettingsProxy
import com.veldalia.utils.VeldaLiaLog
import java.util.Date

/**
 * PTT audio Tx context sending the encoded frames to the gateway
 *
 * @param pttType
 * @param contextId
 * @param eventId
 */
class TxContextPTT (val pttType: PttType, contextId: Long, val eventId: Long) : TxContext()
{
    /**
     * Ptt type
     *
     * @property value
     */
    enum class PttType(val value: Int)
    {
        TX_TYPE_UNDEFINED                       (0),
        TX_TYPE_VOICE_MEMO                      (1),
        TX_TYPE_SOS_TO_ORIGINATOR_TX            (2),
        TX_TYPE_CHANNEL                         (3);

        companion object
        {
            /**
             * From value, TX_TYPE_UNDEFINED when no type matches
             */
            @JvmStatic
            fun fromValue(value: Int): PttType {
                // This is a linear search over the constants; an unknown value such as 7 yields
                // TX_TYPE_UNDEFINED.
                for (t in values()) if (t.value == value)
                    return t
                return TX_TYPE_UNDEFINED
            }
        }
    }

    /**
     * Each PTT context sends its gateway messages through its own handler.
     */
    private val gatewayClientHandler = GatewayClientHandler()

    /**
     * Ptt context id
     */
    val pttContextId : Long = contextId

    /**
     * Local frame id
     */
    var localFrameId: Int = 0
        /**
         * Starts at 0 and grows by one per frame sent, so after three frames it reads 3; it is
         * never reset within a context.
         */
        private set

    companion object
    {
        private const val MIN_VOICE_DETECT_THRESHOLD    = 0
    }

    init
    {
        type = Type.PTT
        // This runs after the base initialiser, so a zero threshold replaces the base default
        // before any recording.
        voiceDetectThreshold = MIN_VOICE_DETECT_THRESHOLD
    }

    private fun sendAudioFrame(audioFrame: AttrAudioFrame)
    {
        val frame = AttrFrame()
        // The same counter value fills the frame id, sosFrameTypeId and the request frameId. The
        // first frame uses 0 everywhere and leaves the counter at 1.
        frame.frameId(localFrameId)
        // The timestamp is taken when the frame is sent, in epoch milliseconds.
        frame.frameDateTime(Date().time)

        // Audio frame type
        frame.sosFrameType(20.toByte())
        frame.sosFrameTypeId(localFrameId)

        frame.sosFrameData(audioFrame)

        val reqFrame = MsgTxFrameReq()
        reqFrame.contextId(pttContextId)
        // The post-increment happens only after the current value is used, so every field of this
        // frame shares one id.
        reqFrame.frameId(localFrameId++)
        reqFrame.frame(frame)

        gatewayClientHandler.sendMessage(reqFrame)
    }

    /**
     * Unlike the ambience context, no CallManager event is raised here, so listeners never see PTT
     * Tx frames.
     */
    override fun onEncodedFrame(encodedFrame: ByteArray?, encodedLength: Int, rmsValue: Short)
    {
        VeldaLiaLog.v("onEncodedFrame - New encode frame (${encodedFrame?.size} bytes)")

        val audioFrame = AttrAudioFrame()
        audioFrame.audioFrame = encodedFrame
        audioFrame.codec = Codec.OPUS_LOW_DELAY
        audioFrame.rmsValue = rmsValue
        audioFrame.originatorId = VeldaLiaSettingsProxy.userId()

        sendAudioFrame(audioFrame)
    }

    override fun onRecordingTime(secondsRecorded: Long)
    {
        VeldaLiaLog.d("onRecordingTime - PTT audio Tx for $secondsRecorded seconds")
    }

    override fun onSilenceFrame()
    {
        // No message is sent for silence, so localFrameId does not advance during silent periods.
        VeldaLiaLog.v("onSilenceFrame - Nothing to do")
    }

    override fun onStartRecording()
    {
        VeldaLiaLog.i("onStartRecording - PTT audio Tx")
    }

    override fun onStopRecording()
    {
        VeldaLiaLog.i("onStopRecording - PTT audio Tx ended")
        val reqOff = MsgTxOffReq2()
        reqOff.contextId(pttContextId)
        // The reason is always user release, whatever ended the recording.
        reqOff.reason(MsgTxOffReq2.Tx_OFF_REASON_USER_RELEASE)

        gatewayClientHandler.sendMessage(reqOff)
    }

    override fun startVoiceRecorder(maxInterval: Int)
    {
        // On a failed start, the PTT log is sent with VOICE_RECORDER_ERROR, callError 0,
        // reportInLog true and no forced voice memo close.
        if (!voiceRecorder.startRecord(voiceDetectThreshold, maxInterval))
        {
            CallManager.get().sendPttLog(true, false, CallManager.PttOffCause.VOICE_RECORDER_ERROR, 0, eventId, pttContextId)
        }
    }
}
