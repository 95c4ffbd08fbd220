/*
 * Turns recorded ambience audio into TX_FRAME events for the call listener instead of sending it
 * to the gateway. Each encoded frame, and each silent period as an empty frame, becomes an
 * OPUS_LOW_DELAY AttrAudioFrame stamped with the local user id.
 */
package com.veldalia.callmgr

import com.veldalia.gtwinterface.attrs.AttrAudioFrame
import com.veldalia.gtwinterface.enums.Codec
import com.veldalia.settings.VeldaLiaSettingsProxy
import com.veldalia.utils.VeldaLiaLog

internal class TxContextAmbience : TxContext()
{
    init
    {
        type = Type.AMBIENCE
    }

    override fun onEncodedFrame(encodedFrame: ByteArray?, encodedLength: Int, rmsValue: Short)
    {
        // Sending event to fire new Tx audio frame
        val audioFrame = AttrAudioFrame()
        audioFrame.codec = Codec.OPUS_LOW_DELAY
        audioFrame.audioFrame = encodedFrame
        audioFrame.rmsValue = rmsValue
        audioFrame.originatorId = VeldaLiaSettingsProxy.userId()

        VeldaLiaLog.v("onEncodedFrame - encodedFrame is finally : ${audioFrame.length()}")

        // param1 is type.value, 2, and the event reaches the listener only after
        // requestTxFrames(true).
        CallManager.get().notify(CallHandler.CallEvent.TX_FRAME, audioFrame, type.value, 0)
    }

    override fun onSilenceFrame()
    {
        // Silence is sent as a frame with null data, length 0 and rms 0, so listeners still get
        // one frame per silent period.
        onEncodedFrame(null, 0, 0)
    }

    override fun onStartRecording()
    {
        VeldaLiaLog.i("onStartRecording - Ambience listening ON")
    }

    override fun onStopRecording()
    {
        VeldaLiaLog.i("onStopRecording - Ambience listening OFF")
    }
}
