/*
 * Reads framed binary records one after another from a file opened read-only through
 * RandomAccessFile, and decodes each record into an AttrFrame. A caller opens a path with
 * openFileReadMode and then calls readNextFrame repeatedly. Each call consumes one frame from the
 * current file position into a single 65536-byte buffer that every call reuses. Any read failure
 * is logged and returns null instead of throwing.
 */
package com.veldalia.gtwinterface;

import com.veldalia.gtwinterface.attrs.AttrFrame;
import com.veldalia.utils.VeldaLiaLog;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;

public abstract class AbstractBinFile {
    /**
     * Expected as the first eight bytes of every frame, compared against readLong, which reads
     * big-endian.
     */
    private static final long BEGIN_PATTERN = 8613303245920329198L;

    private String                  mFilePath;
    private RandomAccessFile        mFile;
    private final ByteBuffer        mBufferToRead;

    public AbstractBinFile() {
        mFilePath = null;
        mFile = null;
        // Allocated once, so a frame body, which is the declared length minus 4, can be at most
        // 65536 bytes.
        mBufferToRead = ByteBuffer.allocate(65536);
    }

    // ===============================================================================================

    private boolean openFile(String filePath, String openMode) {
        // Closing first keeps a second open from leaking the earlier handle, and because close()
        // also resets mFilePath, the path is set after it.
        if (mFile != null) {
            close();
        }

        // Set before the open attempt, so after a failed open mFilePath holds the new path while
        // mFile stays null.
        mFilePath = filePath;

        try {
            mFile = new RandomAccessFile(filePath, openMode);
        } catch (FileNotFoundException e) {
            VeldaLiaLog.e("AbstractBinFile.openFile - File not found : ", e);
            return false;
        }

        VeldaLiaLog.i("AbstractBinFile.openFile - File successfully open (" + mFilePath + ")");
        return true;
    }

    synchronized public void close() {
        if (mFile != null) {
            try {
                mFile.close();
            } catch (IOException e) {
                VeldaLiaLog.e("AbstractBinFile.close - Error on closing the file : ", e);
            }
            // Cleared even when close throws, so a later open does not close the same handle
            // again.
            mFile = null;
        }

        mFilePath = null;
    }

    synchronized public boolean openFileReadMode (String filePath) {
        return openFile(filePath, "r");
    }

    // ===============================================================================================

    protected AttrFrame readNextFrame() {
        AttrFrame frame = new AttrFrame();
        String className = "AbstractBinFile";
        String methodName = "readNextFrame";

        ((Buffer) mBufferToRead).clear();

        // Each call consumes an 8-byte magic value, a 4-byte length, 4 ignored bytes and then the
        // body, all read big-endian.
        try {
            // Read MagicCookie
            if (mFile.readLong() != BEGIN_PATTERN) {
                VeldaLiaLog.e(className + "." + methodName + " - Error : Begin Pattern not found");
                return null;
            }

            // read frame size
            int length = mFile.readInt();
            mFile.readInt();    // skipped

            // The body read is length - 4 bytes: a length of 20 reads 16 bytes, a length of 3 is
            // rejected, and 65541 is rejected because 65537 exceeds the buffer.
            if ((length < 4) || (length - 4 > mBufferToRead.capacity())) {
                VeldaLiaLog.e(className + "." + methodName + " - Error : Invalid frame size (" + length + ")");
                return null;
            }

            // read whole frame raw data
            mFile.readFully(mBufferToRead.array(), 0, length - 4);
            ((Buffer) mBufferToRead).limit(length - 4);

            // read frame
            frame.readBuffer(mBufferToRead);
        } catch (IOException e) {
            // EOFException is an IOException, so reaching end of file before or inside a frame
            // also returns null.
            VeldaLiaLog.e(className + "." + methodName + " - Error : Unable to read a frame from the file : ", e);
            return null;
        }
        catch (BufferUnderflowException e) {
            // Reading past the limit, which is set to the body size, ends here, so a body shorter
            // than its contents need returns null.
            VeldaLiaLog.e(className + "." + methodName + " - Error : ", e);
            return null;
        }

        return frame;
    }
}
