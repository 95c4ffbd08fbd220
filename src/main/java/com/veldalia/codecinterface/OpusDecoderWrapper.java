package com.veldalia.codecinterface;

import android.media.AudioFormat;

/**
 * Does not extend BaseDecoder. Decoded audio goes into a short[] and the native result count is
 * returned.
 */
public class OpusDecoderWrapper {

    private static int RECORD_SAMPLE_RATE = 16000;
    private static int RECORD_AUDIO_FORMAT = AudioFormat.ENCODING_PCM_16BIT;
    private static int RECORD_CHANNEL_CONFIG = AudioFormat.CHANNEL_OUT_MONO;
    /**
     * Public and non-final, so other code can change it, and audioDataSize() returns the changed
     * value.
     */
    public static int AUDIO_DATA_SIZE = 320;
    private static int ENCODED_DATA_SIZE = 200;
    private long mNativeDecoderPointer = 0;

    static {
        System.loadLibrary("opuscodec");
    }

    public native long  nativeInitDecoder(int sampleRate, int channelConfig, int audioFormat);
    public native boolean nativeReleaseDecoder(long decoderPointer);
    public native int   nativeDecodeBytes(byte[] encodedData, short[] rawData, long decoderPointer);

    /**
     * The arguments only reach the native decoder. The getters still report 16000 Hz, mono and
     * 16-bit, whatever was passed.
     */
    public void init(int sampleRate, int channelConfig, int audioFormat) {

        mNativeDecoderPointer = nativeInitDecoder(sampleRate, channelConfig, audioFormat);
    }


    public int decode(byte[] source, short[] dest) {

        return nativeDecodeBytes(source, dest, mNativeDecoderPointer);
    }

    /**
     * Resetting the handle to 0 means later native calls receive 0 instead of the released handle.
     */
    public void close() {

        nativeReleaseDecoder(mNativeDecoderPointer);
        mNativeDecoderPointer = 0;
    }

    public int sampleRate() {
        return RECORD_SAMPLE_RATE;
    }
    public int channelConfig() {
        return RECORD_CHANNEL_CONFIG;
    }
    public int audioFormat() {
        return RECORD_AUDIO_FORMAT;
    }
    public int audioDataSize() {
        return AUDIO_DATA_SIZE;
    }
    public int encodedDataSize() {
        return ENCODED_DATA_SIZE;
    }

}
