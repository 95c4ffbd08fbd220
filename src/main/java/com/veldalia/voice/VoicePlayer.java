/*
 * Plays voice frames through an AudioTrack on the voice-call stream, pulling each frame from a
 * listener on a dedicated urgent-audio thread. startPlaying needs a listener from
 * mapCallbackInterface, creates two Opus decoders and the track, adjusts audio routing, then
 * starts the thread. Each loop pass reports elapsed seconds and writes silence, decoded audio
 * (optionally mixed with a PTT stream and boosted) or raw bytes. stopPlaying only clears
 * mIsPlaying; the thread then leaves the loop, calls onStopPlaying and releases the track and
 * decoders itself.
 */
package com.veldalia.voice;

import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Process;
import android.text.format.Time;

import com.veldalia.bluetoothmgr.BluetoothHandler;
import com.veldalia.codecinterface.OpusDecoderWrapper;
import com.veldalia.settings.VeldaLiaSettingsProxy;
import com.veldalia.utils.VeldaLiaAppContext;
import com.veldalia.utils.VeldaLiaLog;

public class VoicePlayer {
    /**
     * Wall-clock milliseconds from Time.normalize: the session start, and the moment of the last
     * seconds report.
     */
    private long mStartMSecond = 0;
    private long mLastMSecond = 0;

    /**
     * Volatile because stopPlaying and releasePlayer write it from other threads while the playing
     * thread reads it on every pass.
     */
    private volatile boolean mIsPlaying = false;
    private boolean mEnableAudioBoost = false;

    /**
     * When true, a frame carrying a pttFrame is decoded with the second decoder and mixed into the
     * main audio.
     */
    private boolean playBothFrames = true;

    private AudioTrack mPlayer = null;
    private Thread mPlayThread = null;
    private OpusDecoderWrapper mDecoder = null;
    private OpusDecoderWrapper mPTTDecoder = null;
    private IVoicePlayerListener mCbkInterface = null;

    /**
     * Body of mPlayThread; if the decoder is missing it returns before onStartPlaying and without
     * calling release.
     */
    private void AudioPlayingThreadLoop2() {
        if (mDecoder == null) {
            VeldaLiaLog.e("AudioPlayingThreadLoop is starting without Decoder. isPlaying = " + mIsPlaying);
            return;
        }

        Time now = new Time();
        // Reused for every frame and sized once to the decoder's frame length; it holds the 16-bit
        // samples that are written to the track.
        short[] encodedVoice = new short[mDecoder.audioDataSize()];

        VeldaLiaLog.i("AudioPlayingThreadLoop is starting for threadId = " + Process.myTid());

        // Sets both marks to now, so the first seconds report comes at least 1000 ms after start.
        resetPlayingTime();

        Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);

        if (mCbkInterface != null) mCbkInterface.onStartPlaying();

