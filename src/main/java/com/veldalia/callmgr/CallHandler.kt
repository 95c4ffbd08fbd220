/*
 * Relays call events from CallManager to one mapped ICallListener, and forwards control calls from
 * the caller to the CallManager singleton. Producers call fireEvent, which drops events that have
 * no listener and frame events that were not requested. It queues the rest as messages whose what,
 * arg1, arg2 and obj carry the event type and its values. handleMessage then turns each message
 * back into a typed listener callback. The listener and the frame flag are the only state, and
 * registerHandler must run before any event can arrive.
 */
package com.veldalia.callmgr

import android.os.Message
import com.veldalia.base.HandlerBase
import com.veldalia.gtwinterface.attrs.AttrAudioFrame
import com.veldalia.gtwinterface.messages.call.MsgTxOnInd2
import com.veldalia.utils.VeldaLiaLog

/**
 * Handler relaying call manager events to the mapped call listener
 */
class CallHandler : HandlerBase()
{
    enum class CallEvent
    {
        TX_STATUS_CHANGED,
        TX_FRAME,
        RX_START_PLAYING,
        RX_STOP_PLAYING,
        RX_FRAME,
        RECORDING_ERROR,
        PLAYING_ERROR,
    }

    /**
     * Set by mapCallbackInterface and cleared by deregisterHandler; while it is null, fireEvent
     * drops every event and handleMessage ignores queued ones.
     */
    private var mCbkInterface : ICallListener? = null
    /**
     * One flag gates both TX_FRAME and RX_FRAME events in fireEvent, not only Tx frames.
     */
    private var mRequestTxFrames = false


    fun downloadBinFile(eventId: Long, attachmentId: Long) = CallManager.get().downloadBinFile(eventId, attachmentId)
    fun getTxStatus() : TxStatus = CallManager.get().getTxStatus()
    fun isReadingBinFile(eventId: Long, attachmentId: Long) : Boolean = CallManager.get().isReadingBinFile(eventId, attachmentId)
    fun readBinFile(eventId: Long, attachmentId: Long, fromAttachmentManager: Boolean) = CallManager.get().readBinFile(eventId, attachmentId, fromAttachmentManager)
    fun requestTxFrames(request : Boolean) { mRequestTxFrames = request }
    fun sendPttLog(reportInLog: Boolean, forceVoiceMemoClose: Boolean, cause: CallManager.PttOffCause?, callError: Int, eventId: Long, contextId: Long) = CallManager.get().sendPttLog(reportInLog, forceVoiceMemoClose, cause, callError, eventId, contextId)
    fun setAmbienceOff() = CallManager.get().setAmbienceOff()
    fun setAmbienceOn(micGain: Int) = CallManager.get().setAmbienceOn(micGain)
    fun setPTTOff(cause: CallManager.PttOffCause) = CallManager.get().setPTTOff(cause)
    fun setPTTOnV2(value: TxContextPTT.PttType, eventId: Long, contextId: Long) = CallManager.get().setPTTOnV2(value, eventId, contextId)
    /**
     * Without a mapped listener the answer falls back to DONT_READ, the same as the interface
     * default.
     */
    fun playPTT(msgTxOnInd2: MsgTxOnInd2) = mCbkInterface?.playPTT(msgTxOnInd2) ?: CallManager.ReadPTTResult.DONT_READ
    fun stopReadingBinFile(eventId: Long, attachmentId: Long) = CallManager.get().stopReadingBinFile(eventId, attachmentId)
    fun stopReadingRx(eventId: Long) = CallManager.get().stopReadingRx(eventId)

    @Suppress("unused")
    fun mapCallbackInterface(listener: ICallListener)
    {
        mCbkInterface = listener
    }

    override fun deregisterHandler()
    {
        // The listener is cleared before unregistering, so messages already queued reach
        // handleMessage but are dropped by its null check.
        mCbkInterface = null
        CallManager.get().unregisterHandler(this)
    }

    override fun fireEvent(eventType: Int, value: Any?, param1: Int, param2: Int)
    {
        // && binds tighter than ||, so an event is dropped when there is no listener, or when it
        // is a frame event and frames are not requested. For example, RX_FRAME with the flag false
        // is dropped, while TX_STATUS_CHANGED passes whenever a listener is set.
        if ((mCbkInterface == null) || (eventType == CallEvent.TX_FRAME.ordinal || eventType == CallEvent.RX_FRAME.ordinal) && !mRequestTxFrames)
        {
            return
        }

        // The event ordinal becomes what, param1 and param2 become arg1 and arg2, and value
        // becomes obj, which handleMessage casts per event.
        val message = obtainMessage(eventType, param1, param2, value)
        sendMessage(message)
    }

    override fun handleMessage(msg: Message)
    {
        super.handleMessage(msg)

        // The listener is checked again because it may have been cleared after the message was
        // queued.
        if (null != this.mCbkInterface)
        {
            // Each branch casts obj to the type its producer must have sent; a mismatched object
            // throws ClassCastException.
            when (msg.what)
            {
                CallEvent.TX_STATUS_CHANGED.ordinal   -> mCbkInterface?.onTxStatus(msg.obj as TxStatus)
                // arg1 is whatever the producer passed as param1; TxContextAmbience sends its type
                // value, 2, which arrives here as frameId.
                CallEvent.TX_FRAME.ordinal            -> mCbkInterface?.onTxFrame(msg.arg1, msg.obj as AttrAudioFrame)
                CallEvent.RX_START_PLAYING.ordinal    -> mCbkInterface?.onRxStartPlaying((msg.obj as RxInfo).getRxContextId(), (msg.obj as RxInfo).getEventId(), (msg.obj as RxInfo).getMediaAttachmentId())
                CallEvent.RX_STOP_PLAYING.ordinal     -> mCbkInterface?.onRxStopPlaying((msg.obj as RxInfo).getRxContextId(), (msg.obj as RxInfo).getEventId(), (msg.obj as RxInfo).getMediaAttachmentId())
                CallEvent.RX_FRAME.ordinal            -> mCbkInterface?.onRxFrame(msg.obj as AttrAudioFrame)
                CallEvent.RECORDING_ERROR.ordinal     -> mCbkInterface?.onRecordingError(msg.obj as String)
                CallEvent.PLAYING_ERROR.ordinal       -> mCbkInterface?.onPlayingError()
                else                                  -> VeldaLiaLog.e("handleMessage - The event type is unknown (value : ${msg.what} )")
            }
        }
    }

    override fun registerHandler()
    {
        CallManager.get().registerHandler(this)
    }
}
