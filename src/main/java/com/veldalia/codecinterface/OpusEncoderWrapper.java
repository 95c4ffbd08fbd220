/*
 * Encodes 16-bit mono PCM into Opus packets with the Concentus library in VoIP mode. init stores
 * the bitrate and creates the encoder, encode turns one frame of shorts into bytes, and close
 * drops the encoder. The long handle is only a success flag, and the encoder itself lives in a
 * field.
 */
package com.veldalia.codecinterface;

import android.media.AudioFormat;

import com.veldalia.utils.VeldaLiaLog;

import io.github.jaredmdobson.concentus.OpusApplication;
import io.github.jaredmdobson.concentus.OpusEncoder;
import io.github.jaredmdobson.concentus.OpusException;

public class OpusEncoderWrapper {

    private static int RECORD_SAMPLE_RATE = 16000;
    private static int RECORD_AUDIO_FORMAT = AudioFormat.ENCODING_PCM_16BIT;
    private static int RECORD_CHANNEL_CONFIG = AudioFormat.CHANNEL_IN_MONO;
    private static int AUDIO_DATA_SIZE = 320;
    private static int ENCODED_DATA_SIZE = 200;
    private long mNativeEncoderPointer = 0;
    /**
     * Set by init and applied to the encoder again before every frame, so it takes effect only
     * through encode.
     */
    private int mBitrate = 0;

    // The native opus library is not shipped: the served pure-Java port of Opus does its work.
    private OpusEncoder mEncoder;

    /**
     * channelConfig and audioFormat are ignored and the encoder is always mono; returns 1 on
     * success and 0 on failure.
     */
    public long  nativeInitEncoder(int sampleRate, int channelConfig, int audioFormat) {
        try {
            mEncoder = new OpusEncoder(sampleRate, 1, OpusApplication.OPUS_APPLICATION_VOIP);
            return 1;
        } catch (OpusException e) {
            VeldaLiaLog.e("nativeInitEncoder - " + e.getMessage(), e);
            return 0;
        }
    }
    public boolean nativeReleaseEncoder(long encoderPointer) {
        mEncoder = null;
        return true;
    }
    public int   nativeEncodeBytes(short[] rawData, byte[] encodedData, int bitrate, long nativeEncoderPointer) {
        try {
            mEncoder.setBitrate(bitrate);
            // The whole source array is one frame, so its length must be a valid Opus frame size;
            // for example, 320 shorts at 16000 Hz is 20 ms. Returns the packet length in bytes,
            // capped by encodedData.length, or 0 on error.
            return mEncoder.encode(rawData, 0, rawData.length, encodedData, 0, encodedData.length);
        } catch (OpusException e) {
            VeldaLiaLog.e("nativeEncodeBytes - " + e.getMessage(), e);
            return 0;
        }
    }

    public void init(int sampleRate, int channelConfig, int audioFormat, int bitrate) {
        mBitrate = bitrate;
        mNativeEncoderPointer = nativeInitEncoder(sampleRate, channelConfig, audioFormat);
    }


    public int encode(short[] source, byte[] dest) {
        VeldaLiaLog.d("encode - encoding with bitrate=" + mBitrate);
        int encodedLen = nativeEncodeBytes(source, dest, mBitrate, mNativeEncoderPointer);
        return encodedLen;
    }

    public void close() {

        nativeReleaseEncoder(mNativeEncoderPointer);
        mNativeEncoderPointer = 0;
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