        // while the playing is on ...
        try {
        while (mIsPlaying) {
            long lastPlayingTime, playingtime;

            // Holding the lock for the whole pass keeps releasePlayer and the other synchronized
            // methods from stopping or nulling mPlayer in the middle of a write.
            synchronized (this) {// protect from releasePlayer()
                now.setToNow();
                lastPlayingTime = now.normalize(false);
                // Example: start at 5000 ms, a pass at 6000 ms sets the mark to 6000 and reports 1
                // second; the next report waits until 7000 ms or later.
                if (lastPlayingTime >= mLastMSecond + 1000) {
                    mLastMSecond = lastPlayingTime;

                    playingtime = (lastPlayingTime - mStartMSecond) / 1000;
                    VeldaLiaLog.v("Playing for " + playingtime + " seconds");
                    // mIsPlaying is checked again so no time is reported once a stop has been
                    // requested.
                    if (mCbkInterface != null && mIsPlaying) mCbkInterface.onPlayingTime(playingtime);
                }

                VoiceFrame frame = mCbkInterface.onEncodedFrameRequested2();
                // A null frame ends playback; the listener must return a frame, using NO_FRAME
                // when it has nothing.
                if (frame != null) {
                    if (mPlayer != null) {
                        int nbBytesPlayed;

                        try {
                            // An empty input buffer is covered by a full frame of zero samples,
                            // which keeps the track fed with silence.
                            if (frame.frameType == VoiceFrame.FrameType.NO_FRAME) {
                                VeldaLiaLog.i("Playing audio - Blank frame inserted (input audio frame buffer empty)");
                                for (int i = 0; i < mDecoder.audioDataSize(); i++)
                                    encodedVoice[i] = 0;
                                nbBytesPlayed = mPlayer.write(encodedVoice, 0, mDecoder.audioDataSize());
                            } else if (
                                frame.frameType == VoiceFrame.FrameType.ENCODED_FRAME ||
                                frame.frameType == VoiceFrame.FrameType.MUXED_ENCODED_FRAME
                            ) {
                                // Decode the input frame:
                                int nbDecoded = mDecoder.decode(frame.frame, encodedVoice);

                                // Each sample is halved before summing so the mix stays in short
                                // range: 30000 and 30000 give 15000 + 15000 = 30000 instead of
                                // 60000, which would wrap.
                                if (frame.pttFrame != null && playBothFrames) {
                                    short[] pttVoice = new short[mDecoder.audioDataSize()];
                                    mPTTDecoder.decode(frame.pttFrame, pttVoice);
                                    for (int i = 0; i < mDecoder.audioDataSize(); i++) {
                                        encodedVoice[i] = (short) (((encodedVoice[i]) / 2) + ((pttVoice[i]) / 2));
                                    }
                                }
                                // Boost runs only when the multiplier is not 1.0 and startPlaying
                                // enabled it; results are clamped, so 20000 with gain 2.0 gives
                                // 32767, not 40000.
                                float gain = VeldaLiaSettingsProxy.audioBoostMultiplier();
                                if (gain != 1.0 && mEnableAudioBoost) {
                                    for (int i = 0; i < mDecoder.audioDataSize(); i++) {

                                        float encodedVoiceBoosted = encodedVoice[i] * gain;
                                        encodedVoice[i] = encodedVoiceBoosted > Short.MAX_VALUE ? Short.MAX_VALUE
                                                : encodedVoiceBoosted < Short.MIN_VALUE ? Short.MIN_VALUE
                                                : (short) encodedVoiceBoosted;

                                    }
                                }
                                VeldaLiaLog.d("AudioPlayingThreadLoop2 - decoded = " + nbDecoded);
                                // Play the input voice frame:
                                nbBytesPlayed = mPlayer.write(encodedVoice, 0, nbDecoded);
                                VeldaLiaLog.d("AudioPlayingThreadLoop2 - nbBytesPlayed = " + nbBytesPlayed);
                            } else if (frame.frameType == VoiceFrame.FrameType.RAW_AUDIO_FRAME) {
                                // Raw frames are written as bytes straight to the track, skipping
                                // decoding, mixing and boost.
                                nbBytesPlayed = mPlayer.write(frame.frame, 0, frame.frame.length);
                            } else {
                                // PLAYER_ERROR, or any type not handled above, ends the loop and
                                // so the session.
                                VeldaLiaLog.e("AudioPlayingThreadLoop2 - Playing Error : Playing is stopped");
                                break; // exit the 'while' loop
                            }
                            // raise errors for all Player exeptions :
                        } catch (Exception playerException) {
                            // Any exception from decoding or writing ends playback through the
                            // same stop and release path.
                            VeldaLiaLog.e("AudioPlayingThreadLoop2 - Exception on mPlayer.write",
                                        playerException);
                            break;
                        }

                        // Negative write results are logged only; the loop goes on to the next
                        // frame.
                        if (nbBytesPlayed == AudioTrack.ERROR_INVALID_OPERATION)
                            VeldaLiaLog.e("AudioTrack.write() : ERROR_INVALID_OPERATION");
                        else if (nbBytesPlayed == AudioTrack.ERROR_BAD_VALUE)
                            VeldaLiaLog.e("AudioTrack.write() : ERROR_BAD_VALUE");
                    } else {
                        VeldaLiaLog.e("AudioPlayingThreadLoop2 - Error : The player is null. It should not !!!");
                        break;
                    }
                } else {
                    VeldaLiaLog.e("AudioPlayingThreadLoop2 - Error : null frame returned by onEncodedFrameRequested");
                    break;
                }

            }
        }
        } catch (Exception loopException) {
            // Catching here still lets onStopPlaying and release run after an unexpected failure
            // in the loop.
            VeldaLiaLog.e("AudioPlayingThreadLoop2 - Exception in the playing loop", loopException);
        }

