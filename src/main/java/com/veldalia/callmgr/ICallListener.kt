package com.veldalia.callmgr

import com.veldalia.gtwinterface.attrs.AttrAudioFrame
import com.veldalia.gtwinterface.messages.call.MsgTxOnInd2

/**
 * Listener of call events
 */
interface ICallListener
{
    /**
     * Decides whether a received PTT is to be read
     */
    fun playPTT(msg: MsgTxOnInd2): CallManager.ReadPTTResult = CallManager.ReadPTTResult.DONT_READ

    /**
     * On rx frame
     */
    fun onRxFrame(frame: AttrAudioFrame) { }

    /**
     * On rx start playing
     */
    fun onRxStartPlaying(contextId: Long, eventId: Long, mediaAttachmentId: Long) { }

    /**
     * On rx stop playing
     */
    fun onRxStopPlaying(contextId: Long, eventId: Long, mediaAttachmentId: Long) { }

    /**
     * On tx frame
     */
    fun onTxFrame(frameId: Int, frame: AttrAudioFrame) { }

    /**
     * On tx status
     */
    fun onTxStatus(st: TxStatus) { }

    /**
     * On recording error
     */
    fun onRecordingError(error: String) { }

    /**
     * On playing error
     */
    fun onPlayingError() { }
}
