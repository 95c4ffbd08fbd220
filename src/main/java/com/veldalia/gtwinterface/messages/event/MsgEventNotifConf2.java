/*
 * Confirmation message built with a request id that is passed to the parent constructor. It
 * carries one 64-bit event id, set through eventId(long), which writeBuffer() emits as a single
 * long.
 */
package com.veldalia.gtwinterface.messages.event;

import com.veldalia.gtwinterface.Id;
import com.veldalia.gtwinterface.messages.AbsMsgConf;
import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;

public class MsgEventNotifConf2 extends AbsMsgConf
{
   private long mEventId;

   public MsgEventNotifConf2(int requestId)
   {
      super(requestId);
      mEventId = 0;

      serviceId = Id.Service.SVC_EVENT_MNGT;
      messageId = Id.Message.MSG_EVENT_NOTIF_CONF_2;
   }

   @Override
   public void dump()
   {
      VeldaLiaLog.v("    MsgEventNotifConf2  :");
      VeldaLiaLog.v("    - Event  : " + mEventId);
   }

   public long eventId()
   {
      return mEventId;
   }

   public void eventId(long value)
   {
      mEventId = value;
   }

   @Override
   public int length()
   {
      // Eight bytes for the one long; the event id stays 0 unless it is set before writing.
      return 8;
   }

   @Override
   public void writeBuffer(ByteBuffer buffer)
   {
      buffer.putLong(mEventId);
   }
}
