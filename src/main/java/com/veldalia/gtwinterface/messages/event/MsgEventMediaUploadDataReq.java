/*
 * Request carrying one chunk of upload data: a 64-bit media id, an int offset, an int data size
 * and the raw bytes. Callers fill these through the setters, and writeBuffer() writes them in that
 * order.
 */
package com.veldalia.gtwinterface.messages.event;

import com.veldalia.gtwinterface.Id;
import com.veldalia.gtwinterface.messages.AbsMsgReq;
import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;

public class MsgEventMediaUploadDataReq extends AbsMsgReq
{
   private long mMediaId;
   private int mOffset;
   private int mDataSize;
   private byte[] mData;

   public MsgEventMediaUploadDataReq()
   {
      super();

      mMediaId = 0;
      mOffset = 0;
      mDataSize = 0;
      mData = null;

      serviceId = Id.Service.SVC_EVENT_MNGT;
      messageId = Id.Message.MSG_EVENT_MEDIA_UPLOAD_DATA_REQ;
   }

   public void data(byte[] value)
   {
      mData = value;
   }

   public void dataSize(int value)
   {
      mDataSize = value;
   }

   @Override
   public void dump()
   {
      VeldaLiaLog.v("    MsgEventMediaUploadDataReq  :");
      VeldaLiaLog.v("    - Media Id            : " + mMediaId);
      VeldaLiaLog.v("    - Offset              : " + mOffset);
      VeldaLiaLog.v("    - Data Size           : " + mDataSize);
   }

   @Override
   public int length()
   {
      // Sixteen header bytes (8 + 4 + 4) plus the array length, so a 1024-byte chunk gives 1040; a
      // null array counts as 0 here.
      return 16 + (mData != null ? mData.length : 0);
   }

   public void mediaId(long value)
   {
      mMediaId = value;
   }

   public void offset(int value)
   {
      mOffset = value;
   }

   @Override
   public void writeBuffer(ByteBuffer buffer)
   {
      buffer.putLong(mMediaId);
      buffer.putInt(mOffset);
      // The size written is the one set through dataSize(), independent of the array length, so
      // callers pass matching values.
      buffer.putInt(mDataSize);
      // ByteBuffer.put throws NullPointerException on a null array, so data() must be given an
      // array before this runs.
      buffer.put(mData);
   }
}
