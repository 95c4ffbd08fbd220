/*
 * Callbacks a voice player uses to report playback and pull frames.
 */
package com.veldalia.voice;

public interface IVoicePlayerListener {
    void onStartPlaying();
    void onPlayingTime(long timeInSeconds);
    void onStopPlaying();
    VoiceFrame onEncodedFrameRequested2();
}
