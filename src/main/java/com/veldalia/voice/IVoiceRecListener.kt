package com.veldalia.voice

/**
 * Interface for the Voice Message Recorder
 */
interface IVoiceRecListener {

    /** Called when audio recording and encoding start */
    fun onStartRecording() {}

    /** Called when audio recording and encoding stop */
    fun onStopRecording() {}

    /** Voice detection status to see if user has started talking.*/
    fun onVoiceDetectionStatus(isVoiceDetected: Boolean) {}

    /** Encoded audio frames */
    fun onEncodedFrame(encodedData: ByteArray?, numBytes: Int, frameFlags: Short) {}

    /** When we have long silence, we send this message  */
    fun onSilenceFrame() {}

    /** Callback used to inform the recording time */
    fun onRecordingTime(recordingTime: Long) {}

    /** Error occurred during Audio recording */
    fun onRecordingError(error: String) {}
}
