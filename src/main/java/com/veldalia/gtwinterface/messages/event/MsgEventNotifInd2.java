/*
 * Indication that holds one AttrEventV2. readBuffer() fills the held event in place, length() and
 * dump() delegate to it, and event() returns that same instance, so changes through it alter the
 * message.
 */
package com.veldalia.gtwinterface.messages.event;

import com.veldalia.gtwinterface.Id;
import com.veldalia.gtwinterface.attrs.AttrEventV2;
import com.veldalia.gtwinterface.messages.AbsMsgInd;
import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;

public class MsgEventNotifInd2 extends AbsMsgInd
{
   private AttrEventV2 mEvent;

   public MsgEventNotifInd2()
   {
      super();

      mEvent = new AttrEventV2();

      serviceId = Id.Service.SVC_EVENT_MNGT;
      messageId = Id.Message.MSG_EVENT_NOTIF_IND_2;
   }

   @Override
   public void dump()
   {
      VeldaLiaLog.v("    MsgEventNotifInd2  :");

      mEvent.msgDump();
   }

   public AttrEventV2 event()
   {
      return mEvent;
   }

   public void event(AttrEventV2 value)
   {
      // Stores a new AttrEventV2 built from the argument rather than the argument itself, so the
      // caller's object is not the one held.
      mEvent = new AttrEventV2(value);
   }

   @Override
   public int length()
   {
      return mEvent.length();
   }

   @Override
   public void readBuffer(ByteBuffer buffer)
   {
      // Decodes into the existing instance, so a reference taken earlier from event() sees the
      // decoded data unless event(value) replaced the instance in between.
      mEvent.readBuffer(buffer);
   }
}
