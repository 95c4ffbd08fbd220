/*
 * Response to a data chunk. readBuffer() decodes a result byte, a 64-bit media id, an int offset
 * and an int missingData value, in that order, and a getter returns each. The nested enum turns
 * the result byte into a constant. Its UNKNOWN constant serves both as the default before reading
 * and as the fallback for bytes it does not list.
 */
package com.veldalia.gtwinterface.messages.event;

import com.veldalia.gtwinterface.Id;
import com.veldalia.gtwinterface.messages.AbsMsgResp;
import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;

public class MsgEventMediaUploadDataResp extends AbsMsgResp
{
   private MediaUploadDataResult mResult;
   private long mMediaId;
   private int mOffset;
   private int mMissingData;

   public MsgEventMediaUploadDataResp()
   {
      // These defaults hold until readBuffer() runs, so a getter called earlier returns UNKNOWN or
      // 0.
      mResult = MediaUploadDataResult.MEDIA_UPLOAD_DATA_UNKNOWN;
      mMediaId = 0;
      mOffset = 0;
      mMissingData = 0;

      serviceId = Id.Service.SVC_EVENT_MNGT;
      messageId = Id.Message.MSG_EVENT_MEDIA_UPLOAD_DATA_RESP;
   }

   @Override
   public void dump()
   {
      VeldaLiaLog.v("    MsgEventMediaUploadDataResp :");
      VeldaLiaLog.v("    - Result                    : " + mResult);
      VeldaLiaLog.v("    - Media Id                  : " + mMediaId);
      VeldaLiaLog.v("    - Offset                    : " + mOffset);
      VeldaLiaLog.v("    - Missing Data              : " + mMissingData);
   }

   @Override
   public int length()
   {
      // 1 + 8 + 4 + 4 = 17 bytes, the total of the four reads in readBuffer().
      return 17;
   }

   public long mediaId()
   {
      return mMediaId;
   }

   public int missingData()
   {
      return mMissingData;
   }

   public int offset()
   {
      return mOffset;
   }

   @Override
   public void readBuffer(ByteBuffer buffer)
   {
      // Reads advance the buffer position, so this order must mirror the wire layout, with the
      // result first and missingData last.
      mResult = MediaUploadDataResult.fromId(buffer.get());
      mMediaId = buffer.getLong();
      mOffset = buffer.getInt();
      mMissingData = buffer.getInt();
   }

   public MediaUploadDataResult result()
   {
      return mResult;
   }

   public enum MediaUploadDataResult
   {
      MEDIA_UPLOAD_DATA_UNKNOWN((byte)0x00),
      MEDIA_UPLOAD_DATA_SUCCESS((byte)0x01),
      MEDIA_UPLOAD_DATA_UNKNOWNCTX((byte)0x02),
      MEDIA_UPLOAD_DATA_NOTINPROGRESS((byte)0x03),
      MEDIA_UPLOAD_DATA_CHUNKTOOLARGE((byte)0x04),
      MEDIA_UPLOAD_DATA_WRONGOFFSET((byte)0x05),
      MEDIA_UPLOAD_DATA_INVALIDDATASIZE((byte)0x06),
      MEDIA_UPLOAD_DATA_INVALIDMEDIASIZE((byte)0x07),
      ;

      private final byte resultId;

      MediaUploadDataResult(byte id)
      {
         resultId = id;
      }

      /**
       * Returns the first constant whose byte equals id; for example, 0x05 gives
       * MEDIA_UPLOAD_DATA_WRONGOFFSET. Bytes outside 0x00 to 0x07 return
       * MEDIA_UPLOAD_DATA_UNKNOWN.
       */
      public static MediaUploadDataResult fromId(byte id)
      {
         MediaUploadDataResult result = MEDIA_UPLOAD_DATA_UNKNOWN;
         for (MediaUploadDataResult res : MediaUploadDataResult.values())
         {
            if (res.resultId == id)
            {
               result = res;
               break;
            }
         }
         return result;
      }
   }
}
