/*
 * Request naming one 64-bit media id under the event-management service with the resume-upload
 * message id. mediaId() sets the id, which defaults to 0, and writeBuffer() emits it as a single
 * long.
 */
package com.veldalia.gtwinterface.messages.event;

import com.veldalia.gtwinterface.Id;
import com.veldalia.gtwinterface.messages.AbsMsgReq;
import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;

public class MsgEventMediaUploadResumeReq extends AbsMsgReq
{
   private long mMediaId;

   public MsgEventMediaUploadResumeReq()
   {
      super();

      mMediaId = 0;

      serviceId = Id.Service.SVC_EVENT_MNGT;
      messageId = Id.Message.MSG_EVENT_MEDIA_UPLOAD_RESUME_REQ;
   }

   @Override
   public void dump()
   {
      VeldaLiaLog.v("    MsgEventMediaUploadResumeReq  :");
      VeldaLiaLog.v("    - Media Id   : " + mMediaId);
   }

   @Override
   public int length()
   {
      // Eight bytes for the one long, which must match what writeBuffer() puts.
      return 8;
   }

   public void mediaId(long value)
   {
      mMediaId = value;
   }

   @Override
   public void writeBuffer(ByteBuffer buffer)
   {
      buffer.putLong(mMediaId);
   }
}
