/*
 * Counterpart of BaseDecoder: init, then encode PCM bytes into encoded bytes, then release; the
 * getters describe the PCM format and buffer sizes.
 */
package com.veldalia.codecinterface;

public abstract class BaseEncoder {
    public abstract boolean    init();
    public abstract boolean    encode(byte[] inData, byte[] outData);
    public abstract void       release();
    public abstract int        sampleRate();
    public abstract int        channelConfig();
    public abstract int        audioFormat();
    public abstract int        audioDataSize();
    public abstract int        encodedDataSize();
}
