/*
 * Encodes and decodes length-prefixed text made of a 4-byte byte count, a character-type byte that
 * must be 1, and then the UTF-8 bytes. readBuffer checks the count against the bytes left in the
 * buffer before allocating. length() reports the same 5-byte header plus the encoded size, so
 * callers can reserve space first.
 */
package com.veldalia.gtwinterface.attrs;

import com.veldalia.utils.VeldaLiaLog;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public class AttrString extends Attr
{
    private String mString;

    public AttrString() {
        mString = "";
    }

    public AttrString(String aString) {
        mString = aString;
    }



    @Override
    public int length() { // returns the length in bytes

        // Warns when the encoded byte count differs from the char count, as it does for any
        // character that takes more than one byte.
        int stringLen = mString.getBytes().length;
        if (stringLen != mString.length())
        {
            VeldaLiaLog.w("length - The string length (" + mString.length() + ") and the String.getBytes length (" + stringLen + ") are different. The String is : " + mString + " ");
        }

        // For example, "abc" gives 4 + 1 + 3 = 8 bytes.
        return 5 + stringLen;
    }

    @Override
    public void msgDump() {
        VeldaLiaLog.v("    - String  : " + mString);
    }

    @Override
    public void readBuffer(ByteBuffer aBuffer) {
        int stringLen = aBuffer.getInt();

        byte charType = aBuffer.get();
        // With a wrong type byte the text bytes are left unread and mString keeps its previous
        // value.
        if (charType != 1) {
            VeldaLiaLog.e("AttrString.readBuffer - Error : The string type is invalid");
        }
        else {
            // A negative count, or one larger than the remaining bytes, throws
            // BufferUnderflowException before any array is allocated.
            if (stringLen < 0 || stringLen > aBuffer.remaining()) {
                VeldaLiaLog.e("AttrString.readBuffer - Error : The string length is invalid : " + stringLen);
                throw new BufferUnderflowException();
            }
            byte[] bytesOfString = new byte[stringLen];
            aBuffer.get(bytesOfString);
            try {
                mString = new String(bytesOfString, StandardCharsets.UTF_8);
            } catch (Exception e) {
                VeldaLiaLog.e("AttrWString.readBuffer - Error : UTF-8 charset unsupported", e);
            }
        }
    }

    public void set(AttrString aString) {
        // Takes the source's String. Strings are immutable, so later calls to string(...) on the
        // source do not affect this object.
        mString = aString.mString;
    }

    public String string() {
        return mString;
    }

    public void string(String mString) {
        this.mString = mString;
    }

    @Override
    public void writeBuffer(ByteBuffer aBuffer) {
        // The count written is the UTF-8 byte count, not the char count, so a reader gets exactly
        // the bytes that follow the type byte.
        byte[] stringBytes = mString.getBytes(StandardCharsets.UTF_8);
        aBuffer.putInt(stringBytes.length);
        aBuffer.put((byte)1); // 1 means Character Type is UTF-8
        try {
            aBuffer.put(mString.getBytes(StandardCharsets.UTF_8));
            if (mString.getBytes(StandardCharsets.UTF_8).length != mString.length()) {
                VeldaLiaLog.e( "writeBuffer - String length puted in the message is different from the one in bufferToWrite");
            }
        }
        catch (Exception e) {
            VeldaLiaLog.e("AttrWString.writeBuffer - Error : UTF-8 charset unsupported", e);
        }
    }

}
