/*
 * Decodes Opus packets into 16-bit mono PCM with the Concentus library behind a handle-style API:
 * init creates the decoder, decode fills a short array, and close drops it. It does not extend
 * BaseDecoder, because it works on short arrays rather than byte arrays. The long handle is only a
 * success flag, and the real state lives in the decoder field.
 */
package com.veldalia.codecinterface;

import android.media.AudioFormat;

import com.veldalia.utils.VeldaLiaLog;

import io.github.jaredmdobson.concentus.OpusDecoder;
import io.github.jaredmdobson.concentus.OpusException;

public class OpusDecoderWrapper {

    private static int RECORD_SAMPLE_RATE = 16000;
    private static int RECORD_AUDIO_FORMAT = AudioFormat.ENCODING_PCM_16BIT;
    private static int RECORD_CHANNEL_CONFIG = AudioFormat.CHANNEL_OUT_MONO;
    public static int AUDIO_DATA_SIZE = 320;
    private static int ENCODED_DATA_SIZE = 200;
    private long mNativeDecoderPointer = 0;

    // The native opus library is not shipped: the served pure-Java port of Opus does its work.
    private OpusDecoder mDecoder;

    /**
     * channelConfig and audioFormat are ignored and the decoder is always mono; returns 1 on
     * success and 0 if Concentus rejects the sample rate.
     */
    public long  nativeInitDecoder(int sampleRate, int channelConfig, int audioFormat) {
        try {
            mDecoder = new OpusDecoder(sampleRate, 1);
            return 1;
        } catch (OpusException e) {
            VeldaLiaLog.e("nativeInitDecoder - " + e.getMessage(), e);
            return 0;
        }
    }
    public boolean nativeReleaseDecoder(long decoderPointer) {
        mDecoder = null;
        return true;
    }
    /**
     * Decodes the whole packet with rawData.length as the frame size and no forward error
     * correction; returns decoded samples per channel, or 0 on a decode error.
     */
    public int   nativeDecodeBytes(byte[] encodedData, short[] rawData, long decoderPointer) {
        try {
            return mDecoder.decode(encodedData, 0, encodedData.length, rawData, 0, rawData.length, false);
        } catch (OpusException e) {
            VeldaLiaLog.e("nativeDecodeBytes - " + e.getMessage(), e);
            return 0;
        }
    }

    public void init(int sampleRate, int channelConfig, int audioFormat) {

        mNativeDecoderPointer = nativeInitDecoder(sampleRate, channelConfig, audioFormat);
    }


    public int decode(byte[] source, short[] dest) {

        return nativeDecodeBytes(source, dest, mNativeDecoderPointer);
    }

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