        VeldaLiaLog.i("Playing has been requested to stop : Audio Playing Thread ended for threadId = " + Process.myTid());

        // Cleanup happens on this thread after the loop: the listener is told first, then the
        // audio mode, track and decoders are released.
        if (mCbkInterface != null) mCbkInterface.onStopPlaying();
        release();
    }

    /**
     * Returns false if decoders already exist; otherwise builds both decoders as mono, each with
     * its own sample rate and frame size.
     */
    private synchronized boolean initDecoder() {
        if (mDecoder != null) {
            VeldaLiaLog.e("initDecoder Error : Decoder already instanciated. It should not !!!!");
            return false;
        }

        // Instanciate and init the decoder:
        mDecoder = new OpusDecoderWrapper();
        mDecoder.init(mDecoder.sampleRate(), 1, mDecoder.audioDataSize());

        mPTTDecoder = new OpusDecoderWrapper();
        mPTTDecoder.init(mPTTDecoder.sampleRate(), 1, mPTTDecoder.audioDataSize());

        return true;
    }

    private synchronized boolean initPlayer(boolean speakerphone) {
        if (mDecoder == null) {
            VeldaLiaLog.e("initPlayer Error : The Decoder is not instanciated");
            return false;
        }

        // The track buffer is the minimum AudioTrack reports for the decoder's rate, channel mask
        // and format; the two error codes mean no track can be made.
        int playBufferSize = AudioTrack.getMinBufferSize(
                                    mDecoder.sampleRate(),
                                    mDecoder.channelConfig(),
                                    mDecoder.audioFormat()
                                );

        if (playBufferSize == AudioTrack.ERROR_BAD_VALUE) {
            VeldaLiaLog.e("initPlayer Error : Player config not supported by the hardware or " +
                        "invalid parameters");
            return false;
        }

        if (playBufferSize == AudioTrack.ERROR) {
            VeldaLiaLog.e("initPlayer Error : Unable to query the hardware for its output properties");
            return false;
        }

        VeldaLiaLog.i("Playing Configuration supported. MinBuSize = " +
                                                    playBufferSize + " bytes");

        // Initialization of the player :
        mPlayer = new AudioTrack(
                            AudioManager.STREAM_VOICE_CALL,
                            mDecoder.sampleRate(),
                            mDecoder.channelConfig(),
                            mDecoder.audioFormat(),
                            playBufferSize,
                            AudioTrack.MODE_STREAM
                        );


        BluetoothHandler btH = new BluetoothHandler();

        AudioManager audioManager = VeldaLiaAppContext.getAudioManager();
        if (audioManager != null) {
            // Route to the speakerphone when requested and no bluetooth or wired headset is connected:
            if (speakerphone && !btH.isBluetoothHeadsetConnected() && !audioManager.isWiredHeadsetOn()) {
                audioManager.setSpeakerphoneOn(true);
            }

            // The same setting gates the restore to MODE_NORMAL in release and in the failure path
            // below, so mode changes are paired.
            if (VeldaLiaSettingsProxy.voicePlayerChangeAudioManagerMode()) {
                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                VeldaLiaLog.i("initPlayer AudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION)");
            }
        }

        // Check the player status :
        if (mPlayer == null) {
            VeldaLiaLog.e("initPlayer Error : Unable to create an AudioTrack instance");
            return false;
        }

        // A track that failed to initialize is released and the audio mode restored; startPlaying
        // then releases the decoders.
        if (mPlayer.getState() != AudioTrack.STATE_INITIALIZED) {
            VeldaLiaLog.e("initPlayer Error : The AudioTrack state is not STATE_INITIALIZED");
            mPlayer.release();
            mPlayer = null;
            if (audioManager != null && VeldaLiaSettingsProxy.voicePlayerChangeAudioManagerMode())
                audioManager.setMode(AudioManager.MODE_NORMAL);
            return false;
        }

        return true;
    }

    public boolean isPlaying() {
        return mIsPlaying;
    }

    /**
     * Must be set before startPlaying, which refuses to start without it; the playing thread calls
     * it.
     */
    public void mapCallbackInterface(IVoicePlayerListener cbk) {
        mCbkInterface = cbk;
    }

    public void setPlayBothFrames(boolean value) {
        playBothFrames = value;
    }

    /**
     * Restores the audio mode if the setting allows, then releases the player before the decoders;
     * releasePlayer also clears mIsPlaying.
     */
    private void release() {
        AudioManager audioManager = VeldaLiaAppContext.getAudioManager();
        if (VeldaLiaSettingsProxy.voicePlayerChangeAudioManagerMode()) {
            if (audioManager != null) {
                audioManager.setMode(AudioManager.MODE_NORMAL);
                VeldaLiaLog.i("release AudioManager.setMode(AudioManager.MODE_NORMAL)");
            }
        }

        releasePlayer();
        releaseDecoder();
    }

    /**
     * Both decoders are closed together, keyed on mDecoder, since initDecoder creates them as a
     * pair.
     */
    private synchronized void releaseDecoder() {
        if (mDecoder != null) {
            VeldaLiaLog.i("releaseDecoder ...");

            mDecoder.close();
            mDecoder = null;
            mPTTDecoder.close();
            mPTTDecoder = null;
            VeldaLiaLog.i("releaseDecoder done");
        }
    }

    private synchronized void releasePlayer() {
        if (mPlayer != null) {
            VeldaLiaLog.i("releasePlayer ...");

            // Clearing the flag here makes the loop exit even when release is reached without
            // stopPlaying.
            mIsPlaying= false;

            mPlayer.stop();
            mPlayer.release();
            mPlayer = null;

            mPlayThread = null;
            VeldaLiaLog.i("releasePlayer done");
        } else VeldaLiaLog.w("releasePlayer : player not running !");
    }

    /**
     * Uses the same clock as the loop so elapsed seconds are measured from this instant.
     */
    private void resetPlayingTime() {
        Time now = new Time();
        now.setToNow();
        mStartMSecond = now.normalize(false);
        mLastMSecond = mStartMSecond;
    }

    private void unmuteMediaAudio() {
        // Music is left alone when it is itself the receive stream; otherwise it is unmuted on
        // stop.
        if (VeldaLiaSettingsProxy.rxAudioStream() == AudioManager.STREAM_MUSIC) return;
        AudioManager audioManager = VeldaLiaAppContext.getAudioManager();
        if (audioManager != null) audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
    }

    /**
     * Returns false if a track still exists (a previous session whose thread has not released
     * yet), no listener is set, or either init fails. A player failure releases the decoders so a
     * later call can init again. The lock is held until return, so the new thread's first pass
     * waits for it.
     */
    public synchronized boolean startPlaying(boolean speakerphone, boolean enableAudioBoost, boolean forceMaxVolume) {
        VeldaLiaLog.i("startPlaying");

        if (mPlayer != null) {
            VeldaLiaLog.w("startPlaying Warning : Player already instanciated and running");
            return false;
        }

        if (mCbkInterface == null) {
            VeldaLiaLog.w("startPlaying Error : No Player Listener has been defined");
            return false;
        }
        mEnableAudioBoost = enableAudioBoost;

        if (!initDecoder()) {
            VeldaLiaLog.e("startPlaying Error : Decoder init failure");
            return false;
        }

        if (!initPlayer(speakerphone)) {
            VeldaLiaLog.e("startPlaying Error : Player init failure");
            releaseDecoder();
            return false;
        }

        mPlayer.play();
        // Set before the thread starts so the loop's first check sees it true.
        mIsPlaying = true;

        mPlayThread = new Thread(() -> AudioPlayingThreadLoop2(), "Acme AudioPlaying Thread");

        AudioManager audioManager = VeldaLiaAppContext.getAudioManager();
        // Optionally raise the voice call stream to its maximum volume:
        if (audioManager != null && forceMaxVolume) {
            // Flags of 0 change the volume without showing any UI.
            audioManager.setStreamVolume(
                            AudioManager.STREAM_VOICE_CALL,
                            audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL),
                            0
                        );
        }


        mPlayThread.start();

        return true;
    }

    /**
     * Returns without waiting: the loop notices the cleared flag after its current pass, and the
     * playing thread then releases the track and decoders. Speakerphone is switched off here
     * whatever startPlaying set.
     */
    public void stopPlaying() {
        if (mPlayer != null) {
            VeldaLiaLog.i("stopPlaying requested");

            AudioManager audioManager = VeldaLiaAppContext.getAudioManager();
            if (audioManager != null) audioManager.setSpeakerphoneOn(false);

            unmuteMediaAudio();

            mIsPlaying = false;
        } else VeldaLiaLog.i("stopPlaying : player not running !");
    }
}
