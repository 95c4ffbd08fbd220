/*
 * Defines the shared base for an audio transmit context: it owns a voice recorder and a Bluetooth
 * handler and is the recorder's callback listener. Call create first, so recorder callbacks reach
 * this context and the Bluetooth handler is registered. startRecord and stopRecord then bracket
 * each recording by switching SCO on and off. destroy stops recording and deregisters the
 * Bluetooth handler, while subclasses supply the frame and start/stop callbacks.
 */
package com.veldalia.callmgr

import com.veldalia.bluetoothmgr.BluetoothHandler
import com.veldalia.utils.VeldaLiaLog
import com.veldalia.voice.IVoiceRecListener
import com.veldalia.voice.VoiceRecorder

/**
 * Base audio Tx context driving the voice recorder and the Bluetooth SCO link
 */
abstract class TxContext : IVoiceRecListener
{
    // value is the number sent with frame events; TxContextAmbience passes it as the TX_FRAME
    // param1.
    enum class Type(var value: Int)
    {
        PTT(1),
        AMBIENCE(2)
    }

    // Each context has its own handler, registered in create and deregistered in destroy.
    private val bluetoothHandler = BluetoothHandler()
    protected val voiceRecorder = VoiceRecorder()

    /**
     * Tx ctx id
     */
    var txCtxId: Int = 0

    /**
     * Voice detect threshold
     */
    var voiceDetectThreshold: Int = 0

    /**
     * Type
     */
    lateinit var type: Type

    /**
     * Create
     */
    fun create(): Boolean
    {
        VeldaLiaLog.d("Create audio Tx Context")
        // Always returns true; the mapping must happen before startRecord, or recorder callbacks
        // have no target.
        voiceRecorder.mapCallbackInterface(this)

        bluetoothHandler.registerHandler()
        return true
    }

    /**
     * Destroy
     */
    fun destroy()
    {
        VeldaLiaLog.d("Destroy audio Tx Context $txCtxId")
        // Recording and SCO are stopped before the Bluetooth handler is deregistered.
        this.stopRecord()
        bluetoothHandler.deregisterHandler()
    }

    override fun onRecordingError(error: String)
    {
        CallManager.get().onTxRecordingError(error)
    }

    override fun onRecordingTime(secondsRecorded: Long)
    {
        VeldaLiaLog.d("onRecordingTime - PTT audio Tx for $secondsRecorded seconds")
    }

    /**
     * Start record
     */
    // ---------------------------------------------------------------------------------------------
    // Voice recorder handling
    // ---------------------------------------------------------------------------------------------
    fun startRecord(recordingMaxDuration: Int)
    {
        // SCO is switched on before the recorder starts, and stopRecord switches it off in the
        // reverse order.
        bluetoothHandler.setSCOOn()
        this.startVoiceRecorder(recordingMaxDuration)
    }

    /**
     * Start voice recorder
     */
    protected open fun startVoiceRecorder(maxInterval: Int)
    {
        // The recorder's start result is ignored here; TxContextPTT overrides this to report a
        // failed start.
        voiceRecorder.startRecord(voiceDetectThreshold, maxInterval)
    }

    /**
     * Stop record
     */
    fun stopRecord()
    {
        bluetoothHandler.setSCOOff()
        voiceRecorder.stopRecord()
    }
}
