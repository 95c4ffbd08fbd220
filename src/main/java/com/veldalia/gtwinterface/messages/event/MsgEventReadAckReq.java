/*
 * Read-acknowledgement request for one event. The caller sets a 64-bit event id and a one-byte ack
 * type, and writeBuffer() emits the id and then the type.
 */
package com.veldalia.gtwinterface.messages.event;

import com.veldalia.gtwinterface.Id;
import com.veldalia.gtwinterface.messages.AbsMsgReq;
import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;

public class MsgEventReadAckReq extends AbsMsgReq
{
   /**
    * Values for the ack type byte. The setter accepts any byte, and only these two are defined
    * here.
    */
   public static final byte EVENT_READACK_READ = 0x00;
   public static final byte EVENT_READACK_UNCONCERNED = 0x01;

   private long mEventId;
   private byte mEventReadAckType;

   public MsgEventReadAckReq()
   {
      super();

      mEventId = 0;
      // 0x00 equals EVENT_READACK_READ, so an unset type acknowledges the event as read.
      mEventReadAckType = 0x00;

      serviceId = Id.Service.SVC_EVENT_MNGT;
      messageId = Id.Message.MSG_EVENT_READ_ACK_REQ;
   }

   @Override
   public void dump()
   {
      VeldaLiaLog.v("    MsgEventReadAckReq  :");
      VeldaLiaLog.v("    - Event   : " + mEventId);
      VeldaLiaLog.v("    - Event ack type   : " + mEventReadAckType);
   }

   public long eventId()
   {
      return mEventId;
   }

   public void eventId(long value)
   {
      mEventId = value;
   }

   public byte eventReadAckType()
   {
      return mEventReadAckType;
   }

   public void eventReadAckType(byte value)
   {
      mEventReadAckType = value;
   }

   @Override
   public int length()
   {
      // 8 bytes for the event id plus 1 for the type = 9.
      return 9;
   }

   @Override
   public void writeBuffer(ByteBuffer buffer)
   {
      buffer.putLong(mEventId);
      buffer.put(mEventReadAckType);
   }
}
