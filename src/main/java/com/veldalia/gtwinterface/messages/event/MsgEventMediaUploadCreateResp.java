/*
 * Response to upload creation. readBuffer() decodes a result byte, a 64-bit media id and an int
 * maximum chunk size, in that order, and the getters return them. Until a read happens, the fields
 * hold UNKNOWN, 0 and 0. The nested enum maps the result byte to a constant and falls back to
 * UNKNOWN for bytes it does not list.
 */
package com.veldalia.gtwinterface.messages.event;

import com.veldalia.gtwinterface.Id;
import com.veldalia.gtwinterface.messages.AbsMsgResp;
import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;

public class MsgEventMediaUploadCreateResp extends AbsMsgResp
{
   private MediaUploadCreateResult mResult;
   private long mMediaId;
   private int mMaxChunkSize;

   public MsgEventMediaUploadCreateResp()
   {
      mResult = MediaUploadCreateResult.MEDIA_UPLOAD_CREATE_UNKNOWN;
      mMediaId = 0;
      mMaxChunkSize = 0;

      serviceId = Id.Service.SVC_EVENT_MNGT;
      messageId = Id.Message.MSG_EVENT_MEDIA_UPLOAD_CREATE_RESP;
   }

   @Override
   public void dump()
   {
      VeldaLiaLog.v("    MsgEventMediaUploadCreateResp :");
      VeldaLiaLog.v("    - Result                    : " + mResult);
      VeldaLiaLog.v("    - Media Id                  : " + mMediaId);
      VeldaLiaLog.v("    - Max Chunk Size            : " + mMaxChunkSize);
   }

   @Override
   public int length()
   {
      // 1 result byte + 8 for the media id + 4 for the chunk size = 13.
      return 13;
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
      // Each read advances the buffer position, so this order defines the wire layout; reordering
      // would shift every later field.
      mResult = MediaUploadCreateResult.fromId(buffer.get());
      mMediaId = buffer.getLong();
      mMaxChunkSize = buffer.getInt();
   }

   public MediaUploadCreateResult result()
   {
      return mResult;
   }

   public enum MediaUploadCreateResult
   {
      MEDIA_UPLOAD_CREATE_UNKNOWN((byte)0x00),
      MEDIA_UPLOAD_CREATE_SUCCESS((byte)0x01),
      MEDIA_UPLOAD_CREATE_INTERNALERROR((byte)0x02),
      MEDIA_UPLOAD_CREATE_UNSUPPORTEDMEDIATYPE((byte)0x03),
      MEDIA_UPLOAD_CREATE_UNSUPPORTEDMEDIACATEGORY((byte)0x04),
      MEDIA_UPLOAD_CREATE_INVALIDMEDIASIZE((byte)0x05),
      MEDIA_UPLOAD_CREATE_MAXSIMULTANEOUSUPLOADREACHED((byte)0x06),
      ;

      private final byte resultId;

      MediaUploadCreateResult(byte id)
      {
         resultId = id;
      }

      /**
       * Scans values() in turn. For example, 0x06 returns
       * MEDIA_UPLOAD_CREATE_MAXSIMULTANEOUSUPLOADREACHED, while 0x07 or any negative byte matches
       * nothing and yields MEDIA_UPLOAD_CREATE_UNKNOWN.
       */
      public static MediaUploadCreateResult fromId(byte id)
      {
         MediaUploadCreateResult result = MEDIA_UPLOAD_CREATE_UNKNOWN;
         for (MediaUploadCreateResult res : MediaUploadCreateResult.values())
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
