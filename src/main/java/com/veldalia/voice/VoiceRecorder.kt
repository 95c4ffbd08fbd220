/*
 * Captures microphone audio on a worker thread. startRecord opens AudioRecord and the Opus
 * encoder, then starts a thread running record. That thread reads frame after frame, reports quiet
 * frames as silence, encodes the others and reports each elapsed whole second. Both threads share
 * the volatile recording flag: stopRecord clears it and waits, and record clears it on exit.
 * record's finally block releases the recorder and encoder and sends the end callback.
 */
package com.veldalia.voice

import android.annotation.SuppressLint
import android.media.AudioRecord
import android.media.MediaRecorder
import com.veldalia.codecinterface.OpusEncoderWrapper
import com.veldalia.utils.VeldaLiaLog
import kotlin.math.sqrt

/**
 * Records the microphone in 20 ms frames (16 kHz mono PCM), encodes each with Opus and hands it
 * to the listener; a frame whose RMS is below the voice threshold is reported as silence. Stops by
 * itself after maxInterval seconds (0: no limit).
 */
class VoiceRecorder {

    private var listener: IVoiceRecListener? = null

    @Volatile
    private var recording = false
    private var thread: Thread? = null

    fun mapCallbackInterface(listener: IVoiceRecListener) {
        this.listener = listener
    }

    @SuppressLint("MissingPermission")
    fun startRecord(voiceDetectThreshold: Int, maxInterval: Int): Boolean {
        // A second start while recording returns true without opening another microphone or
        // thread.
        if (recording) return true
        val encoder = OpusEncoderWrapper()
        // The buffer holds at least two encoder frames, even when the platform minimum is smaller.
        val bufferSize = maxOf(AudioRecord.getMinBufferSize(encoder.sampleRate(), encoder.channelConfig(),
            encoder.audioFormat()), encoder.audioDataSize() * 2)
        val audioRecord = try {
            AudioRecord(MediaRecorder.AudioSource.VOICE_COMMUNICATION, encoder.sampleRate(),
                encoder.channelConfig(), encoder.audioFormat(), bufferSize)
        } catch (e: Exception) {
            VeldaLiaLog.e("startRecord - cannot open the microphone", e)
            return false
        }
        if (audioRecord.state != AudioRecord.STATE_INITIALIZED) {
            audioRecord.release()
            listener?.onRecordingError("microphone not available")
            return false
        }
        encoder.init(encoder.sampleRate(), encoder.channelConfig(), encoder.audioFormat(), BITRATE)
        recording = true
        thread = Thread({ record(audioRecord, encoder, voiceDetectThreshold, maxInterval) }, "VoiceRecorder").apply { start() }
        return true
    }

    fun stopRecord() {
        recording = false
        // This waits at most STOP_TIMEOUT_MS, so the thread may still be running its cleanup when
        // the call returns.
        thread?.join(STOP_TIMEOUT_MS)
        thread = null
    }

    private fun record(audioRecord: AudioRecord, encoder: OpusEncoderWrapper, threshold: Int, maxInterval: Int) {
        val pcm = ShortArray(encoder.audioDataSize())
        val encoded = ByteArray(encoder.encodedDataSize())
        // This uses integer division: for example, 16000 samples per second in frames of 320 gives
        // 50, so every fiftieth frame marks a whole second.
        val framesPerSecond = encoder.sampleRate() / encoder.audioDataSize()
        var frames = 0L
        try {
            audioRecord.startRecording()
            listener?.onStartRecording()
            while (recording) {
                val read = audioRecord.read(pcm, 0, pcm.size)
                if (read < 0) {
                    listener?.onRecordingError("microphone read error $read")
                    break
                }
                val rms = rms(pcm, read)
                if (rms < threshold) {
                    listener?.onSilenceFrame()
                } else {
                    val length = encoder.encode(pcm, encoded)
                    // A negative encoder result gives an empty copy, while the raw length is still
                    // passed on.
                    listener?.onEncodedFrame(encoded.copyOf(maxOf(length, 0)), length, rms.toShort())
                }
                frames++
                if (frames % framesPerSecond == 0L) {
                    val seconds = frames / framesPerSecond
                    listener?.onRecordingTime(seconds)
                    // A maxInterval of 0 or below never lies in 1..seconds, so there is no limit;
                    // a maxInterval of 5 stops the loop when the fifth second is counted.
                    if (maxInterval in 1..seconds) break
                }
            }
        } catch (e: Exception) {
            VeldaLiaLog.e("record - recording failed", e)
            listener?.onRecordingError(e.message ?: "recording failed")
        } finally {
            // This runs after a normal end and after a caught failure alike, so a new startRecord
            // can follow and the listener hears of the stop after errors too.
            recording = false
            audioRecord.stop()
            audioRecord.release()
            encoder.close()
            listener?.onStopRecording()
        }
    }

    private fun rms(pcm: ShortArray, length: Int): Int {
        if (length <= 0) return 0
        var sum = 0.0
        // Samples are summed as doubles: 3 and -4 give (9 + 16) / 2 = 12.5, whose square root,
        // about 3.5, truncates to 3.
        for (i in 0 until length) sum += pcm[i].toDouble() * pcm[i]
        return sqrt(sum / length).toInt()
    }

    companion object {
        private const val BITRATE = 16000
        private const val STOP_TIMEOUT_MS = 1000L
    }
}
