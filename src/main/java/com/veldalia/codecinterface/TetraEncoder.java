/*
 * Encodes fixed-size PCM byte frames through JNI calls into the veldaliaCodec native library,
 * which is loaded when the class is first initialised. init stores the native handle as an int,
 * encode passes it back with the caller's buffers, and release hands it to nativeRelease and
 * zeroes the field. The getters return fixed constants.
 */
package com.veldalia.codecinterface;

import android.media.AudioFormat;

import com.veldalia.utils.VeldaLiaLog;

public class TetraEncoder extends BaseEncoder {

    private native int     nativeInit();
    private native boolean nativeEncode(int encoderPointer, byte[] rawData, byte[] encodedData);
    private native void    nativeRelease(int encoderPointer);

    private static int RECORD_SAMPLE_RATE = 8000;
    private static int RECORD_AUDIO_FORMAT = AudioFormat.ENCODING_PCM_16BIT;
    private static int RECORD_CHANNEL_CONFIG = 2;
    private static int AUDIO_DATA_SIZE = 960;
    private static int ENCODED_DATA_SIZE = 48;

    private int mNativeEncoderPointer = 0;

    static {
        System.loadLibrary("veldaliaCodec");
    }

    @Override
    public boolean init() {
        VeldaLiaLog.i("TetraEncoder : init");
        // init reports true whatever nativeInit returns; only the logged handle shows a failure.
        mNativeEncoderPointer = nativeInit();
        VeldaLiaLog.i("TetraEncoder : nativeInit returns : " + mNativeEncoderPointer);
        return true;
    }

    @Override
    public boolean encode(byte[] input, byte[] output) {
        return nativeEncode(mNativeEncoderPointer, input, output);
    }

    @Override
    public void release() {
        VeldaLiaLog.i("TetraEncoder : release");
        nativeRelease(mNativeEncoderPointer);
        // After release the field is 0, so later encode calls pass 0 rather than the released
        // handle.
        mNativeEncoderPointer = 0;
    }

    @Override
    public int sampleRate() {
        return RECORD_SAMPLE_RATE;
    }

    @Override
    public int channelConfig() {
        return RECORD_CHANNEL_CONFIG;
    }

    @Override
    public int audioFormat() {
        return RECORD_AUDIO_FORMAT;
    }

    @Override
    public int audioDataSize() {
        return AUDIO_DATA_SIZE;
    }

    @Override
    public int encodedDataSize() {
        return ENCODED_DATA_SIZE;
    }

}
