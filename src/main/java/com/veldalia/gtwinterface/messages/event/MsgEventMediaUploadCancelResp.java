/*
 * Response to an upload cancel. readBuffer() decodes a one-byte result code and then the 64-bit
 * media id into fields returned by result() and mediaId(). The nested enum turns the result byte
 * into a constant. Its UNKNOWN constant is both the value before any read and the fallback for
 * bytes it does not list.
 */
package com.veldalia.gtwinterface.messages.event;

import com.veldalia.gtwinterface.Id;
import com.veldalia.gtwinterface.messages.AbsMsgResp;
import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;

public class MsgEventMediaUploadCancelResp extends AbsMsgResp
{
   private MediaUploadCancelResult mResult;
   private long mMediaId;

   public MsgEventMediaUploadCancelResp()
   {
      mResult = MediaUploadCancelResult.MEDIA_UPLOAD_CANCEL_UNKNOWN;
      mMediaId = 0;

      serviceId = Id.Service.SVC_EVENT_MNGT;
      messageId = Id.Message.MSG_EVENT_MEDIA_UPLOAD_CANCEL_RESP;
   }

   @Override
   public void dump()
   {
      VeldaLiaLog.v("    MsgEventMediaUploadCancelResp :");
      VeldaLiaLog.v("    - Media id             : " + mMediaId);
      VeldaLiaLog.v("    - Result               : " + mResult);
   }

   @Override
   public int length()
   {
      // One result byte plus an eight-byte media id: 1 + 8 = 9, matching what readBuffer()
      // consumes.
      return 9;
   }

   public long mediaId()
   {
      return mMediaId;
   }

   @Override
   public void readBuffer(ByteBuffer buffer)
   {
      // The result byte comes first on the wire. Swapping these reads would take the result from
      // the first byte of the id and shift the id by one byte.
      mResult = MediaUploadCancelResult.fromId(buffer.get());
      mMediaId = buffer.getLong();
   }

   public MediaUploadCancelResult result()
   {
      return mResult;
   }

   public enum MediaUploadCancelResult
   {
      MEDIA_UPLOAD_CANCEL_UNKNOWN((byte)0x00),
      MEDIA_UPLOAD_CANCEL_SUCCESS((byte)0x01),
      MEDIA_UPLOAD_CANCEL_INTERNALERROR((byte)0x02),
      MEDIA_UPLOAD_CANCEL_INVALIDMEDIAID((byte)0x03),
      ;

      private final byte resultId;

      MediaUploadCancelResult(byte id)
      {
         resultId = id;
      }

      /**
       * Scans every constant in turn and returns the one whose byte equals id. Any byte with no
       * match, such as 0x09, falls back to MEDIA_UPLOAD_CANCEL_UNKNOWN rather than throwing.
       */
      public static MediaUploadCancelResult fromId(byte id)
      {
         MediaUploadCancelResult result = MEDIA_UPLOAD_CANCEL_UNKNOWN;
         for (MediaUploadCancelResult res : MediaUploadCancelResult.values())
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
