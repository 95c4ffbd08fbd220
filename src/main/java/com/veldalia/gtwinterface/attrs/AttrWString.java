/*
 * Encodes and decodes length-prefixed UTF-16LE text made of a 4-byte byte count, a character-type
 * byte that must be 2, and two bytes per char. The setter maps null to an empty string. length()
 * and writeBuffer treat a null string, which the one-argument constructor can store, as zero
 * bytes.
 */
package com.veldalia.gtwinterface.attrs;

import com.veldalia.utils.VeldaLiaLog;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public class AttrWString extends Attr
{
    private String mString;

    public AttrWString() {
        mString = "";
    }

    public AttrWString(String aString) {
        mString = aString;
    }



    @Override
    public int length() {
        // For example, "Hi" gives 5 + 2*2 = 9 bytes. A surrogate pair counts as two chars, which
        // matches its four UTF-16 bytes.
        return 5 + (mString==null ? 0 : mString.length()*2);
    }

    @Override
    public void msgDump() {
        VeldaLiaLog.v("    - WString  : " + mString);
    }

    @Override
    public void readBuffer(ByteBuffer aBuffer) {
        int stringLen = aBuffer.getInt();

        byte charType = aBuffer.get();
        // With a type other than 2 the text bytes are left unread and mString is unchanged.
        if (charType != 2) {
            VeldaLiaLog.e("AttrWString.readBuffer - Error : The string type is invalid");
        }
        else {
            // A negative or oversize count throws BufferUnderflowException before any array is
            // allocated.
            if (stringLen < 0 || stringLen > aBuffer.remaining()) {
                VeldaLiaLog.e("AttrWString.readBuffer - Error : The string length is invalid : " + stringLen);
                throw new BufferUnderflowException();
            }
            byte[] bytesOfString = new byte[stringLen];
            aBuffer.get(bytesOfString);
            mString = new String(bytesOfString, StandardCharsets.UTF_16LE );
        }
    }

    public void set(AttrWString aString) {
        mString = aString.mString;
    }

    public String string() {
        return mString;
    }

    public void string(String aString) {
        this.mString = aString == null ? "" : aString;
    }

    @Override
    public void writeBuffer(ByteBuffer aBuffer) {
        // Chars times two equals the UTF-16LE byte count, because that charset writes no
        // byte-order mark, so the prefix matches the bytes that follow.
        aBuffer.putInt(mString==null ? 0 : mString.length()*2);
        aBuffer.put((byte)2); // 2 means Character Type is UTF-16
        if(mString!=null)
            aBuffer.put(mString.getBytes(StandardCharsets.UTF_16LE ));
    }

}
