/*
 * Contract for a byte-frame audio decoder: init, then decode encoded bytes into PCM bytes, then
 * release; the getters describe the PCM format and buffer sizes.
 */
package com.veldalia.codecinterface;

public abstract class BaseDecoder {
    public abstract boolean    init();
    public abstract boolean    decode(byte[] inData, byte[] outData);
    public abstract boolean    silenceFrame(byte[] outData);
    public abstract void       release();
    public abstract int        sampleRate();
    public abstract int        channelConfig();
    public abstract int        audioFormat();
    public abstract int        audioDataSize();
    public abstract int        encodedDataSize();
}
