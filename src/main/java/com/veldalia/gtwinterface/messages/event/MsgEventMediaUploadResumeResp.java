/*
 * Response to an upload resume. readBuffer() decodes a result byte, a 64-bit media id, an int
 * initial offset and an int maximum chunk size, in that order, into fields returned by the
 * getters. Before any read these hold UNKNOWN and zeros. The nested enum maps result bytes it does
 * not list to UNKNOWN.
 */
package com.veldalia.gtwinterface.messages.event;

import com.veldalia.gtwinterface.Id;
import com.veldalia.gtwinterface.messages.AbsMsgResp;
import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;

public class MsgEventMediaUploadResumeResp extends AbsMsgResp
{
   private MediaUploadResumeResult mResult;
   private long mMediaId;
   private int mInitialOffset;
   private int mMaxChunkSize;

   public MsgEventMediaUploadResumeResp()
   {
      mResult = MediaUploadResumeResult.MEDIA_UPLOAD_RESUME_UNKNOWN;
      mMediaId = 0;
      mInitialOffset = 0;
      mMaxChunkSize = 0;

      serviceId = Id.Service.SVC_EVENT_MNGT;
      messageId = Id.Message.MSG_EVENT_MEDIA_UPLOAD_RESUME_RESP;
   }

   @Override
   public void dump()
   {
      VeldaLiaLog.v("    MsgEventMediaUploadResumeResp :");
      VeldaLiaLog.v("    - Result                : " + mResult);
      VeldaLiaLog.v("    - Media Id              : " + mMediaId);
      VeldaLiaLog.v("    - Initial Offset        : " + mInitialOffset);
      VeldaLiaLog.v("    - Max Chunk Size        : " + mMaxChunkSize);
   }

   public int initialOffset()
   {
      return mInitialOffset;
   }

   @Override
   public int length()
   {
      // 1 result byte + 8 media id + 4 initial offset + 4 max chunk size = 17.
      return 17;
   }

   public int maxChunkSize()
   {
      return mMaxChunkSize;
   }

   public long mediaId()
   {
      return mMediaId;
   }

   @Override
   public void readBuffer(ByteBuffer buffer)
   {
      // As in the other upload responses here, the result byte comes first and the id next. The
      // two ints follow with the initial offset before the chunk size, so swapping these reads
      // would exchange the values without any error.
      mResult = MediaUploadResumeResult.fromId(buffer.get());
      mMediaId = buffer.getLong();
      mInitialOffset = buffer.getInt();
      mMaxChunkSize = buffer.getInt();
   }

   public MediaUploadResumeResult result()
   {
      return mResult;
   }

   public enum MediaUploadResumeResult
   {
      MEDIA_UPLOAD_RESUME_UNKNOWN((byte)0x00),
      MEDIA_UPLOAD_RESUME_SUCCESS((byte)0x01),
      MEDIA_UPLOAD_RESUME_INTERNALERROR((byte)0x02),
      MEDIA_UPLOAD_RESUME_INVALIDMEDIAID((byte)0x03),
      ;

      private final byte resultId;

      MediaUploadResumeResult(byte id)
      {
         resultId = id;
      }

      /**
       * Matches on the stored byte: 0x03 gives MEDIA_UPLOAD_RESUME_INVALIDMEDIAID, and anything
       * outside 0x00 to 0x03 returns MEDIA_UPLOAD_RESUME_UNKNOWN.
       */
      public static MediaUploadResumeResult fromId(byte id)
      {
         MediaUploadResumeResult result = MEDIA_UPLOAD_RESUME_UNKNOWN;
         for (MediaUploadResumeResult res : MediaUploadResumeResult.values())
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
