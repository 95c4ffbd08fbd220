/*
 * Decodes fixed-size byte frames to 16-bit PCM through JNI calls into the veldaliaCodec native
 * library, which is loaded when the class is first initialised. init stores the native handle as
 * an int, decode and silenceFrame pass it back with the caller's buffers, and release hands it to
 * nativeRelease and zeroes the field. The getters return fixed constants, not values read from the
 * library.
 */
package com.veldalia.codecinterface;

import android.media.AudioFormat;

import com.veldalia.utils.VeldaLiaLog;

public class TetraDecoder extends BaseDecoder {

    private native int     nativeInit();
    private native boolean nativeDecode(int decoderPointer, byte[] encodedData, byte[] rawData);
    private native boolean nativeSilenceFrame(int decoderPointer, byte[] rawData);
    private native void    nativeRelease(int decoderPointer);

    private static int RECORD_SAMPLE_RATE = 8000;
    private static int RECORD_AUDIO_FORMAT = AudioFormat.ENCODING_PCM_16BIT;
    private static int RECORD_CHANNEL_CONFIG = 2;
    private static int AUDIO_DATA_SIZE = 960;
    private static int ENCODED_DATA_SIZE = 48;

    private int mNativeDecoderPointer = 0;

    static {
        System.loadLibrary("veldaliaCodec");
    }

    @Override
    public boolean init() {
        VeldaLiaLog.i("TetraDecoder : init");
        // init reports true whatever nativeInit returns, so the logged handle is the only sign of
        // a failure.
        mNativeDecoderPointer = nativeInit();
        VeldaLiaLog.i("TetraDecoder : nativeInit returns : " + mNativeDecoderPointer);
        return true;
    }

    @Override
    public boolean silenceFrame(byte[] output) {
        return nativeSilenceFrame(mNativeDecoderPointer, output);
    }

    @Override
    public boolean decode(byte[] input, byte[] output) {
        return nativeDecode(mNativeDecoderPointer, input, output);
    }

    @Override
    public void release() {
        VeldaLiaLog.i("TetraDecoder : release");
        nativeRelease(mNativeDecoderPointer);
        // After release the field is 0, so later calls pass 0 rather than the released handle.
        mNativeDecoderPointer = 0;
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
