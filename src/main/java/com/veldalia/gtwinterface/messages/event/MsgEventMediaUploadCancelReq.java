/*
 * Request carrying one 64-bit media id under the event-management service and the cancel-upload
 * message id. The id is set through mediaId() and otherwise stays 0, and writeBuffer() emits it as
 * a single long.
 */
package com.veldalia.gtwinterface.messages.event;

import com.veldalia.gtwinterface.Id;
import com.veldalia.gtwinterface.messages.AbsMsgReq;
import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;

public class MsgEventMediaUploadCancelReq extends AbsMsgReq
{
   private long mMediaId;

   public MsgEventMediaUploadCancelReq()
   {
      super();

      mMediaId = 0;

      serviceId = Id.Service.SVC_EVENT_MNGT;
      messageId = Id.Message.MSG_EVENT_MEDIA_UPLOAD_CANCEL_REQ;
   }

   @Override
   public void dump()
   {
      VeldaLiaLog.v("    MsgEventMediaUploadCancelReq  :");
      VeldaLiaLog.v("    - Media id  : " + mMediaId);
   }

   @Override
   public int length()
   {
      // Eight bytes, the size of the one long that writeBuffer() puts; the two must change
      // together.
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
