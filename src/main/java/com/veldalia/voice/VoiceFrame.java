/*
 * Holds one playback frame: a type tag, a main payload and an optional PTT payload, defaulting to
 * NO_FRAME with no data.
 */
package com.veldalia.voice;

public class VoiceFrame {

    public enum FrameType {
        RAW_AUDIO_FRAME,
        ENCODED_FRAME,
        MUXED_ENCODED_FRAME,
        PLAYER_ERROR,
        NO_FRAME
    }


    public FrameType frameType = FrameType.NO_FRAME;
    public byte[] frame = null;
    public byte[] pttFrame = null;
}
